/*
 * Base activity that the app's screens build on. onCreate wires up the shared application object,
 * the preference file, the dialog manager and the Volley request queue, and the request helpers
 * depend on that setup. Requests carry form parameters from buildSignedParams plus an OAuth token
 * held by BaseApplication. A share request that returns res_code 3 triggers refreshToken, whose
 * success listener stores the new token and runs the saved retryCallback to repeat the share
 * request. onResume clears the lock state and may open LockActivity, while onStop cancels this
 * activity's requests and arms the application's lock timer when another package is in front.
 */
package com.rd.sfqz.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.dialog.DialogManager;
import com.rd.sfqz.lock.LockActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.OauthTokenVo;
import com.rd.sfqz.model.ShareVo;
import com.rd.sfqz.util.AppManager;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.util.VolleyHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends Activity {
    /**
     * Opened in onCreate on the "hqb" preference file, the same file that onResume, onStop and
     * BaseApplication read.
     */
    public SharedPreferences prefs;
    public DialogManager dialogFactory = null;
    /**
     * Created on demand by the refresh and share listeners; each checks for null first, so a
     * further failure while this field holds a dialog does not create another notice dialog.
     */
    public Dialog errorDialog;
    public Dialog hintDialog = null;

    public BaseApplication app;

    /**
     * 刷新token的成功返回接口
     */
    private class RefreshTokenResponseListener implements Response.Listener<String> {

        /**
         * Handles the refresh-token reply: res_code 1 stores the new token and then replays the
         * request that needed it through retryCallback; any other code, or any exception, shows
         * the notice dialog instead.
         */
        @Override
        public void onResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                // optInt yields 0 when res_code is missing or not a number, so such a reply takes
                // the default branch.
                int resCode = json.optInt("res_code");
                switch (resCode) {
                    case 1:

                        Gson gson = new Gson();
                        OauthTokenVo oauthTokenVo = gson.fromJson(response, OauthTokenVo.class);
                        // BaseVo.UID is set here and again inside setOauthToken; onResume builds
                        // the per-user gesture key from it.
                        BaseVo.UID = oauthTokenVo.getInformation().getUid() + "";
                        app.setOauthToken(oauthTokenVo);
                        /**
                         * 执行重试回调
                         */
                        retryCallback.onComplete();

                        break;
                    default:
                        if (errorDialog == null) {
                            errorDialog = dialogFactory.showNoticeDialog(context);
                            errorDialog.show();
                        }
                }
            } catch (Exception e) {
                // The try also covers retryCallback.onComplete, so an exception thrown by the
                // replayed request, or a null retryCallback, ends up here too.
                if (errorDialog == null) {
                    errorDialog = dialogFactory.showNoticeDialog(context);
                    errorDialog.show();
                }
            }
        }

        /**
         * Caller-supplied context used to build the notice dialog; it is the context passed to
         * refreshToken.
         */
        Context context;

        public RefreshTokenResponseListener(Context context) {
            this.context = context;
        }
    }

    /**
     * 刷新token的发送请求对象
     */
    private class RefreshTokenRequest extends StringRequest {

        public RefreshTokenRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
        }


        /**
         * Volley calls getParams when it builds the POST body, so the token is read at send time,
         * not when the request object is created.
         */
        @Override
        protected Map<String, String> getParams() {
            // The refresh call is signed over an empty token string rather than over the current
            // OAuth token.
            HashMap<String, String> params = buildSignedParams("");
            String refreshToken = "";
            if (AppUtils.isNotNull(app.getOauthToken())) {
                refreshToken = app.getOauthToken().getInformation().getRefresh_token();
            }
            // When no token is stored, refresh_token is still sent, as an empty string.
            params.put("refresh_token", refreshToken);
            return params;
        }
    }


    /**
     * @param appContext
     * @param callback
     * @return void
     * @description 刷新Token的基本方法
     */
    public void refreshToken(Context appContext, Callback callback) {
        /**
         * 设置重试回掉
         */
        retryCallback = callback;
        /**
         * 构建发送请求对象
         */
        RefreshTokenRequest refreshRequest = new RefreshTokenRequest(Request.Method.POST, BaseVo.URL_REFRESH_TOKEN,
                new RefreshTokenResponseListener(appContext),
                new RefreshTokenErrorListener());
        /**
         * 设置请求标签
         */
        refreshRequest.setTag(this);
        /**
         * 发送请求
         */
        requestQueue.add(refreshRequest);
    }

    private class RefreshTokenErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // The retry callback can't run, so the user is told that the request failed.
            Toast.makeText(BaseActivity.this, getString(R.string.http_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds only the latest callback: a second refreshToken call before the first reply arrives
     * replaces it, and whichever reply comes first runs the newer one.
     */
    Callback retryCallback;

    /**
     * 自定义请求队列
     */
    public RequestQueue requestQueue;

    /**
     * 分享APP的成功返回接口
     */
    private class ShareResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            AppUtils.log("MyActivity", "requestShare= " + response);
            // When AppUtils.isNotEmpty rejects the body, the listener returns without showing any
            // message.
            if (AppUtils.isNotEmpty(response)) {
                try {
                    JSONObject json = new JSONObject(response);
                    int resCode = json.optInt("res_code");
                    switch (resCode) {
                        case 1://成功
                            Gson gson = new Gson();
                            ShareVo shareVo = gson.fromJson(response, ShareVo.class);
                            if (AppUtils.isNotNull(shareVo) && AppUtils.isNotNull(shareVo.getInformation())) {
                                // The share link is BaseVo.URL followed directly by share_url,
                                // with no separator inserted; the dialog is shown only when both
                                // the parsed object and its information are non-null.
                                Dialog dialog = dialogFactory.showShareDialog(context, shareVo.getInformation().getTitle(), shareVo.getInformation().getContent(), BaseVo.URL + shareVo.getInformation().getShare_url());
                                dialog.show();
                            }
                            break;
                        case 0://未成功
                            // Code 0 also covers a reply with no numeric res_code, since optInt
                            // returns 0; a toast appears only when res_msg is present and
                            // non-empty.
                            if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
                                Toast.makeText(context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 2://appkey错误
                            Toast.makeText(context, getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                            break;
                        // Token expired: after a successful refresh the callback calls
                        // requestShareInfo again with the same context, which builds a fresh
                        // ShareRequest whose getParams reads the newly stored token.
                        case 3://token过期
                            /**
                             * 执行
                             */
                            refreshToken(context, new Callback() {
                                @Override
                                public void onComplete() {
                                    requestShareInfo(context);
                                }
                            });
                            break;
                        case 4://token验证失败
                            if (errorDialog == null) {
                                errorDialog = dialogFactory.showNoticeDialog(context);
                                errorDialog.show();
                            }
                            break;
                        case 5://验签失败
                            Toast.makeText(context, getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse failures, a res_msg read that throws, or an exception while building a
                    // dialog all end here with the data-analysis toast.
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
                }
            }
        }

        Context context;

        public ShareResponseListener(Context context) {
            this.context = context;
        }
    }

    /**
     * 分享APP的失败返回接口
     */
    private class ShareErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            AppUtils.log("MyActivity", "onErrorResponse");
            Toast.makeText(context, getString(R.string.http_error), Toast.LENGTH_SHORT)
                    .show();
        }

        Context context;

        public ShareErrorListener(Context context) {
            this.context = context;
        }

    }

    /**
     * 分享APP的发送请求对象
     */
    private class ShareRequest extends StringRequest {

        public ShareRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
        }

        /**
         * Unlike the refresh request, the signature here is computed over the current OAuth token,
         * and the same token is sent as oauth_token; with no stored token, both use an empty
         * string.
         */
        @Override
        protected Map<String, String> getParams() {
            String oauthToken = "";
            if (AppUtils.isNotNull(app.getOauthToken())) {
                oauthToken = app.getOauthToken().getInformation().getOauth_token();
            }
            HashMap<String, String> params = buildSignedParams(oauthToken);
            params.put("oauth_token", oauthToken);
            return params;
        }
    }

    /**
     * @param appContext
     * @return
     * @description 获取分享APP信息的基本方法
     */
    public void requestShareInfo(Context appContext) {
        /**
         * 测试网络连接
         */
        if (AppUtils.isNetworkAvailable(appContext)) {
            /**
             * 构建发送请求对象
             */
            ShareRequest request = new ShareRequest(Request.Method.POST, BaseVo.URL_APP_SHARE,
                    new ShareResponseListener(appContext),
                    new ShareErrorListener(appContext));
            /**
             * 设置请求标签
             */
            request.setTag(this);
            /**
             * 发送请求
             */
            requestQueue.add(request);
        } else {
            // Without a network the request is never queued, so neither listener runs.
            Toast.makeText(appContext, getString(R.string.http_failure), Toast
                    .LENGTH_SHORT).show();
        }
    }

    /**
     * @param swipeRefreshView
     * @return void
     * @description 停止刷新下拉列表
     */
    public void stopRefreshing(SwipeRefreshLayout swipeRefreshView) {
        // A null layout, or one that is not refreshing, is left as it is.
        if (swipeRefreshView != null && swipeRefreshView.isRefreshing()) {
            swipeRefreshView.setRefreshing(false);
        }
    }

    /**
     * @param dialog
     * @return void
     * @description 关闭加载框
     */
    public void stopLoading(Dialog dialog) {
        // A null dialog, or one already hidden, is left as it is.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * @param loadingView
     * @param indicateText
     * @param loadEmptyView
     * @param loadState
     * @param page
     * @return void
     * @description 记载状态
     */
    public void showLoadState(LinearLayout loadingView, ProgressBar indicateProgress, TextView indicateText, TextView loadEmptyView, int loadState, boolean hasMore, int page) {
        // loadState 0 shows the footer with progress and loading text and hides the empty view; 1
        // finishes a load; -1 shows the empty view and hides the footer's progress and text
        // without hiding loadingView itself; any other value changes nothing.
        switch (loadState) {
            case 0:
                indicateProgress.setVisibility(View.VISIBLE);
                indicateText.setText(getString(R.string.loading_data));
                indicateText.setVisibility(View.VISIBLE);
                loadEmptyView.setVisibility(View.GONE);
                /**
                 * 显示加载中正在加载数据
                 */
                loadingView.setVisibility(View.VISIBLE);
                break;
            case 1:
                /**
                 * 判断是否还有更多数据
                 */
                if (!hasMore || page <= 1) {
                    loadingView.setVisibility(View.GONE);
                } else {
                    indicateProgress.setVisibility(View.GONE);
                    indicateText.setText(getString(R.string.all_the_data));
                }
                break;
            case -1:
                indicateProgress.setVisibility(View.GONE);
                indicateText.setVisibility(View.GONE);
                loadEmptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * @return HashMap
     * @description 请求参数封装
     */
    public HashMap<String, String> buildSignedParams(String oauthToken) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Seconds rather than milliseconds, e.g. 5999 ms gives 5; this one value is passed to
        // getSign and also sent as ts, so the two always agree.
        long ts = System.currentTimeMillis() / 1000;
        /**
         * 构建签名
         */
        String signa = AppUtils.getSign(ts, oauthToken);
        params.put("ts", ts + "");
        // The remaining parameters are constants and are sent unchanged on every signed request.
        params.put("appkey", "YOUR_APP_KEY");
        params.put("version", "2.0");
        params.put("sign_method", "MD5");
        params.put("signa", signa);
        return params;
    }

    /**
     * @param savedInstanceState
     * @return void
     * @description BaseActivity入口函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields set below are used by the helpers in this class: refreshToken and
        // requestShareInfo need requestQueue, getParams needs app, and the listeners need
        // dialogFactory, so none of them can be called before this method runs.
        super.onCreate(savedInstanceState);
        /**
         * 把Activity添加进AppManage中进行管理
         */

        AppManager.getInstance().addActivity(this);
        /**
         * 初始化BaseApplication
         */
        app = (BaseApplication) getApplication();
        /**
         * 获取SharedPreferences
         */
        prefs = getSharedPreferences("hqb", Context.MODE_PRIVATE);
        /**
         * 实例化DialogFactory
         */
        dialogFactory = new DialogManager();
        /**
         * 获取自定义请求队列
         */
        requestQueue = VolleyHelper.getInstance(this.getApplicationContext()).getRequestQueue();
    }

    /**
     * @param view
     * @return void
     * @description 默认返回Button的点击事件处理函数
     */
    public void onFinishClick(View view) {
        /**
         * 结束Activity
         */
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The push SDK's pause call is paired with its resume call in onResume.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        // Clears the share flag on return, so that a later onStop is no longer held back by it
        // when arming the lock timer.
        if (BaseVo.IS_SHARE) {
            BaseVo.IS_SHARE = false;
        }
        // Returning to any screen resets lockActive and lockCounter in BaseApplication.
        app.resetLockState();
        SharedPreferences prefGesture = getSharedPreferences("hqb", MODE_PRIVATE);
        // The gesture is stored per user under GESTURE_LOCK_KEY joined to BaseVo.UID with an
        // underscore, so the lookup depends on UID having been set from the token.
        String gesture = prefGesture.getString(BaseVo.GESTURE_LOCK_KEY + "_" + BaseVo.UID, null);
        // A missing IS_HQB entry reads as true, which keeps the lock screen from opening.
        boolean isHqb = prefGesture.getBoolean(BaseVo.IS_HQB, true);
        // LockActivity opens only when this user has a stored gesture and IS_HQB is false.
        if (gesture != null && !isHqb) {
            Intent intent = new Intent();
            intent.setClass(this, LockActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 停止Activity
     */
    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
        // This activity's refresh and share requests are tagged with it, so both are cancelled here
        // and their callbacks will not run after stop; other activities' requests go on.
        if (requestQueue != null)
            requestQueue.cancelAll(this);

        // getRunningTasks(1) returns at most the front task; its top activity tells whether this
        // app is still in front after the stop.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks.size() > 0) {
            // Example: pressing Home puts another package on top, so the timer may start; opening
            // another screen of this app keeps this package on top and skips the timer.
            if (!"com.rd.sfqz".equals(tasks.get(0).topActivity.getPackageName())) {
                String gesture = getSharedPreferences("hqb", MODE_PRIVATE).getString(BaseVo.GESTURE_LOCK_KEY + "_" + BaseVo.UID, null);
                // Any one of the three BaseVo flags holds the timer off, and a user with no stored
                // gesture never starts it.
                if (gesture != null && !BaseVo.IS_CHOOSE_PHONE && !BaseVo.IS_SHARE && !BaseVo.IS_DONOT_GESTURE) {
                    app.startLockTimer();
                }
            }
        }

    }

}
