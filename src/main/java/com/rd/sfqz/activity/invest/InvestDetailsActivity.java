/*
 * Shows one borrow's detail screen. onCreate reads the id, title and status from the Intent and
 * builds the title bar and bottom buttons. It also builds a two-page outer pager: a summary page
 * and a tabbed page. The tabbed page holds an inner pager with a WebView of the borrow content and
 * a paged ListView of investment records. Every onResume resets paging and re-requests both the
 * detail and the first page of records. Listener and request classes are built with this activity,
 * so they can reach its package-visible fields (page, isLoading, apr, timeLimit, isMonthLimit) and
 * methods such as showBorrowDetail and showInvestRecords.
 */
package com.rd.sfqz.activity.invest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.InvestmentRecordAdapter;
import com.rd.sfqz.adapter.SupportViewListPagerAdapter;
import com.rd.sfqz.adapter.ViewListPagerAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.BorrowDetailVo;
import com.rd.sfqz.model.BorrowDetailVo.InformationEntity;
import com.rd.sfqz.model.InvestmentRecordVo.InformationListEntity;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.view.NumberSeekBar;
import com.ryanharter.viewpager.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资详情界面
 */
public class InvestDetailsActivity extends BaseActivity {
	Context context = this;							// 上下文对象
	ImageView mealImage;
	TextView mealText;
	private LinearLayout expectedReturnLayout;		// 预期收益
	TextView expectedReturnText;					// 预期文字
	NumberSeekBar incomeSeekBar;					// 收益滑动条
	
	private ListView recordListView;				// 投资记录列表
	LinearLayout footerLayout;						// 列表尾部视图
	ProgressBar footerProgress;						// 进度条
	TextView  footerText;							// 状态文字
	TextView footerReloadText;						// 重新加载按钮
	private LinearLayout continueSeeLayout;			// 继续查看视图 
	SwipeRefreshLayout refreshLayout;				// 刷新布局
	
	Dialog loadingDialog = null;					// 提示框
	private List<View> topViews = new ArrayList<View>();	// 上方多个界面的集合
	int borrowId;									// 标
	String title = "";								// 标题
	/**
	 * Pixel width of the underline bitmap, read from the drawable in initTabCursor.
	 */
	int cursorWidth;								
	/**
	 * Left translation that centres the underline under the first tab; see initTabCursor for the
	 * arithmetic.
	 */
	int cursorOffset = 0;
	int tabIndex = 0;								// 选项卡索引
	boolean isLoading = false;						// 是否正在加载
	boolean isPagingEnabled = true;					// 是否可以换页
	ViewPager bottomViewPager;						// 底部（最下方）可切换的视图页（内容视图和投资记录列表视图）
	ImageView tabCursor;							// 底部最上方切换项的下划线（用于指明当前选择是什么）
	private LinearLayout bottomTabLayout;
	private LinearLayout contentLayout;
	private TextView contentText;
	private LinearLayout listLayout;
	private TextView listText;
	private WebView contentWebView;					// 内容视图
	private SupportViewListPagerAdapter viewPagerAdapter;	// 底部缓冲器
	private List<View> bottomViews = new ArrayList<View>();	// 底部视图集合
	/**
	 * Records page to fetch next; onResume puts it back to 1, and showInvestRecords clears the
	 * list only when it is 1.
	 */
	int page = 1;									// 第几页
	private List<InformationListEntity> investRecords;
	private InvestmentRecordAdapter investRecordAdapter;	
	com.ryanharter.viewpager.ViewPager topViewPager;
	private PagerAdapter topPagerAdapter;			// 上方缓冲器
	private View topView;				// 上方视图
	private View bottomView;	// 底部视图（上方是选项卡，下方是内容视图和投资记录列表视图）
	String apr = "0";					//	年化收益率
	String timeLimit = "0";				// 单位根据isMonthLimit决定
	private TextView timeLimitText;		// 期限文字
	private TextView aprText;			// 年化收益率文字
	private TextView aprUnitText;
	private TextView rebateText;
	private TextView canInvestText;
	private TextView buyTypeText;
	private TextView interestTypeText;
	private TextView repaymentTypeText;
	private TextView investPeopleText;
	private TextView statusText;
	boolean isMonthLimit = true;		// 期限的类型——是否是月标
	String availableAmount = "0";	// 可投资金
	String lowestAccount = "0";
	boolean mealImageSwapPending = false;	// 转动过半时换图
	int lastProgress = 0;				// 上次的滑动条进度
	int mealTier = 0;
	/**
	 * Comes from the Intent "status" extra; only 1 leaves the invest button active, and any other
	 * value, including the missing-extra default 0, shows it as sold out.
	 */
	private int status;
	private LinearLayout buttonLayout;
	private TextView immediateInvestButton;
	private ImageView calcImage;
	
	private void initTitleBar() {
		TextView centerText = (TextView) findViewById(R.id.layout_bar_tv_center);
		centerText.setText(title);
		centerText.setVisibility(View.VISIBLE);
		TextView leftText = (TextView) findViewById(R.id.layout_bar_tv_left);
		leftText.setVisibility(View.VISIBLE);
		ImageView leftImage = (ImageView) findViewById(R.id.layout_bar_iv_left);
		leftImage.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fills the summary page from the response's information entity; a null entity leaves every
	 * view untouched. It also stores apr, timeLimit, isMonthLimit, availableAmount and
	 * lowestAccount, which the seek bar listener and income calculation read later.
	 */
	void showBorrowDetail(BorrowDetailVo vo) {
		InformationEntity infoEntity = vo.getInformation();
		if (AppUtils.isNotNull(infoEntity)) {
			// Isday 0 means a month term taken from time_limit; any other value means a day term
			// from time_limit_day. isMonthLimit records which one, so calculateIncome reads
			// timeLimit in the right unit.
			if (infoEntity.getIsday() == 0) {
				isMonthLimit = true;
				timeLimit = infoEntity.getTime_limit() + "";
				timeLimitText.setText(getString(R.string.time_limit_colon) + timeLimit + getString(R.string.unit_a_month));
			} else {
				isMonthLimit = false;
				timeLimit = infoEntity.getTime_limit_day() + "";
				timeLimitText.setText(getString(R.string.time_limit_colon) + timeLimit + getString(R.string.unit_day));
			}
			apr = AppUtils.formatApr(infoEntity.getApr());
			aprText.setText(apr);
			aprUnitText.setVisibility(View.VISIBLE);
			availableAmount = infoEntity.getOther();
			canInvestText.setText(AppUtils.formatMoney(availableAmount) + getString(R.string.unit_yuan));
			lowestAccount = infoEntity.getLowest_account();
			buyTypeText.setText(lowestAccount + getString(R.string.unit_yuan_share) + ", 1" + getString(R.string.unit_share_purchase));
			investPeopleText.setText(infoEntity.getAccount_num() + getString(R.string.unit_count));
			// Only status 1 counts as on sale; every other value is shown as off sale.
			if (1 == infoEntity.getStatus()) {
				statusText.setText(getString(R.string.state_in_sale));
			} else {
				statusText.setText(getString(R.string.state_out_sale));
			}
			interestTypeText.setText(R.string.interests_type_1);
			repaymentTypeText.setText(R.string.repayment_type_1);
			// The first figure is computed for a default amount of 1000 yuan with the same apr and
			// term, to match the seek bar position set just below.
			String expectedReturn = AppUtils.calculateIncome("1000", apr, timeLimit, isMonthLimit);
			expectedReturnText.setText(expectedReturn + getString(R.string.unit_yuan));
			// default to set 1000
			incomeSeekBar.setProgress(1000);
		}
	}
	
	/**
	 * Page 1 replaces the shown records and later pages append to them, so an empty page-1 result
	 * empties the list. The adapter was built on this same investRecords list, so notifying it is
	 * enough to redraw.
	 */
	void showInvestRecords(List<InformationListEntity> list) {
		if (page == 1) investRecords.clear();
		for(InformationListEntity entity : list){
			investRecords.add(entity);
		}
		investRecordAdapter.notifyDataSetChanged();
	}

	/**
	 * Must run in onCreate before any request: it creates, directly or through initTopPages, every
	 * view that the request and display methods touch.
	 */
	private void initButtons() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprl);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new InvestDetailsRefreshListener(this));
		//底部按钮
		buttonLayout = (LinearLayout)findViewById(R.id.invest_detail_btnll);
		calcImage = (ImageView)findViewById(R.id.invest_detail_iv_calc);
		immediateInvestButton = (TextView)findViewById(R.id.invest_detail_tv_immediate_invest);
		//计算器监听
		calcImage.setOnClickListener(new InvestDetailClickListener(this));
		// Only an on-sale borrow gets a click listener; otherwise the button is relabelled, greyed
		// and made non-clickable.
		if(status == 1){
			//立即投资态
			immediateInvestButton.setOnClickListener(new InvestDetailClickListener(this));
		}else{
			//已售完
			immediateInvestButton.setText(getString(R.string.out_sale));
			immediateInvestButton.setBackgroundColor(getResources().getColor(R.color.app_gray));
			immediateInvestButton.setClickable(false);
		}
		initTopPages();
	}
	
	/**
	 * Both pages are inflated, and their views are looked up, before they go into the adapter. The
	 * summary page is index 0, which is the page onResume returns to.
	 */
	private void initTopPages() {
		topViewPager = (com.ryanharter.viewpager.ViewPager) findViewById(R.id.direct_viewpager);
		topView = LayoutInflater.from(this).inflate(R.layout.include_layout_invest_details_top, null);
		bottomView = LayoutInflater.from(this).inflate(R.layout.include_layout_invest_details_bottom, null);
		initTopViews();
		initBottomViews();
		topViews.add(topView);
		topViews.add(bottomView);
		topPagerAdapter = new ViewListPagerAdapter(topViews);
		topViewPager.setAdapter(topPagerAdapter);
	}

	private void initTopViews() {
		// id
		timeLimitText = (TextView) topView.findViewById(R.id.invest_detail_tv_timelimit);
		aprText = (TextView) topView.findViewById(R.id.invest_detail_tv_apr);
		aprUnitText = (TextView) topView.findViewById(R.id.invest_detail_tv_apr_unit);
		rebateText = (TextView) topView.findViewById(R.id.invest_detail_tv_rebate);
		canInvestText = (TextView) topView.findViewById(R.id.invest_detail_tv_can_invest);
		buyTypeText = (TextView) topView.findViewById(R.id.invest_detail_tv_buy_type);
		interestTypeText = (TextView) topView.findViewById(R.id.invest_detail_tv_interest_type);
		repaymentTypeText = (TextView) topView.findViewById(R.id.invest_detail_tv_repayment_type);
		investPeopleText = (TextView) topView.findViewById(R.id.invest_detail_tv_invest_people);
		statusText = (TextView) topView.findViewById(R.id.invest_detail_tv_now_statue);
		
		mealImage = (ImageView) topView.findViewById(R.id.invest_detail_iv_meal);
		mealText = (TextView) topView.findViewById(R.id.invest_detail_tv_meal);
		expectedReturnLayout = (LinearLayout) topView.findViewById(R.id.invest_detail_ll_expected_return);
		expectedReturnText = (TextView) topView.findViewById(R.id.invest_detail_tv_expected_return);
		incomeSeekBar = (NumberSeekBar) topView.findViewById(R.id.invest_detail_skb_income);
		continueSeeLayout = (LinearLayout) topView.findViewById(R.id.invest_detail_ll_continue_see);
		
		// The 12 dp text size is converted to pixels for the current screen density.
		incomeSeekBar.setTextSize(AppUtils.dip2px(context, 12.0F));
		incomeSeekBar.setTextColor(Color.RED);
		incomeSeekBar.setMyPadding(5, 0, 5, 0);
		incomeSeekBar.setImagePadding(5, 1);
		incomeSeekBar.setTextPadding(0, 0);

		// listeners
		continueSeeLayout.setOnClickListener(new InvestDetailClickListener(this));
		incomeSeekBar.setOnSeekBarChangeListener(new MealSeekBarListener(this));
	}
	
	/**
	 * Builds the tab header, the tab cursor and the inner pager. Page 0 is the WebView content and
	 * page 1 is the records list; the same order is used wherever the tab index is tracked.
	 */
	private void initBottomViews() {
		// 找内容和投资记录控件
		bottomTabLayout = (LinearLayout) bottomView.findViewById(R.id.bottom_ll_tab);
		contentLayout = (LinearLayout) bottomView.findViewById(R.id.invest_detail_ll_content);
		contentText = (TextView) bottomView.findViewById(R.id.invest_detail_tv_content);
		listLayout = (LinearLayout) bottomView.findViewById(R.id.invest_detail_ll_list);
		listText = (TextView) bottomView.findViewById(R.id.invest_detail_tv_list);
		initTabCursor();
		bottomViewPager = (ViewPager) bottomView.findViewById(R.id.invest_detail_viewpager);
		
		contentLayout.setOnClickListener(new InvestDetailClickListener(this));
		listLayout.setOnClickListener(new InvestDetailClickListener(this));

		// 内容视图和投资记录列表视图
		View contentView =  LayoutInflater.from(this).inflate(R.layout.include_webview, null);
		View listViewContaniner = LayoutInflater.from(this).inflate(R.layout.include_layout_invest_details_bottom_listview, null);
		// 内容页
		contentWebView = (WebView) contentView.findViewById(R.id.webview);
		// The borrow id goes in as a query parameter; it is 0 when the Intent carried no id.
		contentWebView.loadUrl(BaseVo.URL_BORROW_CONTENT + "?id=" + borrowId);
		WebSettings settings = contentWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		contentWebView.setWebViewClient(new InvestWebViewClient(this));				
		
		// Below KitKat the page is laid out as a single column with a wide viewport fitted to the
		// screen; from KitKat on, only zoom support is switched on.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
		} else {
			settings.setSupportZoom(true);
		}
		// 投资记录页
		recordListView = (ListView) listViewContaniner.findViewById(R.id.bottom_listview);
		footerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_list_footview, null);
		footerProgress = (ProgressBar) footerLayout.findViewById(R.id.list_footview_iv);
		footerText = (TextView) footerLayout.findViewById(R.id.list_footview_tv);
		footerReloadText = (TextView) footerLayout.findViewById(R.id.list_footview_tv_reload);
		footerReloadText.setOnClickListener(new LoadMoreClickListener(this));
		// The footer is added as non-selectable and hidden straight away; showLoadState reveals it
		// with the current load state.
		recordListView.addFooterView(footerLayout, null, false);
		footerLayout.setVisibility(View.GONE);
		recordListView.setOnScrollListener(new LoadMoreScrollListener(this));	
		// The records list is created here, so showInvestRecords must not run before
		// initBottomViews.
		investRecords = new ArrayList<InformationListEntity>();
		investRecordAdapter = new InvestmentRecordAdapter(context, investRecords);
		recordListView.setAdapter(investRecordAdapter);

		// 添加到bottomViews中
		bottomViews.add(contentView);
		bottomViews.add(listViewContaniner);

		viewPagerAdapter = new SupportViewListPagerAdapter(bottomViews);
		
		bottomViewPager.setAdapter(viewPagerAdapter);
		bottomViewPager.setOnPageChangeListener(new InvestTabSwitchListener(this));
	}

	private void initTabCursor() {
		tabCursor = (ImageView) bottomView.findViewById(R.id.invest_detail_iv);
		// The bitmap is decoded only to read its width; the cursor image itself comes from the
		// layout.
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.img_second_underline).getWidth();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Centres the underline within the left half of the screen. For example, a 1080 px wide
		// screen and a 100 px underline give (540 − 100) / 2 = 220 px.
		cursorOffset = (displayMetrics.widthPixels / 2 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		tabCursor.setImageMatrix(matrix);
	}
	
	/**
	 * Marks the content tab red and the records tab grey; selectListTab is its mirror.
	 */
	final void selectContentTab() {
		contentText.setTextColor(getResources().getColor(R.color.app_red));
		listText.setTextColor(getResources().getColor(R.color.app_grey_3));
	}

	final void selectListTab() {
		contentText.setTextColor(getResources().getColor(R.color.app_grey_3));
		listText.setTextColor(getResources().getColor(R.color.app_red));
	}

	/**
	 * Without a network, this shows a toast, ends the refresh spinner and returns, so the records
	 * request is skipped too. Otherwise it queues the detail request and then the first records
	 * request. Both share the tag "InvestDetailsActivity", which lets Volley cancel them together.
	 */
	final void requestBorrowDetail() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(refreshLayout);
			return;
		}
		StringRequest request = new BorrowDetailRequest(this, Method.POST, BaseVo.URL_BORROW_DETAIL,
				new BorrowDetailResponseListener(this), 
				new BorrowDetailErrorListener(this));
		request.setTag("InvestDetailsActivity");
		requestQueue.add(request);	// 获取详情
		requestTenderRecords();	// 获取投资列表
	}
	
	/**
	 * Repeats the network check because it is also called on its own, outside requestBorrowDetail.
	 * The footer is switched to its loading state for the current page before the request is
	 * queued.
	 */
	final void requestTenderRecords() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(refreshLayout);
			return;
		}
		showLoadState(footerLayout, footerProgress, footerText, footerReloadText, 0, isLoading, page);		
		StringRequest request = new InvestDetailsListRequest(this, Method.POST, BaseVo.URL_BORROW_TENDER,
				new InvestmentListResponseListener(this), 
				new InvestDetailsErrorListener(this));
		request.setTag("InvestDetailsActivity");
		requestQueue.add(request);	// 获取投资列表
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_details);
		Intent intent = getIntent();
		// A missing "id" extra becomes 0, and a missing "status" becomes 0, which shows the
		// sold-out button.
		borrowId = intent.getIntExtra("id", 0);
		title = intent.getStringExtra("title");
		status = intent.getIntExtra("status", 0);
		initTitleBar();
		initButtons();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resetting page and isLoading makes every resume reload from the first records page, even
		// after earlier pages were loaded.
		page = 1;
		isLoading = false;
		requestBorrowDetail();
		// This check runs after the requests were attempted. With no network it hides the invest
		// buttons and the whole outer pager, leaving only the title bar and refresh layout.
		if(!AppUtils.isNetworkAvailable(context)){
			// 无网络时隐藏底部按钮和上方视图页
			buttonLayout.setVisibility(View.GONE);
			topViewPager.setVisibility(View.GONE);
		}else{
			buttonLayout.setVisibility(View.VISIBLE);
			topViewPager.setVisibility(View.VISIBLE);
		}
		topViewPager.setCurrentItem(0);
	}
}
