/*
 * Registers a user by phone number in two steps. clickCode creates an AVUser with the phone as
 * username and a random UUID password, and on success reports that a code was sent; if sign-up
 * fails with code 214, it requests the phone verification code for that number instead.
 * clickRegister then signs up or logs in with the phone and the typed code, sets the user's chosen
 * password and marks the app as logged in. A shared TimeCount runs for 60 seconds after each sent
 * code and keeps the code button disabled meanwhile. Both steps show a loading indicator, and
 * every callback path dismisses it.
 */
package com.braratra.Unity.view.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.avos.avoscloud.SignUpCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.PreferencesHelper;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.model.util.SystemUtil;
import com.braratra.Unity.view.activity.order.OMainActivity;

import java.util.UUID;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.pw_et)
    EditText pwET;
    @BindView(R.id.pw_v_et)
    EditText pwConET;
    @BindView(R.id.phone_et)
    EditText phoneET;
    @BindView(R.id.code_et)
    EditText codeET;
    @BindView(R.id.code_btn)
    Button codeBtn;

    /**
     * Created in initView and started after each successful code request; onDestroy cancels it, so
     * it must exist before any click or teardown happens.
     */
    private TimeCount timeCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setTitle("注册");
        // Runs 60000 ms in total with one tick every 1000 ms; onTick shows the seconds left, and
        // onFinish restores the button.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.code_btn, R.id.register_btn})
    public void onClick(View v) {
        // The base class handles the click first; the switch only adds handling for the two
        // buttons named in the annotation.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.code_btn:
                clickCode();
                break;
            case R.id.register_btn:
                clickRegister();
                break;
        }
    }

    private void clickCode() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        final String phone = phoneET.getText().toString();

        // An invalid number stops here, before any network call, so no user is created for it.
        if (!SystemUtil.isMobileNO(phone)) {
            Toast.makeText(getContext(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }

        AVUser user = new AVUser();// 新建AVUser对象实例
        user.setUsername(phone);// 设置用户名
        user.setPassword(UUID.randomUUID().toString());// 注册时再设置用户自己的密码
        // The phone is also stored as mobilePhoneNumber, and name and sex get defaults that
        // UserInfoActivity later shows and lets the user edit.
        user.put("mobilePhoneNumber", phone);
        user.put("name", phone);
        user.put("sex", "男");


        // Every branch of the callbacks below calls dismissLoading, including the nested resend
        // path.
        showLoading();
        user.signUpInBackground(new SignUpCallback() {
            public void done(AVException e) {
                if (e == null) {
                    // 注册成功
                    dismissLoading();

                    Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    // The countdown starts only after a success, so the button stays usable when
                    // sending fails.
                    timeCount.start();
                } else if (e.getCode() == 214) {
                    // Reached when sign-up fails with code 214. Rather than creating the user,
                    // this requests the code for the phone number, and on success it starts the
                    // same countdown.
                    AVUser.requestMobilePhoneVerifyInBackground(phone, new RequestMobileCodeCallback() {
                        @Override
                        public void done(AVException e) {
                            if (e == null) {
                                dismissLoading();

                                Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                                timeCount.start();

                            } else {
                                dismissLoading();
                                Toast.makeText(getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Any other sign-up error ends without a countdown, so the user can retry at
                    // once.
                    dismissLoading();
                    Toast.makeText(getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks phone, code, password and match in that order; the first failure shows its message
     * and returns, so each click shows at most one error. The phone format is not checked again
     * here.
     */
    private void clickRegister() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        final String code = codeET.getText().toString();
        final String phone = phoneET.getText().toString();
        final String password = pwET.getText().toString();
        String confirmPassword = pwConET.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showError("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showError("请输入密码");
            return;
        }

        // An empty confirmation fails here too, because password is already known to be non-empty.
        if (!password.equals(confirmPassword)) {
            showError("两次密码输入不一致");
            return;
        }


        showLoading();
        // The server checks the phone together with the code sent by clickCode; the result
        // callback runs dismissLoading before either outcome is handled.
        AVUser.signUpOrLoginByMobilePhoneInBackground(phone, code, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                dismissLoading();
                if (e == null) {

                    Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
                    // Replaces the random UUID password set in clickCode with the one typed here.
                    // The save has no callback, and the screen moves on at once.
                    user.setPassword(password);
                    user.saveInBackground();

                    // WelcomeActivity.pushToMain reads this flag to choose OMainActivity over
                    // LoginActivity on later starts.
                    PreferencesHelper.getIntance().putBoolean("isLogin", true);
                    SkipUtil.getInstance(getActivity()).startNewActivity(OMainActivity.class);
                    finish();
                } else {
                    Toast.makeText(getContext(), "注册失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending ticks from touching codeBtn after the activity is
        // destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Drives codeBtn from the timer: each tick keeps it unclickable and shows the seconds left,
     * and onFinish restores the label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeBtn.setText("获取验证码");
            codeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeBtn.setClickable(false);
            // Integer division truncates, so 59400 ms left shows as 59秒 and 999 ms shows as 0秒.
            codeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
