/*
 * Shows the other user accounts that share the logged-in user's shopId and opens
 * RoleCreateActivity to add or edit one. The adapter wraps the entities list, and requestData
 * clears and refills that list in place. A row tap sends username, name and objectId, the right
 * button opens an empty form, and an OK result reloads the list. initListener registers on
 * adapter, so initView must run first.
 */
package com.braratra.Unity.view.activity.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.UserEntity;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.RoleAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoleActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    RoleAdapter adapter;
    /**
     * The adapter and the row listener share this list, so a tapped index maps straight to an
     * account. It is refilled in place and never reassigned.
     */
    private List<UserEntity> entities;

    @Override
    protected int getLayout() {
        // This screen uses the same layout as the remark list.
        return R.layout.activity_remark;
    }

    @Override
    protected void initView() {
        setTitle("角色设置");
        showRightBtn();

        entities = new ArrayList<>();
        adapter = new RoleAdapter(entities, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        requestData();
    }

    public void requestData() {
        showLoading();
        // Queries the _User class for accounts with the current user's shopId, excluding the
        // current user's own objectId so that the user never appears in the list.
        AVQuery<AVObject> query = new AVQuery<>("_User");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.whereNotEqualTo("objectId", AVUser.getCurrentUser().getObjectId());
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {
                    // Clearing first stops reloads from duplicating rows. A failed load leaves the
                    // old rows in place.
                    entities.clear();
                    for (AVObject item : list) {
                        // Each account goes through its JSON form into UserEntity, so only keys
                        // that match its fields are kept.
                        UserEntity entity = new Gson().fromJson(item.toJSONObject().toString(), UserEntity.class);
                        entities.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showError("获取数据错误");
                }

            }
        });
    }

    @Override
    protected void initListener() {
        adapter.onClickListener(new RoleAdapter.MyClickListener() {
            @Override
            public void clickIndex(int index) {
                UserEntity entity = entities.get(index);
                HashMap<String, Object> temp = new HashMap<>(); //HashMap 参数传递
                // RoleCreateActivity reads these three keys. Receiving extras puts it into edit
                // mode.
                temp.put("username", entity.getUsername());
                temp.put("name", entity.getName());
                temp.put("objectId", entity.getObjectId());
                SkipUtil.getInstance(getActivity()).startNewActivityWithParams(RoleCreateActivity.class, temp);
            }
        });
    }

    @OnClick({R.id.right_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                // Without extras, RoleCreateActivity opens in add mode with the save action shown.
                SkipUtil.getInstance(getActivity()).startNewActivity(RoleCreateActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only for request code 0 with RESULT_OK, which RoleCreateActivity sets
        // after a successful save or delete.
        if (requestCode == 0 && RESULT_OK == resultCode) {
            requestData();
        }
    }
}
