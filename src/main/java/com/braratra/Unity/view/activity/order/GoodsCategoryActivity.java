/*
 * Lists the current shop's categories and lets the user add or open one. requestData queries
 * category objects of type 1 with the user's shopId and converts each with Gson into the list the
 * adapter was built on. It then toggles the empty-state text and refreshes the adapter. The right
 * button opens an input screen for a new name, and tapping an item opens
 * TableCategoryDetailActivity with request code 2. onActivityResult saves a new category for
 * request code 0 and reloads the list for any other successful result.
 */
package com.braratra.Unity.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.OCategoryAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsCategoryActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Built in initView around the same list instance as entities, so that list must be cleared
     * and refilled in place rather than replaced.
     */
    OCategoryAdapter adapter;
    List<OCategoryEntity> entities;
    @BindView(R.id.no_data_tv)
    TextView noDataTV;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_category;
    }

    @Override
    protected void initView() {

        setTitle("商品分类");
        showRightBtn();
        entities=new ArrayList<>();
        adapter=new OCategoryAdapter(getActivity(),entities);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestData();
    }

    public void requestData() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("category");
        // Type 1 together with the shopId narrows results to this shop's entries of that type. The
        // save in onActivityResult writes the same two values, so new entries appear on the next
        // reload.
        query.whereEqualTo("type", 1);
        query.whereEqualTo("shopId",AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {

                    // Clearing before refilling keeps a reload from duplicating rows.
                    entities.clear();
                    for (AVObject object : list) {
                        Gson gson=new Gson();
                        // Gson fills the entity fields whose names match keys in the object's JSON
                        // form.
                        OCategoryEntity entity = gson.fromJson(object.toJSONObject().toString(),OCategoryEntity.class);
                        entities.add(entity);
                    }

                    // An empty result shows the no-data text, and any rows hide it.
                    if (entities.size()==0){
                        noDataTV.setVisibility(View.VISIBLE);
                    }else {
                        noDataTV.setVisibility(View.GONE);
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

        // Registered in initListener, which relies on initView having already created the adapter.
        adapter.setOnClick(new OCategoryAdapter.MyClickListener() {
            @Override
            public void itemClick(int position) {
                OCategoryEntity entity=entities.get(position);
                HashMap<String,Object>hashMap=new HashMap<>();
                hashMap.put("title",entity.getName());
                hashMap.put("objectId",entity.getObjectId());
                // Request code 2 brings the detail screen's result back through onActivityResult,
                // where it takes the reload branch.
                SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(TableCategoryDetailActivity.class,hashMap,2);
            }
        });
    }

    @OnClick(R.id.right_btn)
    public void onClick(View v) {
       super.onClick(v);
        switch (v.getId()){
            case R.id.right_btn:
                clickRightIV();
                break;
        }
    }



    public void clickRightIV() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("title","添加商品分类");
        SkipUtil.getInstance(getActivity()).startNewActivityWithParams(InputResultActivity.class, hashMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            // Request code 0 carries the text entered on the input screen under the content key.
            // That text is saved as a new category, and the list is reloaded only after the save
            // succeeds.
            if (requestCode==0){
                Bundle bundle=data.getExtras();
                showLoading();
                AVObject object=new AVObject("category");
                object.put("name",bundle.getString("content"));
                object.put("type",1);
                object.put("shopId",AVUser.getCurrentUser().getString("shopId"));
                object.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        dismissLoading();
                        if (e==null){
                            requestData();
                        }else {
                            showError("保存失败");
                        }
                    }
                });
            }else {
                // Any other request code, such as 2 from the detail screen, only reloads the list.
                requestData();
            }
        }
    }
}
