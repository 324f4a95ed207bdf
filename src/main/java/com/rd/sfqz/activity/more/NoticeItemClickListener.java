/*
 * Opens a tapped notice in the shared web view page. The page is titled with the notice string and
 * pointed at the notice detail URL, with that notice's id as the query.
 */
package com.rd.sfqz.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.model.BaseVo;

/**
 * 公告项项目监听
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticesActivity activity;

    NoticeItemClickListener(NoticesActivity noticesActivity) {
        activity = noticesActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last row never opens anything. Earlier positions index activity.notices directly:
        // with 11 rows, positions 0 to 9 open notices 0 to 9 and position 10 is ignored.
        if (position != parent.getCount() - 1) {
            Intent intent = new Intent();
            intent.setClass(activity.context, WebViewActivity.class);
            intent.putExtra("title", activity.getString(R.string.notice));
            intent.putExtra("url", BaseVo.URL_NOTICE_DETAIL + "?id=" + activity.notices.get(position).getId());
            activity.startActivity(intent);
        }
    }
}
