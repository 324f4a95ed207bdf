// Stand-in for the LianLian mobile pay SDK (a billing service): it answers unpaid unless a test's own
// call to setPaidForTests(true) says otherwise; then it confirms the order to notify_url and answers paid.
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

public class MobileSecurePayer {

    private static volatile boolean paid;

    /** For tests only: makes every later pay() answer paid (true) or unpaid (false, the default). */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    /** Starts a payment for the order in json; the result goes to handler as message what, obj a JSON String. */
    public boolean pay(final String json, final Handler handler, final int what, Activity activity, boolean isTestMode) {
        if (!paid) {
            handler.obtainMessage(what, result("1006", "用户中途取消支付", "FAILURE")).sendToTarget();
            return true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret;
                try {
                    ret = notifyServer(new JSONObject(json)) ? result("0000", "交易成功", "SUCCESS") : result("1007", "商户通知失败", "FAILURE");
                } catch (Exception e) {
                    ret = result("9999", "系统异常", "FAILURE");
                }
                handler.obtainMessage(what, ret).sendToTarget();
            }
        }).start();
        return true;
    }

    /** POSTs the order's fields with result_pay=SUCCESS, form-encoded, to its notify_url. */
    private static boolean notifyServer(JSONObject order) throws Exception {
        order.put("result_pay", "SUCCESS");
        StringBuilder body = new StringBuilder();
        for (Iterator<String> keys = order.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(order.optString(key), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(order.getString("notify_url")).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            return conn.getResponseCode() / 100 == 2;
        } finally {
            conn.disconnect();
        }
    }

    private static String result(String code, String msg, String resultPay) {
        try {
            return new JSONObject().put("ret_code", code).put("ret_msg", msg).put("result_pay", resultPay).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
