/*
 * Home tab screen. onCreate builds the banner pager with its page indicators, the statistic digit
 * views and the recommended-borrow list, then schedules AutoScrollTask every three seconds. Each
 * onResume, and each pull to refresh through HomeRefreshListener, posts three independent POST
 * requests. BorrowResponseListener passes its parsed rows to refreshBorrowList, while loadBanners
 * and showNumbers are the package-visible methods that redraw the banner and the digit views. The
 * banner page index is kept in currentPage: selectIndicator writes it, and loadBanners reads it
 * when it rebuilds the indicators.
 */
package com.rd.loan.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.volley.Request;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.BorrowListAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.BorrowListVo;
import com.rd.sfqz.model.HomeImageVo;
import com.rd.sfqz.util.AppConstants;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.view.RiseNumberTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {
	
	/**
	 * The activity itself, used wherever a Context is needed, including by the listener classes as
	 * homeActivity.context.
	 */
	Context context = this;
	
	/**
	 * One ImageView per banner image. This list object is passed to BannerPagerAdapter in
	 * initBannerViews, and loadBanners refills it in place before notifying the adapter.
	 */
	List<View> bannerViews = new ArrayList<View>();

	List<HomeImageVo.InformationListEntity> bannerItems;
	/**
	 * Rows for borrowAdapter. initViews creates the list and passes it to BorrowListAdapter, and
	 * refreshBorrowList clears and refills this same list.
	 */
	List<BorrowListVo.InformationListEntity> borrowItems;
	
	/**
	 * Index into bannerViews and indicatorViews. selectIndicator writes it, and loadBanners reads
	 * it to restore the selection after a rebuild.
	 */
	int currentPage = 0;//当前分页页码
	
	private RelativeLayout bannerLayout;//首页图片容器
	ViewPager bannerPager;//首页图片滚动器
	private ScrollView scrollView;//首页滚动容器
	private ListView borrowListView;//热门推荐列表
	private LinearLayout indicatorLayout;//页标容器
    
	private RiseNumberTextView tvT0;//累计成功借款户数0
	private RiseNumberTextView tvT1;//累计成功借款户数1
	private RiseNumberTextView tvT2;//累计成功借款户数2
	private RiseNumberTextView tvT3;//累计成功借款户数3
	private RiseNumberTextView tvT4;//累计成功借款户数4
	private RiseNumberTextView tvT5;//累计成功借款户数5
	private RiseNumberTextView tvT6;//累计成功借款户数6
	
	private RiseNumberTextView tvC0;//累计成功借款金额万1
	private RiseNumberTextView tvC1;//累计成功借款金额万2
	private RiseNumberTextView tvC2;//累计成功借款金额万3
	private RiseNumberTextView tvC3;//累计成功借款金额万4
	private RiseNumberTextView tvC4;//累计成功借款金额万5
	private RiseNumberTextView tvC5;//累计成功借款金额万6
	
	private ImageView giftImage;//送积分图片按钮
	
	private ImageView togetherImage;//齐分享图片按钮
	
	/**
	 * Null until the first loadBanners call. After that it holds exactly one entry per banner
	 * view.
	 */
	private ImageView[] indicatorViews;//页标图标视图
	
	SwipeRefreshLayout homeRefreshLayout;//首页刷新容器
	
	Dialog loadingDialog;//加载框
	
	private BannerPagerAdapter bannerAdapter;//首页图片适配器
	private BorrowListAdapter borrowAdapter;//热门推荐列表适配器
	
	//轮播图时间控制
	private Timer bannerTimer = null;
	
	//主线程
	Handler handler = new HomeHandler(this);
	
	//异步任务列表
	private List<AsyncTask<Object[], Void, Bitmap>> imageTasks = new ArrayList<AsyncTask<Object[], Void, Bitmap>>();
	
	/**
	 * 创建轮播图
	 * @param imagePath
	 * @return
	 */
	private View createBannerView(String imagePath)
	{
		// Called once per image path by loadBanners. Each view fills its pager page, and
		// AppConstants.loadImage is given the path, the view and the drawable resource to use.
		ImageView bannerView = new ImageView(context);//创建轮播图视图
		LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		bannerView.setLayoutParams(viewLayoutParams);//设置轮播图视图布局参数
    	
		//图片页面异步加载图片工具类
		new AppConstants().loadImage(context, imagePath,bannerView,true, R.drawable.default_image);
		return bannerView;
	}
	
	/**
	 * 初始化变量
	 */
	private void initViews()
	{
		//首页刷新容器
		homeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.home_swprl);
		
		homeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
		
		//刷新监听器
		homeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
		
		//滚动容器
		scrollView = (ScrollView)findViewById(R.id.home_sv);
		scrollView.smoothScrollBy(0, 0);
		
		//显示累计交易金额和累计成交借款人
		tvT0 = (RiseNumberTextView)findViewById(R.id.homr_tv_t0);
		tvT1 = (RiseNumberTextView)findViewById(R.id.homr_tv_t1);
		tvT2 = (RiseNumberTextView)findViewById(R.id.homr_tv_t2);
		tvT3 = (RiseNumberTextView)findViewById(R.id.homr_tv_t3);
		tvT4 = (RiseNumberTextView)findViewById(R.id.homr_tv_t4);
		tvT5 = (RiseNumberTextView)findViewById(R.id.homr_tv_t5);
		tvT6 = (RiseNumberTextView)findViewById(R.id.homr_tv_t6);
		
		tvC0 = (RiseNumberTextView)findViewById(R.id.homr_tv_c0);
		tvC1 = (RiseNumberTextView)findViewById(R.id.homr_tv_c1);
		tvC2 = (RiseNumberTextView)findViewById(R.id.homr_tv_c2);
		tvC3 = (RiseNumberTextView)findViewById(R.id.homr_tv_c3);
		tvC4 = (RiseNumberTextView)findViewById(R.id.homr_tv_c4);
		tvC5 = (RiseNumberTextView)findViewById(R.id.homr_tv_c5);
		
		//送积分图片按钮
		giftImage = (ImageView)findViewById(R.id.home_iv_gift);
		//齐分享图片按钮
		togetherImage = (ImageView)findViewById(R.id.homt_iv_together);
		
		//送积分图片按钮点击监听器
		giftImage.setOnClickListener(new HomeShortcutClickListener(this));
		//齐分享图片按钮点击监听器
		togetherImage.setOnClickListener(new HomeShortcutClickListener(this));
		
		//热门推荐列表视图
		borrowListView = (ListView)findViewById(R.id.listview);
		// Created before the adapter and never reassigned, so the clear-and-add in
		// refreshBorrowList works on the list the adapter was built with.
		borrowItems = new ArrayList<BorrowListVo.InformationListEntity>();
		//列表适配器
		borrowAdapter = new BorrowListAdapter(context,borrowItems);
		borrowListView.setAdapter(borrowAdapter);
		borrowListView.setOnItemClickListener(new InvestItemClickListener(this));
	}
	
	/**
	 * 页标导航栏按钮选中
	 * @param selectedPos
	 */
	void selectIndicator(int selectedPos)
	{
		// Every indicator except selectedPos gets the normal icon, and selectedPos gets the
		// selected one. For example, with 4 indicators and selectedPos 2, indices 0, 1 and 3 are
		// normal. loadBanners must have run first, and selectedPos must lie in 0..length-1, or the
		// array access throws.
		for(int i=0; i<indicatorViews.length; i++)
		{
			indicatorViews[selectedPos].setImageDrawable(getResources().getDrawable(R.drawable.img_banner_select));//选中页眉设置为选中图标	
			if(selectedPos != i)//除选中页外的页眉设置为默认图标
			{
				indicatorViews[i].setImageDrawable(getResources().getDrawable(R.drawable.img_banner_normal));
			}
		}
		// Stored so that the next loadBanners call keeps the same page and indicator selected.
		currentPage = selectedPos;//当前分页
	}
	
	/**
	 * 显示数字
	 * @param numArray
	 * @param numArray2
	 */
	void showNumbers(char [] numArray,char [] numArray2)
	{
		//检查数组的合法性
		if(numArray != null && numArray.length == 7)
		{
			// Each char becomes one digit for one view. For example, {'0','0','1','2','3','4','5'}
			// sets tvT0..tvT6 to 0,0,1,2,3,4,5. A non-digit char makes Integer.valueOf throw
			// NumberFormatException. An array of any length other than seven is skipped whole, and
			// the previous digits stay.
			tvT0.withNumber(Integer.valueOf(String.valueOf(numArray[0]))).startWithView();
			tvT1.withNumber(Integer.valueOf(String.valueOf(numArray[1]))).startWithView();
			tvT2.withNumber(Integer.valueOf(String.valueOf(numArray[2]))).startWithView();
			tvT3.withNumber(Integer.valueOf(String.valueOf(numArray[3]))).startWithView();
			tvT4.withNumber(Integer.valueOf(String.valueOf(numArray[4]))).startWithView();
			tvT5.withNumber(Integer.valueOf(String.valueOf(numArray[5]))).startWithView();
			tvT6.withNumber(Integer.valueOf(String.valueOf(numArray[6]))).startWithView();
		}
		
		// The amount digits are checked on their own and need exactly six chars, so one group can
		// update while the other is skipped.
		if(numArray2 != null && numArray2.length == 6)
		{
			tvC0.withNumber(Integer.valueOf(String.valueOf(numArray2[0]))).startWithView();
			tvC1.withNumber(Integer.valueOf(String.valueOf(numArray2[1]))).startWithView();
			tvC2.withNumber(Integer.valueOf(String.valueOf(numArray2[2]))).startWithView();
			tvC3.withNumber(Integer.valueOf(String.valueOf(numArray2[3]))).startWithView();
			tvC4.withNumber(Integer.valueOf(String.valueOf(numArray2[4]))).startWithView();
			tvC5.withNumber(Integer.valueOf(String.valueOf(numArray2[5]))).startWithView();
		}
	}
	
	/**
	 * 初始化首页滚动图片
	 */
	private void initBannerViews()
	{
		//滚动图片
		bannerLayout = (RelativeLayout)findViewById(R.id.home_rl_viewpager);
		// The banner height is half the app width, using integer division. An appWidth of 1080
		// gives 540, and 1081 also gives 540, which keeps the banner at about 2:1.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(BaseVo.appWidth/2));
		bannerLayout.setLayoutParams(layoutParams);
		
		bannerPager = (ViewPager)findViewById(R.id.home_viewpager);
		//页标容器
		indicatorLayout = (LinearLayout)findViewById(R.id.home_tabiv);
		
		//适配器
		bannerAdapter = new BannerPagerAdapter(this,bannerViews);
		//设置适配器
		bannerPager.setAdapter(bannerAdapter);
		//滚动监听器
		bannerPager.setOnPageChangeListener(new HomePageChangeListener(this));
	}
	

	

	/**
     * 加载滚动图片
     * @param imageItems
     */
	void loadBanners(List<String> imageItems)
    {
        // imageItems must be non-null; an empty list leaves no pages and no indicators. Views are
        // rebuilt from scratch on every call, so repeated calls do not add up pages.
        bannerViews.clear();//清除原有视图内容
        //创建新的视图内容
        for(int i=0;i<imageItems.size();i++)
        {
        	bannerViews.add(createBannerView(imageItems.get(i)));//添加轮播图视图到列表
        }
        bannerAdapter.notifyDataSetChanged();
        
        indicatorLayout.removeAllViews();//清除原有页标视图
        // Sized from bannerViews so that indicator i matches page i. If currentPage is now past
        // the end, the loop below gives no indicator the selected icon.
        indicatorViews = new ImageView[bannerViews.size()];//定义页标图标视图
        
        //创建新的页标视图
        for(int i=0; i<bannerViews.size(); i++)
		{
			ImageView imageview = new ImageView(context);//创建图片视图
			LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			viewLayoutParams.leftMargin = 10;//左边距
			viewLayoutParams.rightMargin = 10;//右边距
			viewLayoutParams.bottomMargin = 20;//底边距
			imageview.setLayoutParams(viewLayoutParams);//设置页标视图布局参数
			imageview.setScaleType(ImageView.ScaleType.CENTER);//设置图片缩放方式
			indicatorViews[i] = imageview;//设置图片页标视图
			//设置分页导航按钮资源
			// The page restored below is the one selected; setCurrentItem to the page already shown
			// calls no page-change listener.
			if(i == currentPage)//设置导航按钮为选中图标
			{
				indicatorViews[i].setImageDrawable(getResources().getDrawable(R.drawable.img_banner_select));//图片资源
			}else{//设置导航按钮为默认图标
				indicatorViews[i].setImageDrawable(getResources().getDrawable(R.drawable.img_banner_normal));//图片资源
			}
			// Each listener is built with its own index i, tying the indicator to page i.
			indicatorViews[i].setOnClickListener(new HomeTabClickListener(this,i));//设置图片页标视图点击监听器
			indicatorLayout.addView(imageview);//初始化视图容器LinearLayout的子视图分页导航按钮
		}
        //恢复到当前分页
        bannerPager.setCurrentItem(currentPage);
    }

	
	/**
	 * 启动轮播图自动播放
	 */
	private void startAutoScroll()
	{
		// A fresh Timer on each call; onDestroy cancels this one.
		bannerTimer = new Timer();//实例化Timer定时类
		// The first run comes after 3000 ms, then every 3000 ms at a fixed rate. AutoScrollTask
		// runs on the Timer's own background thread, not the UI thread.
		bannerTimer.scheduleAtFixedRate(new AutoScrollTask(this),3000,3000);
	}
	
	/**
	 * 刷新热门推荐列表数据
	 * @param informationList
	 */
	void refreshBorrowList(List<BorrowListVo.InformationListEntity> informationList)
	{
		//检查对象合法性
		if(AppUtils.isNotEmpty(informationList))
		{
			//更新首页右侧item列表控件
			borrowItems.clear();
			// Rows are copied in server order into the adapter's list. A null or empty result
			// skips the whole block, so the previous rows stay on screen.
			for(int i=0;i<informationList.size();i++)
			{
				borrowItems.add(informationList.get(i));
			}
			//通知适配器View数据改变
			borrowAdapter.notifyDataSetChanged();   
		}
	}
	
	/**
	 * 首页图片、统计数据和热门推荐请求
	 */
	final void requestHomeData()
	{
		//检查网络是否连接
		if(!AppUtils.isNetworkAvailable(context))
		{
			// With no network, no request is sent. stopRefreshing is called here because nothing
			// else on this path ends the pull-to-refresh spinner.
			Toast.makeText(context, getString(R.string.http_failure),Toast.LENGTH_SHORT).show();
			stopRefreshing(homeRefreshLayout);
			return;
		}
		
		//////////////////////////////////////////////
		// 创建请求
		// 请求方式：POST
		//////////////////////////////////////////////
		HomeImageRequest homeImageRequest = new HomeImageRequest(this, Request.Method.POST,BaseVo.URL_HOME_IMAGE,new HomeImageResponseListener(this),new HomeImageErrorListener(this));
		// All three requests carry the tag "HomeActivity", so RequestQueue.cancelAll with that tag
		// can drop them together. Each has its own listeners, and they may complete in any order.
		homeImageRequest.setTag("HomeActivity");
		// 加入请求队列
		requestQueue.add(homeImageRequest);

		//初始化请求参数 
		HomeInfoRequest homeInfoRequest = new HomeInfoRequest(this,Request.Method.POST,BaseVo.URL_HOME, new HomeCalResponseListener(this), new HomeRequestErrorListener(this));
		//设置请求的Tag为“HomeActivity”
		homeInfoRequest.setTag("HomeActivity");
		// 加入请求队列
		requestQueue.add(homeInfoRequest);
		
		//////////////////////////////////////////////
		// 创建热门推荐请求 
		//////////////////////////////////////////////
		//初始化请求参数
		HomeRecommendRequest borrowListRequest = new HomeRecommendRequest(this, Request.Method.POST,BaseVo.URL_BORROW,new BorrowResponseListener(this),new HomeErrorListener(this));
		//设置请求的Tag为“HomeActivity”
		borrowListRequest.setTag("HomeActivity");
		// 加入请求队列
		requestQueue.add(borrowListRequest);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// initBannerViews and initViews run before onResume sends any request. As a result,
		// bannerAdapter, indicatorLayout, borrowItems and borrowAdapter exist before any result is
		// applied.
		initBannerViews();//初始化首页图片滚动器
		initViews();//初始化主要控件
		// Auto-scroll starts once per creation; fetching data waits for onResume.
		startAutoScroll();//开启滚动图片自动播放
	}
	


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so coming back to this
		// activity reloads all three data sets.
		requestHomeData();//首页图片和热门推荐列表数据请求
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Auto-scroll stops with the page, so its timer thread doesn't outlive it.
		bannerTimer.cancel();
	}

}
