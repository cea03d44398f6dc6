/*
 * Signs a user in with account and password through AVUser, or opens registration. Both buttons go
 * through onClick. clickLogin hides the keyboard, checks the account and then the password for
 * emptiness, and calls the backend in the background behind a loading indicator. On success it
 * sets the "isLogin" preference, opens OMainActivity and finishes so that Back does not return
 * here; on failure the screen stays open with an error.
 */
package com.braratra.Unity.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.PreferencesHelper;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.model.util.SystemUtil;
import com.braratra.Unity.view.activity.order.OMainActivity;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.account_et)
    EditText accountET;
    @BindView(R.id.password_et)
    EditText passwordET;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("登录");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.login_btn, R.id.register_tv})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_btn:
                clickLogin();
                break;
            case R.id.register_tv:
                // This screen is not finished here, unlike after a successful login.
                SkipUtil.getInstance(getActivity()).startNewActivity(RegisterActivity.class);
                break;
        }
    }

    private void clickLogin() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String account = accountET.getText().toString();
        final String password = passwordET.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showError("请输入账号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showError("请输入密码");
            return;
        }

        showLoading();
        AVUser.logInInBackground(account, password, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                dismissLoading();
                if (e == null && user != null) {
                    PreferencesHelper.getIntance().putBoolean("isLogin", true);
                    SkipUtil.getInstance(getActivity()).startNewActivity(OMainActivity.class);
                    finish();
                } else if (e != null && e.getCode() == 210) {
                    showError("密码错误");
                } else {
                    showError("账号或密码错误");
                }
            }
        });
    }
}
