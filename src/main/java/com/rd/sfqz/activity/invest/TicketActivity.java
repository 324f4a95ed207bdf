/*
 * Lists the user's coupons in a paged pull-to-refresh list and returns the checked one to the
 * caller. The integer "type" extra chooses which kind is shown: 0 loads interest tickets, 1 loads
 * red packets. Listener classes in this package update the package-visible page, loading, items
 * and footer fields and call appendItems and the load methods. Whether the screen is left through
 * the finish button or the back key, finishWithResult puts the checked item's id and value into
 * the result and uses type as the result code.
 */
package com.rd.sfqz.activity.invest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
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
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.TicketListAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.TicketVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券、加息券列表
 */
public class TicketActivity extends BaseActivity {

	Context context = this;
	List<TicketVo.InformationListEntity> items;
	/**
	 * Set only in finishWithResult, from the adapter's checked position.
	 */
	TicketVo.InformationListEntity selectedItem;
	/**
	 * Current page; while it is 1, appendItems replaces the list instead of extending it.
	 */
	int page = 1;
	// 加载更多相关控件
	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	LinearLayout footerView;
	ProgressBar footerProgress;
	TextView reloadText, footerText;
	
	RelativeLayout emptyView;

	private TicketListAdapter adapter;
	boolean loading = false;

	/**
	 * Read from the intent, defaulting to -1, before initTitle and initViews use it. It picks the
	 * title entry, the adapter mode, which list loads and the result code.
	 */
	int type;
	
	// 标题栏初始化
	private void initTitle() {
		TextView textView = (TextView) findViewById(R.id.layout_bar_tv_center);
		// The title is the entry at index type in the ticket_name string array.
		textView.setText(getResources().getStringArray(R.array.ticket_name)[type]);
		textView.setVisibility(View.VISIBLE);
		textView = (TextView) findViewById(R.id.layout_bar_tv_left);
		textView.setVisibility(View.VISIBLE);
		ImageView iv = (ImageView) findViewById(R.id.layout_bar_iv_left);
		iv.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds one page of results. Page 1 clears the list first so a refresh replaces old rows. The
	 * adapter shares this list, so notifying it redraws the new rows.
	 */
	void appendItems(List<TicketVo.InformationListEntity> list) {
		if (page == 1)
			items.clear();
		for (TicketVo.InformationListEntity entity : list)
			items.add(entity);
		adapter.notifyDataSetChanged();
	}
	
	private void initViews() {
		emptyView = (RelativeLayout) findViewById(R.id.ticket_rl_no_data);
		// 初始化下拉刷新控件
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprl);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new TicketRefreshListener(this));
		// 初始化列表和适配器
		listView = (ListView) findViewById(R.id.r_listview);

		footerView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_list_footview, null);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.list_footview_iv);
		footerText = (TextView) footerView.findViewById(R.id.list_footview_tv);
		reloadText = (TextView) footerView.findViewById(R.id.list_footview_tv_reload);
		// Tapping the reload text in the footer retries loading through
		// TicketLoadMoreClickListener.
		reloadText.setOnClickListener(new TicketLoadMoreClickListener(this));
		
		// The footer is added before setAdapter and is not selectable; it stays hidden until a
		// load shows it.
		listView.addFooterView(footerView, null, false);
		footerView.setVisibility(View.GONE);// 添加foot，不可见

		listView.setOnScrollListener(new TicketLoadMoreScrollListener(this));
		items = new ArrayList<TicketVo.InformationListEntity>();
		// The adapter gets type as well as the list; its checkedPosition is -1 while no row is
		// checked.
		adapter = new TicketListAdapter(context, items, type);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TicketItemClickListener(this));
	}
	
	@Override
	public void onFinishClick(View view) {
		finishWithResult();
	}
	
	/**
	 * Builds the result for the caller. For example, with type 1 and row 2 checked, it sends the
	 * id and money of items[2] with result code 1. Type 0 sends the rate instead of the money. A
	 * checked row with any other type sends id 0 and value "0", and no checked row sends only
	 * value "0". ToInvestActivity treats "0" as clearing the coupon.
	 */
	private void finishWithResult() {
		Intent intent = new Intent();
		if (adapter.checkedPosition != -1) {
			selectedItem = items.get(adapter.checkedPosition);
			if (type == 0) {
				intent.putExtra("id", selectedItem.getId());
				intent.putExtra("value", selectedItem.getRate());
			} 
			else if (1 == type) {
				intent.putExtra("id", selectedItem.getId());
				intent.putExtra("value", selectedItem.getMoney());
			} 
			else {
				intent.putExtra("id", 0);
				intent.putExtra("value", "0");
			}
		} else {
			intent.putExtra("value", "0");
		}
		setResult(type, intent);
		finish();
	}
	
	final void loadInterestTickets() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(refreshLayout);
		} else {
			// Updates the footer from the current loading flag and page before the request goes
			// out.
			showLoadState(footerView, footerProgress, footerText, reloadText, 0, loading, page);
			StringRequest request = new TicketInterestRequest(this, Method.POST, BaseVo.URL_ACCOOUNT_INTEREST, new TicketInterestResponseListener(this), new TicketInterestErrorListener(this));
			request.setTag("TicketActivity");
			requestQueue.add(request);
		}
	}
	
	/**
	 * Same flow as loadInterestTickets, against the red-packet endpoint and with its own
	 * listeners.
	 */
	final void loadRedPackets() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(refreshLayout);
		} else {
			showLoadState(footerView, footerProgress, footerText, reloadText, 0, loading, page);
			StringRequest request = new TicketRedPacketRequest(this, Method.POST, BaseVo.URL_ACCOUNT_REDPACKET, new TicketRedPacketResponseListener(this), new TicketRedPacketErrorListener(this));
			request.setTag("TicketActivity");
			requestQueue.add(request);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Catches the back key on key-down so the result is always set on the way out. Returning
		// true consumes the event, so the default back handling does not also finish the screen.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket);
		Intent intent = getIntent();
		// type must be read before initTitle and initViews. A type other than 0 or 1 starts no
		// load.
		type = intent.getIntExtra("type", -1);
		initTitle();
		initViews();
		if (type == 0)
			loadInterestTickets();
		else if (1 == type)
			loadRedPackets();
	}

}
