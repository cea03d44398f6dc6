/*
 * Saves free-text feedback as a "feedback" object on the AVOSCloud backend. The submit button
 * reaches onClick through the click binding. clickSubmit hides the keyboard, refuses an empty text
 * with an error, and otherwise saves in the background behind a loading indicator. The callback
 * closes the indicator, then either toasts success and finishes the screen or shows an error and
 * leaves the text in place for another try.
 */
package com.braratra.Unity.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SystemUtil;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.content_et)
    EditText contentET;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitle("意见反馈");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.submit_btn})
    public void onClick(View v) {
        super.onClick(v);
        // The base class sees every click first; only the submit id goes on to clickSubmit.
        if (v.getId() == R.id.submit_btn) {
            clickSubmit();
        }
    }

    private void clickSubmit() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String content = contentET.getText().toString();
        // TextUtils.isEmpty rejects only a null or zero-length text, so a text made only of spaces
        // is still saved.
        if (TextUtils.isEmpty(content)) {
            showError("请输入反馈内容");
            return;
        }

        AVObject object = new AVObject("feedback");
        object.put("content", content);
        AVUser user = AVUser.getCurrentUser();
        // With nobody logged in, the object is saved without a userId field.
        if (user != null) {
            object.put("userId", user.getObjectId());
        }
        showLoading();
        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if (e == null) {
                    Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showError("提交失败");
                }
            }
        });
    }
}
