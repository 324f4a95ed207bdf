/*
 * Lists the user's transaction log page by page, with pull-to-refresh and a load-more footer.
 * requestRecords queues a POST for the page in pageIndex when a network is available. addRecords
 * takes each page of rows, starting over on page 1 and appending after that. The refresh, scroll
 * and reload listeners each get this activity, so the footer views and paging fields here are
 * their shared state.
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
import com.rd.sfqz.adapter.TransactionRecordAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.TransactionRecordVo.InformationListEntity;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity {
	Context context = this;
	RelativeLayout noDataLayout;
	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	LinearLayout footerView;
	ProgressBar footerProgress;
	TextView footerText;
	TextView footerReloadText;

	private List<InformationListEntity> records;
	private TransactionRecordAdapter adapter;

	/**
	 * Counts from 1; addRecords treats 1 as a fresh load.
	 */
	int pageIndex = 1;
	boolean isLoadingMore = false;

	private void initTitleBar() {
		TextView centerTextView = (TextView) findViewById(R.id.layout_bar_tv_center);
		centerTextView.setText(R.string.transaction_record);
		centerTextView.setVisibility(View.VISIBLE);

		((TextView) findViewById(R.id.layout_bar_tv_left)).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.layout_bar_iv_left)).setVisibility(View.VISIBLE);
	}

	void addRecords(List<InformationListEntity> datas) {
		// Example: a refresh at pageIndex 1 with 20 rows leaves exactly 20; a second page of 20 at
		// pageIndex 2 makes 40.
		if (pageIndex == 1) {
			records.clear();
		}

		for (InformationListEntity info : datas) {
			records.add(info);
		}

		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		noDataLayout = (RelativeLayout) findViewById(R.id.transaction_record_rl_no_data);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprl);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new TransactionRefreshListener(this));

		listView = (ListView) findViewById(R.id.r_listview);
		footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_list_footview, null);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.list_footview_iv);
		footerText = (TextView) footerView.findViewById(R.id.list_footview_tv);
		footerReloadText = (TextView) footerView.findViewById(R.id.list_footview_tv_reload);
		footerReloadText.setOnClickListener(new TransactionLoadMoreClickListener(this));
		// Passing false for isSelectable keeps the footer from acting as a list item. Adding it
		// before setAdapter suits older ListView rules.
		listView.addFooterView(footerView, null, false);
		footerView.setVisibility(View.GONE);

		listView.setOnScrollListener(new TransactionScrollListener(this));
		records = new ArrayList<InformationListEntity>();
		adapter = new TransactionRecordAdapter(context, records);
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
			// Gets isLoadingMore as it was before this call, together with pageIndex and state 0,
			// to set up the footer.
			showLoadState(footerView, footerProgress, footerText, footerReloadText, 0, isLoadingMore, pageIndex);
			// Also set while the page is on its way, so that scroll stops and taps ask no more
			// until the reply or error clears it.
			isLoadingMore = true;

			TransactionRecordRequest request = new TransactionRecordRequest(this, Method.POST, BaseVo.URL_ACCOUNT_LOG,
					new TransactionRecordResponseListener(this), new TransactionRecordErrorListener(this));
			// Tagged with the screen name, so Volley's cancelAll can drop this screen's requests
			// as one group.
			request.setTag("TransactionRecordActivity");
			requestQueue.add(request);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitleBar and initViews look views up by id.
		setContentView(R.layout.activity_reansaction_record);
		initTitleBar();
		initViews();
		// The first page is asked for as soon as the list is ready.
		requestRecords();
	}
}
