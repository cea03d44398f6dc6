/*
 * Creates or renames the shop linked to the current user. initData reads a shopId from the user;
 * when one is present, it loads that shop object and fills the name field. Saving either updates
 * that existing object or creates a new one, then writes the object's id back onto the user. A
 * first-time creation opens OMainActivity before closing this screen, while an edit just closes
 * it.
 */
package com.braratra.Unity.view.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.model.util.SystemUtil;
import com.braratra.Unity.view.activity.BaseActivity;

public class CreateShopActivity extends BaseActivity {

    @BindView(R.id.name_et)
    EditText nameET;

    /**
     * Null means the user had no shop when the screen loaded. It is set only in initData and later
     * decides between update and create, and where to go after saving.
     */
    private String shopId;

    @Override
    protected int getLayout() {
        return R.layout.activity_create_shop;
    }

    @Override
    protected void initView() {

        setTitle("店铺信息");
    }

    @Override
    protected void initData() {
        // Only a user with a stored shopId triggers a fetch; without one, the field stays empty
        // for a new shop.
        if (AVUser.getCurrentUser().getString("shopId")!=null){
            shopId=AVUser.getCurrentUser().getString("shopId");
            showLoading();
            AVQuery<AVObject>query=new AVQuery<>("shop");
            query.getInBackground(shopId, new GetCallback<AVObject>() {
                @Override
                public void done(AVObject avObject, AVException e) {
                    dismissLoading();
                    if (e==null){
                        nameET.setText(avObject.getString("shopName"));
                    }else {
                        showError(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.create_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_btn:
                clickCreate();
                break;
        }
    }

    private void clickCreate() {
        SystemUtil.hide_keyboard_from(getContext(),getCurrentFocus());
        final String name=nameET.getText().toString();
        if (TextUtils.isEmpty(name)){
            showError("请输入店铺名称");
            return;
        }
      final   AVObject avObject;
        if (shopId!=null){
             // createWithoutData refers to the existing record by id, so the save sends the fields
             // put on it, here shopName.
             avObject= AVObject.createWithoutData("shop",shopId);

        }else {
             avObject=new AVObject("shop");
        }
        avObject.put("shopName",name);
        showLoading();
        avObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if (e==null){
                    // For a new object, the save assigns the id, so it is read here in the
                    // callback. For an existing shop, the same id is written again.
                    AVUser.getCurrentUser().put("shopId",avObject.getObjectId());
                    AVUser.getCurrentUser().saveInBackground();

                    // shopId still holds the value from before the save, so null here means the
                    // shop was just created.
                    if (shopId==null){
                        SkipUtil.getInstance(getActivity()).startNewActivity(OMainActivity.class);
                        finish();
                    }else {
                        finish();

                    }
                }else {
                    showError("保存错误");
                }
            }
        });
    }
}
