/*
 * Checks a drawn gesture against the one LockSetupActivity saved, then acts on the mode given by
 * boolean intent extras. LockPatternView calls onPattern on finger up. The stored pattern and the
 * saved session live in prefs "hqb", which LockSetupActivity writes. A wrong gesture only changes
 * the hint, so the screen stays for another try. A right one always ends in finish().
 */
package com.rd.sfqz.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.OauthTokenVo;

/**
 * 手势密码解锁, against prefs "hqb" GESTURE_LOCK_KEY + "_" + UID. On success, by intent extra:
 * GESTURE_LOCK_LOGIN restores the saved session and opens the main tabs; GESTURE_LOCK_CLOSE
 * removes the gesture; GESTURE_LOCK_MODIFY opens LockSetupActivity; no extra is the lock timeout.
 * Any unlock sets IS_HQB back to true. A plain Activity, so BaseActivity.onResume does not start
 * it again.
 */
public class LockActivity extends Activity implements LockPatternView.OnPatternListener {
    private SharedPreferences prefs;
    private TextView hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        prefs = getSharedPreferences("hqb", MODE_PRIVATE);
        hintText = (TextView) findViewById(R.id.lock_tv_hint);
        ((LockPatternView) findViewById(R.id.lock_pattern)).setOnPatternListener(this);
    }

    @Override
    public void onPattern(String pattern) {
        // Built from UID as it is on entry. The login branch below changes UID only after this key
        // has been used.
        String key = BaseVo.GESTURE_LOCK_KEY + "_" + BaseVo.UID;
        Intent intent = getIntent();
        // With no gesture saved under this key, the lookup gives null, which never equals a drawn
        // pattern, so every try counts as wrong.
        if (!pattern.equals(prefs.getString(key, null))) {
            hintText.setText(R.string.gesture_wrong);
            return;
        }
        // Any unlock ends a due lock, so the next resume does not ask again.
        prefs.edit().putBoolean(BaseVo.IS_HQB, true).commit();
        // LOGIN is tested before CLOSE and MODIFY, so if several extras are true only the first
        // match runs.
        if (intent.getBooleanExtra(BaseVo.GESTURE_LOCK_LOGIN, false)) {
            OauthTokenVo.InformationEntity info = new OauthTokenVo.InformationEntity();
            // Rebuilds the session from the values saved at setup. A missing GESTURE_UID reads as
            // -1.
            info.setUid(prefs.getInt(BaseVo.GESTURE_UID, -1));
            info.setExpires_in(prefs.getString(BaseVo.GESTURE_EXPIRES_IN, null));
            info.setOauth_token(prefs.getString(BaseVo.GESTURE_OAUTH_TOKEN, null));
            info.setRefresh_token(prefs.getString(BaseVo.GESTURE_REFRESH_TOKEN, null));
            OauthTokenVo token = new OauthTokenVo();
            token.setInformation(info);
            ((BaseApplication) getApplication()).setOauthToken(token);
            // UID becomes the saved id as decimal text, e.g. 42 gives "42".
            BaseVo.UID = info.getUid() + "";
            startActivity(new Intent(this, MainTabActivity.class));
        } else if (intent.getBooleanExtra(BaseVo.GESTURE_LOCK_CLOSE, false)) {
            prefs.edit().remove(key).commit();
        } else if (intent.getBooleanExtra(BaseVo.GESTURE_LOCK_MODIFY, false)) {
            startActivity(new Intent(this, LockSetupActivity.class));
        }
        // Reached after every branch, including the case with no extra, so the lock screen closes
        // once the gesture matches.
        finish();
    }

    /** Without a mode extra the lock guards the app, so back only sends the task behind. */
    @Override
    public void onBackPressed() {
        if (getIntent().getExtras() == null) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
