/*
 * Creates, renames or deletes a single payType record. initView picks the mode: when extras exist,
 * it fills the text box with the name, keeps the objectId and shows the remove button. Otherwise
 * the screen starts empty for a new entry. A save or a confirmed delete that succeeds sets
 * RESULT_OK and finishes, which tells the list screen to reload.
 */
package com.braratra.Unity.view.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SystemUtil;
import com.braratra.Unity.view.activity.BaseActivity;

public class PayTypeCreateActivity extends BaseActivity {

    @BindView(R.id.content_et)
    EditText contentET;
    @BindView(R.id.remove_btn)
    Button removeBtn;

    /**
     * Stays null in create mode. When set, saving updates that record and the remove button acts
     * on it.
     */
    private String objectId;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_type_create;
    }

    @Override
    protected void initView() {
        setTitle("\u6e20\u9053\u8bbe\u7f6e");
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle counts as edit mode, and the remove button is shown only in that case.
        if (bundle != null) {
            String title = bundle.getString("title");
            contentET.setText(title);
            objectId = bundle.getString("objectId");
            removeBtn.setVisibility(View.VISIBLE);
        }
        // The save action is the right-hand header text, wired to clickSave in initListener.
        showRightTitle("\u4fdd\u5b58");
    }

    @Override
    protected void initListener() {
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSave();
            }
        });
    }

    public void clickSave(){
        // The keyboard is hidden before validation so the toast or loading view is not covered.
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String content = contentET.getText().toString();
        // Only zero-length input is rejected; text made of spaces counts as content and is saved.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "\u8bf7\u8f93\u5165\u5185\u5bb9", Toast.LENGTH_LONG).show();
        } else {
            if (objectId == null) {
                final AVObject avObject = new AVObject("payType");
                avObject.put("name", content);
                // The new record gets the user's shopId so it appears in PayTypeActivity's
                // shop-filtered query.
                avObject.put("shopId", AVUser.getCurrentUser().getString("shopId"));
                showLoading();
                avObject.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        dismissLoading();
                        if (e == null) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError("\u4fdd\u5b58\u5931\u8d25");
                        }
                    }
                });
            } else {
                // Builds a reference to the existing record by id and saves only the name, leaving
                // its other fields unchanged.
                AVObject avObject = AVObject.createWithoutData("payType", objectId);
                avObject.put("name", content);
                showLoading();
                avObject.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        dismissLoading();
                        if (e == null) {
                            // RESULT_OK makes PayTypeActivity query the list again.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError("\u4fdd\u5b58\u5931\u8d25");
                        }
                    }
                });
            }
        }
    }

    /**
     * Nothing is loaded from the network; edit data arrives through the extras read in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.remove_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.remove_btn:
                 // The delete runs only from the dialog's negative button; the positive button
                 // just closes the dialog, and setCancelable(false) means a tap outside does not
                 // dismiss it.
                 new AlertDialog.Builder(getActivity())
                        .setTitle("\u63d0\u793a")
                        .setMessage("\u786e\u5b9a\u5220\u9664\u8be5\u6e20\u9053\uff1f")
                        .setNegativeButton("\u5220\u9664", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by the objectId received in the extras, which is set
                                // whenever the remove button is visible.
                                AVObject avObject = AVObject.createWithoutData("payType", objectId);
                                showLoading();
                                avObject.deleteInBackground(new DeleteCallback() {
                                    @Override
                                    public void done(AVException e) {
                                        if (e == null){
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            showError("\u5220\u9664\u5931\u8d25");
                                        }
                                    }
                                });
                            }
                        })
                        .setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
                break;
        }
    }
}
