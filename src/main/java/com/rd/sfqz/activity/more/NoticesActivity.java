/*
 * System notice list with pull-to-refresh and paging. loadNotices queues a NoticesRequest for the
 * current page, and its listeners feed results to addNotices or report failure. The footer below
 * the list shows the loading, failure and reload state through showLoadState. The page and
 * isLoadingMore fields are shared with the refresh, scroll and reload listeners, which decide when
 * the next page is fetched.
 */
package com.rd.sfqz.activity.more;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.NoticeListAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.NoticeVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

// 更多内部---系统公告页面
public class NoticesActivity extends BaseActivity {
	Context context = this;
	/**
	 * Shared with the refresh and response listeners; stopRefreshing ends its spinner.
	 */
	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	LinearLayout footerView;
	ProgressBar footerProgress;
	TextView footerText;
	TextView footerReloadButton;
	/**
	 * The same list object the adapter wraps, so changing it and calling notifyDataSetChanged
	 * updates the ListView.
	 */
	List<NoticeVo.InformationListEntity> notices;
	private NoticeListAdapter adapter;
	/**
	 * One-based page to fetch next; page 1 means a fresh load that replaces the list.
	 */
	int page = 1;
	/**
	 * True while a page is on its way and once the last page has come; no further page is asked
	 * for meanwhile. Passed to showLoadState along with the page number.
	 */
	boolean isLoadingMore = false;
	
	private void initTitleBar () {
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		title.setText(R.string.notice);
		title.setVisibility(View.VISIBLE);
		TextView titleLeftText = (TextView) findViewById(R.id.layout_bar_tv_left);
		titleLeftText.setVisibility(View.VISIBLE);
		ImageView titleLeftIcon = (ImageView) findViewById(R.id.layout_bar_iv_left);
		titleLeftIcon.setVisibility(View.VISIBLE);
	}
	
	// 添加公告列表数据
	void addNotices (List<NoticeVo.InformationListEntity> list) {		
		
		// A fresh load, such as a pull-to-refresh that resets to page 1, replaces the old entries
		// instead of appending to them.
		if (page == 1) {
			notices.clear();
		}

		for (NoticeVo.InformationListEntity info : list) {
			notices.add(info);
		}
		
		// Needed after the change because the adapter holds this same list.
		adapter.notifyDataSetChanged();
		
	}
	
	private void initViews () {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.notice_swiprl);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new NoticesRefreshListener(this));

		// 初始化列表
		listView = (ListView) findViewById(R.id.r_listview);
		
		// 初始化列表底部
		footerView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_list_footview, null);
		// The footer is inflated with no parent, and its views are looked up inside it rather than
		// in the activity layout.
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.list_footview_iv);
		footerText = (TextView) footerView.findViewById(R.id.list_footview_tv);
		footerReloadButton = (TextView) footerView
				.findViewById(R.id.list_footview_tv_reload);
		
		// 添加点击事件
		footerReloadButton.setOnClickListener(new NoticesLoadMoreClickListener(this));

		// 添加底部控件
		listView.addFooterView(footerView, null, false);

		// 隐藏底部控件
		footerView.setVisibility(View.GONE);

		// 为列表添加滑动监听
		listView.setOnScrollListener(new NoticesScrollListener(this));

		// 初始化适配器
		notices = new ArrayList<NoticeVo.InformationListEntity>();
		adapter = new NoticeListAdapter(context, notices);
		listView.setAdapter(adapter);

		// 为列表项添加点击事件
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
		
	}
	
	// 加载公告
	final void loadNotices () {

		// 如果没有网络
		if (!AppUtils.isNetworkAvailable(context)) {
			// 提示没有网络
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			// 停止刷新动画
			stopRefreshing(refreshLayout);
			// Nothing was asked for, so the next try, which adds one, asks for this page again.
			page--;
		} else {
			
			// 首先显示加载状态
			showLoadState(footerView, footerProgress,
					footerText, footerReloadButton, 0, isLoadingMore, page);
			// Set only after the footer is drawn, so showLoadState receives the flag's earlier
			// value along with status 0.
			isLoadingMore = true;

			// 建立Request
			StringRequest request = new NoticesRequest(this,
					StringRequest.Method.POST, BaseVo.URL_NOTICE,
					new NoticesResponseListener(this),
					new NoticesErrorListener(this));

			// 设置tag
			request.setTag("NoticesActivity");

			// 将request加入请求队列
			requestQueue.add(request);
			
		}

	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notices);
		
		initTitleBar();
		initViews();
		// Runs after initViews, because loading uses the footer, refresh layout and adapter that
		// it creates.
		loadNotices();
		
	}
	
}
