/*
 * Lets the user change their password. onCreate lays out the screen, sets up the title bar and
 * finds the three password inputs. The title bar's right-hand confirm text gets a
 * ModifyPwdClickListener built with this activity. submit checks the network and queues a POST to
 * URL_PWD_UPDATE with response and error listeners. Nothing in this class calls submit, so it runs
 * only when other code in the package calls it.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

public class ModifyPwdActivity extends BaseActivity {

    Context context = ModifyPwdActivity.this;
    /**
     * The inputs and the three password strings are package-private, so other classes in this
     * package can reach them through the activity.
     */
    EditText oldPwdInput;
    EditText newPwdInput;
    EditText rePwdInput;
    String oldPassword;
    String newPassword;
    String confirmPassword;

    private void initTitleBar() {
        TextView centerText = (TextView) findViewById(R.id.layout_bar_tv_center);
        centerText.setText(R.string.midofy_password);
        centerText.setVisibility(View.VISIBLE);
        TextView leftText = (TextView) findViewById(R.id.layout_bar_tv_left);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(R.string.cancel);
        ImageView leftIcon = (ImageView) findViewById(R.id.layout_bar_iv_left);
        leftIcon.setVisibility(View.VISIBLE);
        TextView rightText = (TextView) findViewById(R.id.layout_bar_tv_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.confirm);
        // The listener is given the activity, which lets it reach submit and the package-visible
        // fields.
        rightText.setOnClickListener(new ModifyPwdClickListener(ModifyPwdActivity.this));
    }

    private void initViews() {
        oldPwdInput = (EditText) findViewById(R.id.modify_pwd_tv_oldpwd);
        newPwdInput = (EditText) findViewById(R.id.modify_pwd_tv_newpwd);
        rePwdInput = (EditText) findViewById(R.id.modify_pwd_tv_re_newpwd);
    }

    /**
     * With no network the user gets a toast and no request is sent. The tag set below lets this
     * screen's requests be cancelled as a group through the Volley queue.
     */
    final void submit() {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
        } else {
            Request request = new ModifyPwdRequest(ModifyPwdActivity.this, Request.Method.POST, BaseVo.URL_PWD_UPDATE,
                    new ModifyPwdResponseListener(ModifyPwdActivity.this), new ModifyPwdErrorListener(ModifyPwdActivity.this));
            request.setTag("ModifyPwdActivity");
            requestQueue.add(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initTitleBar();
        initViews();
    }

}
