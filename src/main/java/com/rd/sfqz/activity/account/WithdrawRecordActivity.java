/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and a load-more footer.
 * requestRecords checks the network, updates the footer, marks a load as running and queues the
 * POST for pageIndex. addRecords clears the list when pageIndex is 1 and otherwise appends. The
 * paging fields and footer views are package-private, so the refresh, scroll and reload listeners
 * built with this activity can share them.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.WithdrawRecordAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.WithdrawRecordVo.InformationListEntity;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {
	Context context = this;
	RelativeLayout noDataLayout;
	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	LinearLayout footerView;
	ProgressBar footerProgress;
	TextView footerText;
	TextView footerReloadText;

	private List<InformationListEntity> records;
	private WithdrawRecordAdapter adapter;

	/**
	 * Starts at 1, the page that makes addRecords begin a fresh list.
	 */
	int pageIndex = 1;
	/**
	 * Starts false; requestRecords sets it after passing its old value to the footer.
	 */
	boolean isLoadingMore = false;

	private void initTitleBar() {
		TextView centerTextView = (TextView) findViewById(R.id.layout_bar_tv_center);
		centerTextView.setText(R.string.withdraw_record);
		centerTextView.setVisibility(View.VISIBLE);

		((TextView) findViewById(R.id.layout_bar_tv_left)).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.layout_bar_iv_left)).setVisibility(View.VISIBLE);
	}

	void addRecords(List<InformationListEntity> datas) {
		// Example: with 15 rows on screen, a refresh at page 1 bringing 8 leaves 8, while the same
		// 8 at page 2 leaves 23.
		if (pageIndex == 1) {
			records.clear();
		}

		for (InformationListEntity info : datas) {
			records.add(info);
		}

		// Redraw works because the adapter was built on this very list in initViews.
		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		noDataLayout = (RelativeLayout) findViewById(R.id.withdraw_record_rl_no_data);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprl);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new WithdrawRecordRefreshListener(this));

		listView = (ListView) findViewById(R.id.r_listview);
		footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_list_footview, null);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.list_footview_iv);
		footerText = (TextView) footerView.findViewById(R.id.list_footview_tv);
		footerReloadText = (TextView) footerView.findViewById(R.id.list_footview_tv_reload);
		footerReloadText.setOnClickListener(new WithdrawRecordLoadMoreClickListener(this));
		// Non-selectable footer, added before setAdapter as older ListView versions require.
		listView.addFooterView(footerView, null, false);
		// Kept hidden at first; requestRecords hands it to showLoadState on each load.
		footerView.setVisibility(View.GONE);

		listView.setOnScrollListener(new WithdrawRecordScrollListener(this));
		records = new ArrayList<InformationListEntity>();
		adapter = new WithdrawRecordAdapter(context, records);
		listView.setAdapter(adapter);
	}

	final void requestRecords() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(refreshLayout);
			// Nothing is asked, so the page raised for it is stepped back, as the error listener does.
			if (pageIndex > 1) {
				pageIndex--;
			}
		} else {
			// State 0 goes to the base activity's showLoadState along with the footer views, the
			// old loading flag and the page.
			showLoadState(footerView, footerProgress, footerText, footerReloadText, 0, isLoadingMore, pageIndex);
			// Also set while the page is on its way, so that scroll stops and taps ask no more
			// until the reply or error clears it.
			isLoadingMore = true;

			WithdrawRecordRequest request = new WithdrawRecordRequest(this, Method.POST, BaseVo.URL_ACCOUNT_CASH,
					new WithdrawRecordResponseListener(this), new WithdrawRecordErrorListener(this));
			// A shared tag lets Volley's cancelAll drop this screen's pending requests together.
			request.setTag("WithdrawRecordActivity");
			requestQueue.add(request);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_record);
		initTitleBar();
		initViews();
		requestRecords();
	}
}
