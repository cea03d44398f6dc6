/*
 * Creates, edits or deletes a table record. With no extras the screen is in create mode; with
 * extras it edits the table whose objectId was passed, prefilling the category name and name and
 * showing the remove button. The name comes back from InputResultActivity through
 * onActivityResult, and the category is picked from a bottom dialog filled by a cached query for
 * category entries of type 0 in the current shop. Saving, started from the title bar's right text
 * view, updates or inserts the table and finishes with RESULT_OK on success; delete does the same
 * after a confirmation.
 */
package com.braratra.Unity.view.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TableCreateActivity extends BaseActivity {

    @BindView(R.id.category_tv)
    TextView categoryTV;
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.remove_btn)
    Button removeBtn;

    /**
     * Categories for the current shop, loaded on the first category tap and reused afterwards;
     * currentEntity is taken from it by dialog position.
     */
    List<OCategoryEntity> categoryEntityList;
    /**
     * Category picked on this screen; in edit mode it stays null until the user picks one, and
     * then the stored category is left unchanged on save.
     */
    private OCategoryEntity currentEntity;
    /**
     * Id of the table being edited; null means create mode, which decides the branch taken in
     * clickSave.
     */
    private String objectId;
    /**
     * Current table name, set from the extras and replaced by whatever InputResultActivity
     * returns.
     */
    private String name;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        setTitle("台桌");
        categoryEntityList = new ArrayList<>();
        showRightTitle("保存");

        Bundle bundle = getIntent().getExtras();
        // Extras are present only when editing an existing table, so they switch the screen into
        // edit mode.
        if (bundle != null) {
            objectId = bundle.getString("objectId");
            categoryTV.setText(bundle.getString("categoryName"));
            name = bundle.getString("name");
            nameTV.setText(name);
            removeBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // Saving is wired here, on the title bar's right text view, and not through onClick.
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
    }


    @OnClick({R.id.cate_btn, R.id.name_btn, R.id.remove_btn, R.id.right_btn})
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.cate_btn:
                // 显示类型
                clickCategory();
                break;
            case R.id.name_btn:
                // 输入名字
                clickName();
                break;
            case R.id.remove_btn:
                // 删除
                clickRemove();
                break;
            // right_btn clicks do nothing in this switch; saving runs from the listener set in
            // initListener.
            case R.id.right_btn:
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the table by objectId without fetching it first; on
     * success the caller gets RESULT_OK, and on failure a toast is shown and the screen stays
     * open.
     */
    public void clickRemove() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示").setMessage("确定删除该台桌？")
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        AVObject table = AVObject.createWithoutData("table", objectId);
                        showLoading();
                        table.deleteInBackground(new DeleteCallback() {
                            @Override
                            public void done(AVException e) {
                                dismissLoading();
                                if (e == null) {
                                    //删除成功
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    //删除失败
                                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }


    public void clickSave() {
        // Edit mode requires only a name; the category is written only if a new one was picked, so
        // otherwise the table keeps its current categoryId.
        if (objectId != null) {
            if (name == null || name.length() == 0) {
                Toast.makeText(getContext(), "请输入名称", Toast.LENGTH_SHORT).show();
                return;
            }
            showLoading();
            // 更新
            AVObject table = AVObject.createWithoutData("table", objectId);
            table.put("name", name);
            if (currentEntity != null) {
                table.put("categoryId", currentEntity.getObjectId());
            }

            table.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    dismissLoading();
                    if (e == null) {
                        //保存成功
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        //保存失败
                        Toast.makeText(getContext(), "保存失败", Toast.LENGTH_LONG).show();
                    }
                }
            });

        } else {
            // Create mode needs both a category and a name, checked in that order, so with neither
            // set only the category message appears.
            if (currentEntity == null) {
                Toast.makeText(getContext(), "请选择分类", Toast.LENGTH_SHORT).show();
                return;
            }
            if (name == null || name.length() == 0) {
                Toast.makeText(getContext(), "请输入名称", Toast.LENGTH_SHORT).show();
                return;
            }

            AVObject table = new AVObject("table");
            table.put("name", name);
            // New tables are tied to the shop stored on the logged-in user, the same shop used to
            // filter categories.
            table.put("shopId", AVUser.getCurrentUser().getString("shopId"));
            table.put("categoryId", currentEntity.getObjectId());

            showLoading();
            table.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    dismissLoading();
                    if (e == null) {
                        //保存成功
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        //保存失败
                        Toast.makeText(getContext(), "保存失败", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public void clickCategory() {

        // The server is queried only while the cached list is empty, so an empty result triggers
        // another query on the next tap.
        if (categoryEntityList.size() == 0) {
            showLoading();
            AVQuery<AVObject> query = new AVQuery("category");
            query.whereEqualTo("type", 0);
            query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    dismissLoading();
                    if (e == null) {
                        // Clearing before filling keeps the list from doubling if a query result
                        // is applied again.
                        categoryEntityList.clear();
                        for (AVObject object : list) {
                            Gson gson = new Gson();
                            OCategoryEntity model = gson.fromJson(object.toJSONObject().toString(), OCategoryEntity.class);
                            categoryEntityList.add(model);
                        }
                        chooseCategory();
                    } else {
                        showError("获取数据错误");
                    }
                }
            });
        } else {
            chooseCategory();
        }
    }

    /**
     * Dialog rows follow the order of categoryEntityList, so the tapped position indexes the list
     * directly.
     */
    public void chooseCategory() {
        List<String> nameList = new ArrayList<>();
        for (OCategoryEntity category : categoryEntityList) {
            nameList.add(category.getName());
        }

        String[] data = nameList.toArray(new String[nameList.size()]);
        BottomListDialog.Builder builder = new BottomListDialog.Builder(getContext())
                .addMenuListItem(data, new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        currentEntity = categoryEntityList.get(position);
                        categoryTV.setText(currentEntity.getName());
                    }
                });

        builder.show();
    }

    /**
     * Opens the text input screen with its title; the typed name is read back in onActivityResult.
     */
    public void clickName() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", "台桌名称");
        SkipUtil.getInstance(getActivity()).startNewActivityWithParams(InputResultActivity.class, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 0 is used; its content extra becomes both the
        // saved name and the displayed text.
        if (resultCode == RESULT_OK && requestCode == 0) {
            Bundle bundle = data.getExtras();
            String content = bundle.getString("content");
            name = content;
            nameTV.setText(content);

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_table_create;
    }

}
