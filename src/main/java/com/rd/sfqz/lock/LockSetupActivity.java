/*
 * Records a new gesture in two passes and saves it with the current session. firstPattern drives a
 * two-step flow: the first pass is checked for length, and the second must equal it. A match
 * writes the gesture and the session values into the inherited prefs and finishes, for
 * LockActivity to read later.
 */
package com.rd.sfqz.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.OauthTokenVo;

/**
 * 设置手势密码: the pattern (at least 4 dots) is drawn twice and must match. It is saved in prefs
 * "hqb" under GESTURE_LOCK_KEY + "_" + UID, with GESTURE_UID and the token keys the splash reads
 * to unlock on the next start.
 */
public class LockSetupActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    private TextView hintText;
    // 第一次绘制的手势, null until a first pattern of 4 or more dots
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        hintText = (TextView) findViewById(R.id.lock_tv_hint);
        ((LockPatternView) findViewById(R.id.lock_pattern)).setOnPatternListener(this);
    }

    @Override
    public void onPattern(String pattern) {
        if (firstPattern == null) {
            // There is one digit per dot, so the length is the dot count: "123" is refused and
            // "1235" accepted. The second pass needs no check because it must equal the first.
            if (pattern.length() < 4) {
                hintText.setText(R.string.gesture_too_short);
            } else {
                firstPattern = pattern;
                hintText.setText(R.string.gesture_draw_again);
            }
        } else if (!firstPattern.equals(pattern)) {
            // A mismatch drops the first pattern, so both passes start over.
            firstPattern = null;
            hintText.setText(R.string.gesture_not_match);
        } else {
            // Needs a signed-in session: getOauthToken() must hold information, and UID must be
            // decimal text, because Integer.parseInt throws NumberFormatException otherwise.
            OauthTokenVo.InformationEntity info = app.getOauthToken().getInformation();
            prefs.edit().putString(BaseVo.GESTURE_LOCK_KEY + "_" + BaseVo.UID, pattern)
                    .putInt(BaseVo.GESTURE_UID, Integer.parseInt(BaseVo.UID))
                    .putString(BaseVo.GESTURE_EXPIRES_IN, info.getExpires_in())
                    .putString(BaseVo.GESTURE_OAUTH_TOKEN, info.getOauth_token())
                    .putString(BaseVo.GESTURE_REFRESH_TOKEN, info.getRefresh_token()).commit();
            finish();
        }
    }
}
