/*
 * Lets the signed-in user reset their password with an SMS code. initView fills the phone field
 * from the current AVUser and creates a 60-second countdown. Both buttons route through onClick:
 * the code button asks the cloud SDK to send a reset code to the account's phone and, on success,
 * starts the countdown. The change button checks the three inputs and submits the code with the
 * new password. The countdown is cancelled in onDestroy, so it stops updating the button once the
 * screen goes away.
 */
package com.braratra.Unity.view.activity.order;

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
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SystemUtil;
import com.braratra.Unity.view.activity.BaseActivity;

public class ChangePasswordActivity extends BaseActivity{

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
     * Created in initView and started only after a code has been sent; onDestroy cancels it, so it
     * must exist by then.
     */
    private TimeCount timeCount;


    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        setTitle("修改密码");

        // 60000 ms in total with a 1000 ms interval gives about sixty one-second updates before
        // onFinish re-enables the button.
        timeCount=new TimeCount(60000,1000);

        // Shown for reference; clickCode reads the number from the current user again rather than
        // from this field.
        phoneET.setText(AVUser.getCurrentUser().getMobilePhoneNumber());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.change_btn,R.id.code_btn})
    public void onClick(View v) {
        // Passes the click to BaseActivity first, then handles the two buttons bound here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.code_btn:
                clickCode();
                break;
            case R.id.change_btn:
                clickChange();
                break;
        }
    }
    private void clickCode() {
        SystemUtil.hide_keyboard_from(getContext(),getCurrentFocus());
        showLoading();
        // The countdown starts only when the request succeeds, so a failed send leaves the button
        // clickable for another try.
        AVUser.requestPasswordResetBySmsCodeInBackground(AVUser.getCurrentUser().getMobilePhoneNumber(), new RequestMobileCodeCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if (e==null){
                    Toast.makeText(getContext(),"验证码已发送",Toast.LENGTH_SHORT).show();
                    timeCount.start();
                }else {
                    Toast.makeText(getContext(),"验证码发送失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void clickChange() {
        SystemUtil.hide_keyboard_from(getContext(),getCurrentFocus());
        final String code=codeET.getText().toString();
        final String password=pwET.getText().toString();
        String confirmPassword=pwConET.getText().toString();
        // Checks run in order: empty code, then empty password, then mismatch. The first failure
        // shows its message and nothing is sent. An empty confirm field with a non-empty password
        // fails the equality check.
        if (TextUtils.isEmpty(code)){
            showError("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)){
            showError("请输入密码");
            return;
        }
        if (!password.equals(confirmPassword)){
            showError("两次密码输入不一致");
            return;
        }

        showLoading();
        AVUser.resetPasswordBySmsCodeInBackground(code, password, new UpdatePasswordCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if (e==null){
                    Toast.makeText(getContext(),"修改成功",Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells the calling screen that the password changed before this one
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    Toast.makeText(getContext(),"修改失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Drives the code button. Each tick disables it and shows whole seconds left; for example,
     * 42500 ms becomes 42500/1000 = 42. onFinish restores the label and makes the button clickable
     * again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            codeBtn.setText("获取验证码");
            codeBtn.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            codeBtn.setClickable(false);
            codeBtn.setText(millisUntilFinished /1000+"秒");
        }
    }
}
