/*
 * Shows two paged loan lists, short term and long term, as the two pages of a swipeable pager with
 * a tab bar and a sliding underline. Each list has its own page counter, loading flag, data list,
 * adapter and footer. Listener classes in this package read and write these package-visible fields
 * and call loadShortTerm, loadLongTerm, appendShortTerm and appendLongTerm. onCreate builds every
 * view and list before onResume resets both lists to page 1 and fetches them, so a load never runs
 * against missing views. Each request is tagged with the activity name and queued on the inherited
 * request queue.
 */
package com.rd.sfqz.activity.invest;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.BorrowListAdapter;
import com.rd.sfqz.adapter.SupportViewListPagerAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.BorrowListVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ListsActivity extends BaseActivity {

	Context context = this;
	// 短期和长期列表
	List<BorrowListVo.InformationListEntity> shortTermList, longTermList;
	/**
	 * Page counters for the two lists; while a counter is 1, the matching append method empties
	 * its list first, so a page-1 response replaces the rows instead of extending them.
	 */
	int shortTermPage = 1, longTermPage = 1;
	/**
	 * Passed to showLoadState together with the page number; onResume sets both back to false.
	 */
	boolean shortTermLoading = false, longTermLoading = false;
	// 列表加载更多相关控件，短期
	SwipeRefreshLayout shortTermRefresh;
	private ListView shortTermListView;
	LinearLayout shortTermFooter;
	ProgressBar shortTermFooterProgress;
	TextView shortTermReloadText, shortTermFooterText;

	private BorrowListAdapter shortTermAdapter;
	// 列表加载更多相关控件，长期
	SwipeRefreshLayout longTermRefresh;
	private ListView longTermListView;
	LinearLayout longTermFooter;
	ProgressBar longTermFooterProgress;
	TextView longTermReloadText, longTermFooterText;

	private BorrowListAdapter longTermAdapter;

	// 标题栏
	private TextView titleText;
	// 选项卡项
	private LinearLayout shortTermTab, longTermTab;
	private TextView shortTermTabText, longTermTabText;
	// 页面ViewPager
	ViewPager viewPager;
	/**
	 * Holds the two inflated pages in pager order: index 0 is the short-term page and index 1 the
	 * long-term page.
	 */
	List<View> pageViews = new ArrayList<View>();
	private SupportViewListPagerAdapter pagerAdapter;

	ImageView indicatorImage;
	/**
	 * indicatorWidth is the underline bitmap's width and indicatorOffset the left shift that
	 * centres it under one tab; both are set in initIndicator. currentIndex starts at 0, the
	 * short-term page.
	 */
	int indicatorWidth;
	int indicatorOffset = 0;
	int currentIndex = 0;

	// 标题栏初始化
	private void initTitle() {
		titleText = (TextView) findViewById(R.id.layout_bar_tv_center);
		titleText.setText(R.string.tab_list);
		titleText.setVisibility(View.VISIBLE);
	}

	/**
	 * Merges one page of short-term results. On page 1 it clears the list so a refresh replaces
	 * old rows; on later pages it appends. The adapter was built on this same list instance, so
	 * notifying it is enough to redraw. An empty page-1 result leaves the list empty.
	 */
	void appendShortTerm(List<BorrowListVo.InformationListEntity> list) {
		if (shortTermPage == 1)
			shortTermList.clear();
		for (BorrowListVo.InformationListEntity entity : list)
			shortTermList.add(entity);
		shortTermAdapter.notifyDataSetChanged();
	}
	
	// 选项卡初始化
	private void initTabs() {
		shortTermTab = (LinearLayout) findViewById(R.id.lists_ll_short_term);
		longTermTab = (LinearLayout) findViewById(R.id.lists_ll_long_term);
		shortTermTabText = (TextView) findViewById(R.id.lists_tv_short_term);
		longTermTabText = (TextView) findViewById(R.id.lists_tv_long_term);
		// Each tab gets its own TabSwitchClickListener instance, both bound to this activity.
		shortTermTab.setOnClickListener(new TabSwitchClickListener(this));
		longTermTab.setOnClickListener(new TabSwitchClickListener(this));
	}

	/**
	 * Long-term counterpart of appendShortTerm: a page-1 result replaces the rows, later pages are
	 * appended.
	 */
	void appendLongTerm(List<BorrowListVo.InformationListEntity> list) {
		if (longTermPage == 1)
			longTermList.clear();
		for (BorrowListVo.InformationListEntity entity : list)
			longTermList.add(entity);
		longTermAdapter.notifyDataSetChanged();
	}
	
	// 指示条初始化，用于短期和长期后面的滑动条
	private void initIndicator() {
		indicatorImage = (ImageView) findViewById(R.id.lists_iv_term);
		indicatorWidth = BitmapFactory
				.decodeResource(this.getResources(), R.drawable.img_second_underline2).getWidth();// 获取图片的宽度
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = this.getWindowManager();
		wm.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 获取手机的宽度
		// Centres the underline inside half the screen, e.g. a 1080 px wide screen and a 200 px
		// bitmap give (540 - 200) / 2 = 170 px. A bitmap wider than half the screen gives a
		// negative offset.
		indicatorOffset = (screenWidth / 2 - indicatorWidth) / 2;// 获取补间动画的偏移量
		Matrix matrix = new Matrix();
		// The shift is applied through the image matrix, so it moves the drawn bitmap rather than
		// the view's own position.
		matrix.postTranslate(indicatorOffset, 0);
		indicatorImage.setImageMatrix(matrix);// 设置补间动画的偏移量
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.lists_viewpager);
		// Both pages inflate the same layout, so each widget below has to be looked up on its own
		// page view, not on the activity, to get two separate sets of widgets.
		View pageShortTerm = LayoutInflater.from(this).inflate(
				R.layout.include_pull_listview, null);
		View pageLongTerm = LayoutInflater.from(this).inflate(
				R.layout.include_pull_listview, null);
		// 设置下拉刷新控件
		shortTermRefresh = (SwipeRefreshLayout) pageShortTerm
				.findViewById(R.id.swiprl);
		shortTermRefresh.setColorSchemeResources(android.R.color.holo_red_light);
		shortTermRefresh.setOnRefreshListener(new ShortListRefreshListener(this));
		// 列表和适配器
		shortTermListView = (ListView) pageShortTerm
				.findViewById(R.id.r_listview);
		// The footer is inflated on its own and holds the progress bar, the status text and the
		// reload text used by showLoadState.
		shortTermFooter = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_list_footview, null);
		shortTermFooterProgress = (ProgressBar) shortTermFooter
				.findViewById(R.id.list_footview_iv);
		shortTermFooterText = (TextView) shortTermFooter
				.findViewById(R.id.list_footview_tv);
		shortTermReloadText = (TextView) shortTermFooter
				.findViewById(R.id.list_footview_tv_reload);
		shortTermReloadText.setOnClickListener(new ShortListLoadMoreClickListener(this));
		// Added before setAdapter, which older platform versions require for footer views; passing
		// false keeps the footer from being selectable as a list row.
		shortTermListView.addFooterView(shortTermFooter, null, false);
		// Stays hidden until a load shows it through showLoadState.
		shortTermFooter.setVisibility(View.GONE);

		shortTermListView.setOnScrollListener(new ShortListLoadMoreScrollListener(this));
		// The list is created here, so appendShortTerm and every load depend on initViewPager
		// having run first.
		shortTermList = new ArrayList<BorrowListVo.InformationListEntity>();
		shortTermAdapter = new BorrowListAdapter(context, shortTermList);
		shortTermListView.setAdapter(shortTermAdapter);
		shortTermListView.setOnItemClickListener(new ShortListItemClickListener(this));

		longTermRefresh = (SwipeRefreshLayout) pageLongTerm
				.findViewById(R.id.swiprl);
		longTermRefresh.setColorSchemeResources(android.R.color.holo_red_light);
		longTermRefresh.setOnRefreshListener(new LongListRefreshListener(this));
		longTermListView = (ListView) pageLongTerm
				.findViewById(R.id.r_listview);

		longTermFooter = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_list_footview, null);
		longTermFooterProgress = (ProgressBar) longTermFooter
				.findViewById(R.id.list_footview_iv);
		longTermFooterText = (TextView) longTermFooter
				.findViewById(R.id.list_footview_tv);
		longTermReloadText = (TextView) longTermFooter
				.findViewById(R.id.list_footview_tv_reload);
		longTermReloadText.setOnClickListener(new LongListLoadMoreClickListener(this));
		longTermListView.addFooterView(longTermFooter, null, false);
		longTermFooter.setVisibility(View.GONE);

		longTermListView.setOnScrollListener(new LongListLoadMoreScrollListener(this));
		longTermList = new ArrayList<BorrowListVo.InformationListEntity>();
		longTermAdapter = new BorrowListAdapter(context, longTermList);
		longTermListView.setAdapter(longTermAdapter);
		longTermListView.setOnItemClickListener(new LongListItemClickListener(this));

		// 添加选项卡页面
		pageViews.add(pageShortTerm);
		pageViews.add(pageLongTerm);
		// The pager shows the pages in the order they were added to pageViews.
		pagerAdapter = new SupportViewListPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);

		// 设置Viewpager的页面切换事件监听
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	/**
	 * Marks the short-term tab as active: red for the chosen tab text, grey for the other.
	 */
	final void highlightShortTerm() {
		shortTermTabText.setTextColor(getResources().getColor(R.color.app_red));
		longTermTabText.setTextColor(getResources().getColor(
				R.color.app_grey_3));
	}
	
	/**
	 * Mirror of highlightShortTerm with the colours swapped.
	 */
	final void highlightLongTerm() {
		shortTermTabText.setTextColor(getResources().getColor(
				R.color.app_grey_3));
		longTermTabText.setTextColor(getResources().getColor(R.color.app_red));
	}
	
	/**
	 * Checks the network once and then starts both loads, each of which checks it again on its
	 * own.
	 */
	private void loadData() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			loadShortTerm();
			loadLongTerm();
		}
	}

	/**
	 * Without a network it shows a toast and stops the pull-to-refresh spinner so it does not keep
	 * spinning. Otherwise it updates the footer from the current loading flag and page, then posts
	 * the request, whose reply goes to ShortListResponseListener or ShortListErrorListener.
	 */
	final void loadShortTerm() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(shortTermRefresh);
		} else {
			showLoadState(shortTermFooter, shortTermFooterProgress, shortTermFooterText, shortTermReloadText, 0, shortTermLoading, shortTermPage);
			StringRequest request = new ShortListRequest(this, Method.POST, BaseVo.URL_BORROW, new ShortListResponseListener(this), new ShortListErrorListener(this));
			// The tag puts this screen's requests into one group in the Volley queue, so they can
			// be cancelled together by tag.
			request.setTag("ListsActivity");
			requestQueue.add(request);
		}
	}

	/**
	 * Long-term counterpart of loadShortTerm, using the long-term footer, flag, page and
	 * listeners.
	 */
	final void loadLongTerm() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(longTermRefresh);
		} else {
			showLoadState(longTermFooter, longTermFooterProgress, longTermFooterText, longTermReloadText, 0, longTermLoading, longTermPage);
			StringRequest request = new LongListRequest(this, Method.POST, BaseVo.URL_BORROW, new LongListResponseListener(this), new LongListErrorListener(this));
			request.setTag("ListsActivity");
			requestQueue.add(request);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);
		// The init order matters: the tab texts and views have to exist before the pager, its
		// listeners or any load can touch them.
		initTitle();
		initTabs();
		initIndicator();
		initViewPager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both lists are fetched from page 1 on every resume, including the first one after onCreate.
		shortTermPage = longTermPage = 1;
		// With both counters back at 1, the responses replace each list instead of adding to stale
		// rows.
		shortTermLoading = longTermLoading = false;
		loadData();
	}

	
}
