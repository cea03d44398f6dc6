/*
 * Lists the current shop's payment types and lets each one be edited or a new one added. After
 * initView builds the adapter, initData loads payType records into the shared entities list. A row
 * tap opens PayTypeCreateActivity with that entry's name and objectId, and the right button opens
 * it without parameters. A result with request code 0 and RESULT_OK reloads the list.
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
import com.braratra.Unity.model.entity.PayType;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.PayTypeAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayTypeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter, cleared and refilled in place on each load.
     */
    private List<PayType> entities;
    PayTypeAdapter adapter;

    @Override
    protected void initView() {
        setTitle("\u7ed3\u7b97\u6e20\u9053");
        // Shows the header button whose clicks reach onClick through the right_btn binding.
        showRightBtn();
        entities = new ArrayList<>();
        adapter = new PayTypeAdapter(entities, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.onClickListener(new PayTypeAdapter.MyClickListener() {
            @Override
            public void clickIndex(int index) {
                PayType entity = entities.get(index);
                HashMap<String,Object> map = new HashMap<>();
                // PayTypeCreateActivity reads the keys title and objectId from its extras, and
                // their presence puts it into edit mode.
                map.put("title",entity.getName());
                map.put("objectId", entity.getObjectId());
                SkipUtil.getInstance(getActivity()).startNewActivityWithParams(PayTypeCreateActivity.class, map);
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    public void requestData(){
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("payType");
        // Only payment types whose shopId matches the logged-in user's shopId are listed.
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null){
                    // Cleared first, so a reload after an edit or delete replaces the rows instead
                    // of duplicating them.
                    entities.clear();
                    for (AVObject object : list) {
                        Gson gson = new Gson();
                        PayType payType = gson.fromJson(object.toJSONObject().toString(), PayType.class);
                        entities.add(payType);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showError("\u83b7\u53d6\u6570\u636e\u9519\u8bef");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_type;
    }

    @Override
    @OnClick({R.id.right_btn})
    public void onClick(View view){
        super.onClick(view);
        switch (view.getId()){
            case R.id.right_btn:
                // No parameters are passed here, so the create screen gets no objectId and saves a
                // new record.
                SkipUtil.getInstance(getActivity()).startNewActivity(PayTypeCreateActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful create, rename or delete reported under request code 0 triggers a fresh
        // query so the list matches the server.
        if(requestCode == 0){
            if(resultCode == RESULT_OK){
                requestData();
            }
        }
    }
}
