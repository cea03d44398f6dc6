/*
 * Lets the user pick goods and quantities for one table, browsing by category, and then hands the
 * selection to OrderDetailActivity. Categories of type 1 for the current user's shop are fetched
 * first. Once at least one arrives, the selected category's goods are shown, either from the list
 * cached on that category entity or from a fresh query that fills that cache. Add and reduce
 * clicks change counts on the displayed goods. getCount then rescans every category to total them
 * and rebuild selectGoods, which the confirm button forwards along with the table extras.
 */
package com.braratra.Unity.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;
import com.braratra.Unity.model.entity.OrderGoods;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.GoodsCategoryAdapter;
import com.braratra.Unity.view.adapter.OrderGoodsItemAdapater;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The views are bound by OrderGoodsActivity_ViewBinding before initView runs, so the three view
 * fields below are non-null in every method here.
 */
public class OrderGoodsActivity extends BaseActivity {

    @BindView(R.id.cate_view)
    RecyclerView cateView;
    @BindView(R.id.item_view)
    RecyclerView itemView;
    @BindView(R.id.count_tv)
    TextView countTV;

    private String tableId;
    private String tableName;
    /**
     * Only read back on confirm, where it is passed unchanged to OrderDetailActivity.
     */
    private boolean open;
    /**
     * Position in categoryEntityList of the category whose goods are on screen. It starts at 0 and
     * is changed only by a category click, and the goods callback reads it to decide where to
     * store results.
     */
    private int selectIndex;
    /**
     * Gson JSON of every goods item with a count above zero across all categories, rebuilt from
     * scratch by each getCount call.
     */
    private List<String> selectGoods;

    /**
     * Each category entity also caches its own goods list, so switching back to a category already
     * loaded needs no query.
     */
    List<OCategoryEntity> categoryEntityList;
    private GoodsCategoryAdapter categoryAdapter;
    List<OrderGoods> orderGoodsList;
    private OrderGoodsItemAdapater goodsItemAdapater;

    @Override
    protected void initView() {
        // The extras tableId, tableName and open are read once here and kept only so they can be
        // forwarded when the order is confirmed.
        Bundle bundle = getIntent().getExtras();
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");
        open = bundle.getBoolean("open");

        setTitle(tableName);

        selectIndex = 0;
        selectGoods = new ArrayList<>();

        // Both adapters keep these exact list instances, so later code clears and refills them in
        // place; assigning new lists would leave the adapters showing stale data.
        categoryEntityList = new ArrayList<>();
        categoryAdapter = new GoodsCategoryAdapter(getContext(), categoryEntityList);
        cateView.setLayoutManager(new LinearLayoutManager(getContext()));
        cateView.setAdapter(categoryAdapter);

        orderGoodsList = new ArrayList<>();
        goodsItemAdapater = new OrderGoodsItemAdapater(orderGoodsList);
        itemView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemView.setAdapter(goodsItemAdapater);
    }

    @Override
    protected void initData() {
        requestCategory();
    }

    /**
     * 请求分类
     */
    public void requestCategory(){
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("category");
        // Filters to category records with type 1 that belong to the shopId stored on the
        // logged-in user.
        query.whereEqualTo("type",1);
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null){
                    // Cleared before refilling, so a repeated request replaces the list instead of
                    // appending duplicates.
                    categoryEntityList.clear();
                    for (AVObject object : list) {
                        Gson gson = new Gson();
                        // Each record is turned into its JSON form and parsed by Gson into an
                        // OCategoryEntity.
                        OCategoryEntity cateEntity = gson.fromJson(object.toJSONObject().toString(), OCategoryEntity.class);
                        categoryEntityList.add(cateEntity);
                    }
                    // requestGoods reads categoryEntityList.get(selectIndex), which would throw on
                    // an empty list, so goods are requested only when a category exists.
                    if(categoryEntityList.size() > 0){
                        requestGoods();
                    }
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    showError("\u83b7\u53d6\u6570\u636e\u9519\u8bef");
                }
            }
        });
    }

    /**
     * 请求商品
     */
    public void requestGoods(){
        // Works on a copy of the category's cached goods. A non-empty cache is shown at once with
        // no query. A category whose query returned nothing has an empty cache, so it is queried
        // again every time it is selected.
        List<OrderGoods> orderGoods = new ArrayList<>(categoryEntityList.get(selectIndex).getOrderGoodsList());
        if(orderGoods.size() > 0){
            orderGoodsList.clear();
            orderGoodsList.addAll(orderGoods);
            goodsItemAdapater.notifyDataSetChanged();
            return;
        }
        showLoading();
        OCategoryEntity cateEntity = categoryEntityList.get(selectIndex);
        AVQuery<AVObject> query = new AVQuery<>("OrderGoods");
        // Goods are matched only by the selected category's objectId.
        query.whereEqualTo("categoryId",cateEntity.getObjectId());
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null){
                    categoryEntityList.get(selectIndex).getOrderGoodsList().clear();
                    for (AVObject object : list) {
                        Gson gson = new Gson();
                        OrderGoods goods = gson.fromJson(object.toJSONObject().toString(), OrderGoods.class);
                        // orderGoods is still empty here, because the cached branch returned
                        // early, so it ends up holding exactly this query's results.
                        orderGoods.add(goods);
                    }
                    // Stores the results as this category's cache so later selections and getCount
                    // see them, then mirrors them into the displayed list.
                    categoryEntityList.get(selectIndex).setOrderGoodsList(orderGoods);
                    orderGoodsList.clear();
                    orderGoodsList.addAll(orderGoods);
                    goodsItemAdapater.notifyDataSetChanged();
                } else {
                    showError("\u83b7\u53d6\u6570\u636e\u9519\u8bef");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_goods;
    }

    @Override
    protected void initListener() {
        categoryAdapter.setOnClickListener(new GoodsCategoryAdapter.OnClickListener() {
            @Override
            public void onClick(int index) {
                // Tapping the category already selected does nothing, which avoids a redundant
                // reload.
                if(selectIndex != index){
                    selectIndex = index;
                    categoryAdapter.setIndex(selectIndex);
                    categoryAdapter.notifyDataSetChanged();
                    requestGoods();
                }
            }
        });

        goodsItemAdapater.setOnClickListener(new OrderGoodsItemAdapater.MyClickListener() {
            @Override
            public void clickReduce(int index) {
                OrderGoods orderGoods = orderGoodsList.get(index);
                // Counts never go below zero; reducing an item at zero is ignored.
                if(orderGoods.getCount() == 0)
                    return;
                orderGoods.setCount(orderGoods.getCount()-1);
                orderGoodsList.set(index, orderGoods);
                goodsItemAdapater.notifyDataSetChanged();
                // The badge total covers every category, not just the visible one, so it is
                // recomputed from all caches after each change.
                getCount();
            }

            @Override
            public void clickAdd(int index) {
                OrderGoods orderGoods = orderGoodsList.get(index);
                orderGoods.setCount(orderGoods.getCount()+1);
                orderGoodsList.set(index, orderGoods);
                goodsItemAdapater.notifyDataSetChanged();
                getCount();
            }
        });
    }

    /**
     * 获取选择数量
     */
    public void getCount(){
        // Example: category A holds goods with counts 2 and 0, and category B holds one with count
        // 1. count becomes 3, and selectGoods holds two JSON strings, one for each item with a
        // non-zero count.
        int count = 0;
        selectGoods.clear();
        for(OCategoryEntity categoryEntity : categoryEntityList){
            for(OrderGoods orderGoods : categoryEntity.getOrderGoodsList()){
                count += orderGoods.getCount();
                if(orderGoods.getCount() > 0)
                    selectGoods.add(new Gson().toJson(orderGoods));
            }
        }
        // The number is concatenated into a String because setText with a bare int would be
        // treated as a string resource id.
        countTV.setText(""+count);
    }

    @Override
    @OnClick({R.id.confirm_button})
    public void onClick(View view){
        super.onClick(view);
        switch (view.getId()){
            case R.id.confirm_button:
                // selectGoods is filled only by getCount, so before any add click it is empty and
                // confirming shows an error instead of navigating.
                if(selectGoods.size() == 0){
                    showError("\u6ca1\u6709\u9009\u62e9\u5546\u54c1");
                }else{
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("tableId",tableId);
                    map.put("tableName",tableName);
                    // List.toString wraps the JSON strings in brackets and separates them with ",
                    // ", so the value reads as a JSON array of goods objects.
                    map.put("order",selectGoods.toString());
                    map.put("open",open);
                    SkipUtil.getInstance(getActivity()).startNewActivityWithParams(OrderDetailActivity.class,map);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 0 and RESULT_OK is passed on to this screen's caller, and
        // this screen closes.
        if(requestCode == 0){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
