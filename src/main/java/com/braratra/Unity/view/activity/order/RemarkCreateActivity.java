/*
 * A form for adding, editing or deleting a single remark of the current shop. Receiving extras
 * decides the mode: with extras, the text is prefilled, objectId is set and the delete button is
 * shown. Without extras, objectId stays null and saving creates a new record tied to the user's
 * shopId. A successful save or delete sets RESULT_OK and finishes, which tells RemarkActivity to
 * reload its list.
 */
package com.braratra.Unity.view.activity.order;

import android.app.Activity;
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

public class RemarkCreateActivity extends BaseActivity {

    @BindView(R.id.remove_btn)
    Button removeBtn;

    @BindView(R.id.content_et)
    EditText contentET;

    private String objectId; // 如果objectId 有值，则表示是修改，如果没有，表示添加

    @Override
    protected int getLayout() {
        return R.layout.activity_remark_create;
    }

    @Override
    protected void initView() {
        setTitle("备注设置");

        // RemarkActivity's row tap sends "title" and "objectId". The title prefills the editor,
        // and any extras bundle makes the delete button visible.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contentET.setText(bundle.getString("title"));
            objectId = bundle.getString("objectId");
            removeBtn.setVisibility(View.VISIBLE);
        }

        showRightTitle("保存");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // clickSave is attached to getRightTV() here; initView only sets that view's label.
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
    }

    /**
     * Hides the keyboard, rejects empty text, and then saves. A new remark is created when
     * objectId is null. Otherwise the existing remark is referenced by id and only its name is
     * updated.
     */
    public void clickSave() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus()); //隐藏键盘

        String content = contentET.getText().toString();
        // TextUtils.isEmpty only checks for null or zero length. For example, "   " (three spaces)
        // passes this check and is saved.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
        } else {
            if (objectId == null) {
                // New records carry the user's shopId so that RemarkActivity's shopId query finds
                // them.
                AVObject avObject = new AVObject("remark");
                avObject.put("name", content);
                avObject.put("shopId", AVUser.getCurrentUser().getString("shopId"));
                showLoading();
                avObject.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        dismissLoading();
                        if (e == null) {
                            // RESULT_OK must be set before finish so that RemarkActivity reloads
                            // the list.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showError("保存失败");
                        }
                    }
                });
            } else {
                // createWithoutData refers to the existing record by objectId, so this save sends
                // only name and leaves shopId as stored.
                AVObject avObject = AVObject.createWithoutData("remark", objectId);
                avObject.put("name", content);
                showLoading();
                avObject.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        dismissLoading();
                        if (e == null) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showError("保存失败");
                        }
                    }
                });
            }
        }
    }

    @OnClick({R.id.remove_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.remove_btn:
                // Deletion is confirmed first. setCancelable(false) means the dialog cannot be
                // dismissed with back or an outside tap, so one of its two buttons must be chosen.
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")//设置对话框的标题
                        .setMessage("确定删除该备注？")//设置对话框的内容
                        .setNegativeButton("删除",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Deletion targets the objectId received in the extras.
                                        AVObject avObject = AVObject.createWithoutData("remark", objectId);
                                        showLoading();
                                        avObject.deleteInBackground(new DeleteCallback() {
                                            @Override
                                            public void done(AVException e) {
                                                if (e == null) {
                                                    // As with a save, RESULT_OK makes the list screen
                                                    // reload after the record is gone.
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
                }).setCancelable(false).create().show();
                break;
        }
    }
}
