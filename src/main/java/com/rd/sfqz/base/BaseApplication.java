/*
 * Application object holding state shared by the BaseActivity screens: the current OAuth token,
 * the main tab screen, and the lock-timer flags that onResume clears and onStop arms. onCreate
 * initialises the push SDK, opens the preference file the activities also use, and records the
 * screen size in BaseVo.
 */
package com.rd.sfqz.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.OauthTokenVo;

import java.util.Timer;

public class BaseApplication extends Application {
    private SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * 和后台服务之间的交付凭证
     */
    private OauthTokenVo oauthToken;
    private MainTabActivity mainTabActivity = null;

    public MainTabActivity getMainTabActivity() {
        return mainTabActivity;
    }

    public void setMainTabActivity(MainTabActivity mainTabActivity) {
        this.mainTabActivity = mainTabActivity;
    }

    /**
     * Storing a token also sets BaseVo.UID; passing null clears the token but leaves UID at its
     * previous value.
     */
    public void setOauthToken(OauthTokenVo oauthToken) {
        this.oauthToken = oauthToken;
        if (oauthToken != null)
            BaseVo.UID = oauthToken.getInformation().getUid() + "";
    }

    public OauthTokenVo getOauthToken() {
        return oauthToken;
    }

    /**
     * 锁屏控制
     */
    Timer lockTimer = new Timer(); // 用于实现计时器的开始与结束

    int lockCounter = 0;

    boolean lockActive = false;


    private boolean timerStarted = false;//只启动一次

    Handler handler = new TimerHandler(this);


    /**
     * Each call sets lockActive, but the HeartbeatTask is scheduled only on the first call, with a
     * one-second delay and a one-second period, so repeated backgrounding never adds a second
     * task.
     */
    public void startLockTimer() {
        lockActive = true;
        if (!timerStarted) {
            lockTimer.schedule(new HeartbeatTask(this), 1000, 1000);
        }
        timerStarted = true;
    }


    public void resetLockState() {
        lockActive = false;
        lockCounter = 0;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        prefs = getSharedPreferences("hqb", MODE_PRIVATE);
        editor = prefs.edit();
        //获取到屏幕的宽和高  以备以后使用
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        BaseVo.appWidth = wm.getDefaultDisplay().getWidth();
        BaseVo.appHeight = wm.getDefaultDisplay().getHeight();
    }

}
