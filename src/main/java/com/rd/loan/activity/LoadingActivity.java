/*
 * Entry screen that chooses between a first-run guide and a splash. onCreate reads a boolean from
 * the "version" SharedPreferences under a key built from the app's version name. When it reads
 * true, the default for a missing key, it stores false, builds a four-page ViewPager whose first
 * page animates eleven images, and sets up an enter button that starts out not clickable.
 * Otherwise the layout gets the splash background and LoadingSplashTask runs on its own thread.
 * The guide therefore shows once per version name.
 */
package com.rd.loan.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页活动
 */
public class LoadingActivity extends BaseActivity {
	
	Context context = this;
	private ViewPager viewPager;//引导图容器
	private List<View> pageViews;//引导图列表
	/**
	 * Its length, four, sets the number of guide pages. Page 0 uses its own inflated layout, so
	 * only entries 1 to 3 become page backgrounds.
	 */
	int[] guideBackgrounds = { R.drawable.guide_page_1,
			R.drawable.guide_page_2, R.drawable.guide_page_3,
			R.drawable.guide_page_4};//引导页背景资源使用数组
	
	private LoadingPagerAdapter pagerAdapter;//引导页适配器
	int currentPage;//当前页
	
	//第一幅引导图
	private ImageView guideImage01;
	/**
	 * guideImage01 to guideImage11 are found in page 0's layout by initPages and animated by
	 * startGuideAnimations. They stay null on launches that skip the guide.
	 */
	private ImageView guideImage02;
	private ImageView guideImage03;
	private ImageView guideImage04;
	private ImageView guideImage05;
	private ImageView guideImage06;
	private ImageView guideImage07;
	private ImageView guideImage08;
	private ImageView guideImage09;
	private ImageView guideImage10;
	private ImageView guideImage11;
	
	Button enterButton;
	
	/**
	 * The preference key is "v" plus the version name; a version name of 2.1 gives "v2.1". It
	 * stays null if reading the version name throws.
	 */
	private String versionKey = null;
	
	/**
     * 初始化进入应用按钮
     */
	private void initEnterButton()
	{
		enterButton = (Button)findViewById(R.id.loading_btn);
		enterButton.setOnClickListener(new LoadingEnterClickListener(this));
		// This must follow setOnClickListener, because that call marks the view clickable.
		// Swapping the two lines would leave the button clickable.
		enterButton.setClickable(false);
	}
    
	/**
     * 启动启动页的计时线程
     */
	private void startSplash() {
		// The timing runs on a plain background Thread, not the UI thread. Anything
		// LoadingSplashTask does to views has to get back to the UI thread.
		Thread thread = new Thread(new LoadingSplashTask(this));//启动启动页的计时器
		thread.start();
	}
	
    
    /**
     * 引导页加载
     */
    private void initPages()
    {
      // All four pages are built up front. Index 0 inflates fragment_guide_pg1 and keeps its
      // eleven ImageViews in fields, and the other pages are full-size plain Views with a
      // background from guideBackgrounds.
      pageViews = new ArrayList<View>();//创建列表
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

      for(int i=0;i<guideBackgrounds.length;i++)
      {
    	  if(i == 0)
    	   {
	    	   View pageItem = LayoutInflater.from(LoadingActivity.this).inflate(R.layout.fragment_guide_pg1, null);

	    	   guideImage01 = (ImageView)pageItem.findViewById(R.id.guide_pg1_01);
	    	   
	    	   guideImage02 = (ImageView)pageItem.findViewById(R.id.guide_pg1_02);
	    	   
	    	   guideImage03 = (ImageView)pageItem.findViewById(R.id.guide_pg1_03);
	    	   
	    	   guideImage04 = (ImageView)pageItem.findViewById(R.id.guide_pg1_04);
	    	   
	    	   guideImage05 = (ImageView)pageItem.findViewById(R.id.guide_pg1_05);
	    	   
	    	   guideImage06 = (ImageView)pageItem.findViewById(R.id.guide_pg1_06);
	    	   
	    	   guideImage07 = (ImageView)pageItem.findViewById(R.id.guide_pg1_07);
	    	   
	    	   guideImage08 = (ImageView)pageItem.findViewById(R.id.guide_pg1_08);
	    	   
	    	   guideImage09 = (ImageView)pageItem.findViewById(R.id.guide_pg1_09);
	    	   
	    	   guideImage10 = (ImageView)pageItem.findViewById(R.id.guide_pg1_10);
	    	   
	    	   guideImage11 = (ImageView)pageItem.findViewById(R.id.guide_pg1_11);
	    	   
	    	   pageViews.add(pageItem);
    	   }else{
	    	   View pageItem = new View(context);
	    	   pageItem.setLayoutParams(params);
	    	   pageItem.setBackgroundResource(guideBackgrounds[i]);
	    	   pageViews.add(pageItem);//往列表中添加页卡
    	   }
      }
      
      // The pager is made visible only on this first-run path; the splash path never touches it.
      viewPager = (ViewPager) this.findViewById(R.id.loading_viewpager);
      viewPager.setVisibility(View.VISIBLE);
      
      pagerAdapter = new LoadingPagerAdapter(this, pageViews);
      viewPager.setAdapter(pagerAdapter);//设置页卡适配器
      
      viewPager.setOnPageChangeListener(new LoadingPageChangeListener(this));//页卡切换监听
      // Must come after the loop, since it uses guideImage01 to guideImage11, and only the i == 0
      // branch sets them.
      startGuideAnimations();//启动引导页动画
    }
    
    
    /**
     *  引导页动画
     */
    private void startGuideAnimations()
    { 
 	   // One ease-in-ease-out interpolator is shared by all eleven animations; each is loaded from
 	   // its own anim resource.
 	   AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

       //第1个动画
       Animation anim1 = AnimationUtils.loadAnimation(this,
               R.anim.guide_pg1_01);
       anim1.setFillAfter(true);// 设置保持动画最后的状态
       anim1.setInterpolator(interpolator);
       
       //第2个动画
       Animation anim2 = AnimationUtils.loadAnimation(this,
               R.anim.guide_pg1_02);
       anim2.setFillAfter(true);// 设置保持动画最后的状态
       anim2.setInterpolator(interpolator);
       
       //第3个动画
       Animation anim3 = AnimationUtils.loadAnimation(this,
               R.anim.guide_pg1_03);
       anim3.setFillAfter(true);// 设置保持动画最后的状态
       anim3.setInterpolator(interpolator);
       
       //第4个动画
       Animation anim4 = AnimationUtils.loadAnimation(this,
               R.anim.guide_pg1_04);
       anim4.setFillAfter(true);// 设置保持动画最后的状态
       anim4.setInterpolator(interpolator);
       
       //第5个动画
       Animation anim5 = AnimationUtils.loadAnimation(this,
               R.anim.guide_pg1_05);
       anim5.setFillAfter(true);// 设置保持动画最后的状态
       anim5.setInterpolator(interpolator);
       
        //第6个动画
        Animation anim6 = AnimationUtils.loadAnimation(this,
                R.anim.guide_pg1_06);
        anim6.setFillAfter(true);// 设置保持动画最后的状态
        anim6.setInterpolator(interpolator);
        
        //第7个动画
        Animation anim7 = AnimationUtils.loadAnimation(this,
                R.anim.guide_pg1_07);
        anim7.setFillAfter(true);// 设置保持动画最后的状态
        anim7.setInterpolator(interpolator);
        
        //第8个动画
        Animation anim8 = AnimationUtils.loadAnimation(this,
                R.anim.guide_pg1_08);
        anim8.setFillAfter(true);// 设置保持动画最后的状态
        anim8.setInterpolator(interpolator);
        
        //第9个动画
        Animation anim9 = AnimationUtils.loadAnimation(this,
                R.anim.guide_pg1_09);
        anim9.setFillAfter(true);// 设置保持动画最后的状态
        anim9.setInterpolator(interpolator);
        
        //第10个动画
        Animation anim10 = AnimationUtils.loadAnimation(this,
                R.anim.guide_pg1_10);
        anim10.setFillAfter(true);// 设置保持动画最后的状态
        anim10.setInterpolator(interpolator);
        
        //第11个动画
        Animation anim11 = AnimationUtils.loadAnimation(this,
                R.anim.guide_pg1_11);
        anim11.setFillAfter(true);// 设置保持动画最后的状态
        anim11.setInterpolator(interpolator);
        

        // Any animation still attached is cleared first, so each image starts its animation from
        // the first frame.
        guideImage01.clearAnimation();
        guideImage02.clearAnimation();
        guideImage03.clearAnimation();
        guideImage04.clearAnimation();
        guideImage05.clearAnimation();
        guideImage06.clearAnimation();
        guideImage07.clearAnimation();
        guideImage08.clearAnimation();
        guideImage09.clearAnimation();
        guideImage10.clearAnimation();
        guideImage11.clearAnimation();

        // Image n gets animation n, and all eleven start in the same pass; any staggering comes
        // from the anim resources themselves.
        guideImage01.startAnimation(anim1);
        guideImage02.startAnimation(anim2);
        guideImage03.startAnimation(anim3);
        guideImage04.startAnimation(anim4);
        guideImage05.startAnimation(anim5);
        guideImage06.startAnimation(anim6);
        guideImage07.startAnimation(anim7);
        guideImage08.startAnimation(anim8);
        guideImage09.startAnimation(anim9);
        guideImage10.startAnimation(anim10);
        guideImage11.startAnimation(anim11);
    }
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		
        //判断是否存在版本号为key的变量，如果不存在，就是第一次启动引导页
        //第一次启动引导页就使用引导页逻辑，否则直接启动启动页
		SharedPreferences mSharedPreferences = getSharedPreferences("version", Context.MODE_PRIVATE);
		//当前的软件版本信息作为关键值去存储SharedPreferences变量
		try {
			// A failure to read the version name is only printed, and versionKey then stays null.
			versionKey = "v" + AppUtils.getVersionName(context);
		} catch (Exception e) {
			e.printStackTrace();
		}//当前应用的版本名称
		
        //准备好关键数据SharedPreferences对应的key——value对
        boolean firstLogin = mSharedPreferences.getBoolean(versionKey, true);
        
        //逻辑判断:如果当前软件是第一次运行，则开始引导页的流程
        if(firstLogin)
        {
        	// A static flag for other code to read; it is set to true only on the guide path of
        	// this method.
        	BaseVo.IS_NEW_VERSION = true;//记录成新版本的首次运行
        	
            //再次调用SharedPreferences去改变现在写入的版本信息
            //表示程序非第一次运行
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // Written before the guide is built, and commit writes synchronously. Leaving during
            // the guide still counts as seen, so the next launch of this version takes the splash
            // path.
            editor.putBoolean(versionKey, false);
            editor.commit();
            
			//引导页
            initPages();
            
            initEnterButton();
            
        }else{
            
			RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.loading_rl);
			// On the splash path, img_loading becomes the background of loading_rl and the pager
			// is never built.
			contentLayout.setBackgroundResource(R.drawable.img_loading);//设置启动页的图片资源
			
			startSplash();//启动页的计时器
        }
	}
	

}
