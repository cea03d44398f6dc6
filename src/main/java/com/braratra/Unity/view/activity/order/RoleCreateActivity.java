/*
 * A form for creating, editing or removing a staff account in the _User class of the current shop.
 * Name and username are never typed here. In add mode, tapping their rows opens
 * InputResultActivity with request codes 1 and 2, and onActivityResult stores the returned text in
 * the fields and labels. In edit mode the extras prefill both values, the arrows are hidden, and
 * those rows ignore taps. Creating an account generates a random six-digit password, saves it
 * together with the shop's id, and shows it in a dialog before the screen closes.
 */
package com.braratra.Unity.view.activity.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;

import java.security.SecureRandom;
import java.util.HashMap;

public class RoleCreateActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView nameTV;

    @BindView(R.id.username_tv)
    TextView usernameTV;

    @BindView(R.id.right_arrow_1)
    ImageView right1;

    @BindView(R.id.right_arrow_2)
    ImageView right2;

    @BindView(R.id.remove_btn)
    Button removeBtn;

    private String objectId; // 如果objectId 有值，则表示是修改，如果没有，表示添加
    /**
     * name and username hold the values clickSave sends. They come from the extras in edit mode or
     * from InputResultActivity results in add mode, and stay null until one of these sets them.
     */
    private String name;
    private String username;

    @Override
    protected int getLayout() {
        return R.layout.activity_role_create;
    }

    @Override
    protected void initView() {
        setTitle("员工管理");

        // The extras come from RoleActivity's row tap. Their presence alone switches the screen to
        // edit mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            objectId = bundle.getString("objectId");
            name = bundle.getString("name");
            nameTV.setText(name);
            username = bundle.getString("username");
            usernameTV.setText(username);
            right1.setVisibility(View.GONE);
            right2.setVisibility(View.GONE);
        } else {
            // Only add mode shows the "save" label. initListener attaches clickSave to
            // getRightTV() in both modes.
            showRightTitle("保存");
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
    }

    public void clickSave() {

        // name is checked before username. For example, with both missing, only the name toast
        // appears and the method returns before checking username.
        if (name == null || name.length() == 0) {
            Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (username == null || username.length() == 0) {
            Toast.makeText(getContext(), "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }

        // In edit mode the existing account is referenced by objectId, and only username and name
        // are sent. A failure shows the exception's own message.
        if (objectId != null) {
            AVObject object = AVObject.createWithoutData("_User", objectId);
            object.put("username", username);
            object.put("name", name);
            object.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        dismissLoading();
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showError(e.getMessage());
                    }
                }
            });
        } else {
            AVObject object = new AVObject("_User");
            // New accounts get fixed starting values for sex and detail in addition to the entered
            // fields.
            object.put("sex", "男");
            object.put("detail", "我的简介");
            // nextInt(1000000) returns 0 to 999999, and %06d pads it to six digits. For example,
            // 4271 becomes "004271".
            final String password = String.format("%06d", new SecureRandom().nextInt(1000000));
            object.put("password", password);
            object.put("name", name);
            object.put("username", username);
            // The new account takes the creator's shopId, which makes it appear in RoleActivity's
            // shopId query.
            object.put("shopId", AVUser.getCurrentUser().getString("shopId"));
            object.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        dismissLoading();
                        // RESULT_OK is set now, but finish waits for the dialog's only button.
                        // Because the dialog cannot be cancelled, the password is always shown
                        // before the screen closes.
                        setResult(Activity.RESULT_OK);
                        new AlertDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("员工初始密码：" + password)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).setCancelable(false).create().show();
                    } else {
                        showError(e.getMessage());
                    }
                }
            });
        }
    }

    @OnClick({R.id.name_btn, R.id.username_btn, R.id.remove_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.name_btn:
                // Only add mode (objectId null) opens the input screen. In edit mode these taps do
                // nothing.
                if (objectId == null) {
                    HashMap<String, Object> temp = new HashMap<>(); //HashMap 参数传递
                    temp.put("title", "员工姓名");
                    // Request code 1 marks the reply as the name, and code 2 marks it as the
                    // username. onActivityResult relies on these codes.
                    SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(InputResultActivity.class, temp, 1);
                }
                break;
            case R.id.username_btn:
                if (objectId == null) {
                    HashMap<String, Object> temp = new HashMap<>(); //HashMap 参数传递
                    temp.put("title", "员工账号");
                    SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(InputResultActivity.class, temp, 2);
                }
                break;
            case R.id.remove_btn:
                clickRemove();
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the account with this objectId. Loading is dismissed on
     * both outcomes, and success returns RESULT_OK so that RoleActivity reloads. This dialog can
     * still be dismissed with back or an outside tap.
     */
    public void clickRemove() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")//设置对话框的标题
                .setMessage("确定删除该员工？")//设置对话框的内容
                .setNegativeButton("删除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                AVObject avObject = AVObject.createWithoutData("_User", objectId);
                                showLoading();
                                avObject.deleteInBackground(new DeleteCallback() {
                                    @Override
                                    public void done(AVException e) {
                                        dismissLoading();
                                        if (e == null) {
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        } else {
                                            showError("删除失败");
                                        }
                                    }
                                });
                            }
                        }).setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as an InputResultActivity reply. Its "content" extra goes to
        // name for code 1 or to username for code 2, and any other code is ignored.
        if (RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            if (requestCode == 1) {
                name = bundle.getString("content");
                nameTV.setText(name);
            } else if (requestCode == 2) {
                username = bundle.getString("content");
                usernameTV.setText(username);
            }
        }

    }
}
