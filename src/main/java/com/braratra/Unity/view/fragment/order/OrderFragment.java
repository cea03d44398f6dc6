/*
 * Lists the shop's table categories with their tables, and opens either an ordering screen or a
 * table's order detail when a table is tapped. onResume and pull-to-refresh call requestCategory,
 * which reloads type-0 categories for the user's shopId into the shared entities list. If any
 * categories exist, it calls requestData. That method fetches all of the shop's tables and appends
 * each one to the category whose objectId matches its categoryId, then notifies the adapter. The
 * adapter receives the same entities list in initView, so initView must run before either request.
 */
package com.braratra.Unity.view.fragment.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;
import com.braratra.Unity.model.entity.TableEntity;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.order.OrderGoodsActivity;
import com.braratra.Unity.view.activity.order.TableOrderDetailActivity;
import com.braratra.Unity.view.adapter.OrderHeaderAdapter;
import com.braratra.Unity.view.fragment.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    OrderHeaderAdapter adapter;

    /**
     * Shared with OrderHeaderAdapter; it is cleared and refilled in place rather than replaced, so
     * the adapter always renders the current contents.
     */
    List<OCategoryEntity> entities;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initView(View view) {
        entities = new ArrayList<>();
        adapter = new OrderHeaderAdapter(getActivity(), getContext(), entities);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {

        // Only shows the loading state; the first load is started by onResume, and the later
        // callbacks dismiss it.
        showLoading();

    }

    /**
     * 获取分类
     */
    public void requestCategory() {
        AVQuery<AVObject> query = new AVQuery<>("category");
        // Only categories with type 0 are fetched, scoped to the current user's shop.
        query.whereEqualTo("type", 0);
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {

                    // Clearing first means a refresh replaces the previous categories instead of
                    // adding to them.
                    entities.clear();

                    for (AVObject avObject : list) {
                        OCategoryEntity category = new Gson().fromJson(avObject.toJSONObject().toString(), OCategoryEntity.class);
                        entities.add(category);
                    }
                    // With no categories the tables request is skipped, so the loading and refresh
                    // states have to be closed here.
                    if (entities.size() == 0) {
                        //如果没有分类，说明没有餐桌
                        dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    } else {
                        requestData();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    showError("获取数据错误");
                }
            }
        });
    }

    public void requestData() {
        // All of the shop's tables are fetched in one query and sorted into categories locally.
        AVQuery<AVObject> query = new AVQuery<>("table");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (e == null) {
                    // A load that overlapped this one may already have filled these categories.
                    for (OCategoryEntity category : entities) {
                        category.getTableEntityList().clear();
                    }
                    for (AVObject avObject : list) {
                        TableEntity table = new Gson().
                                fromJson(avObject.toJSONObject().
                                        toString(), TableEntity.class);
                        // Each table is checked against every category; e.g. 3 categories and 20
                        // tables make 60 comparisons, and a table whose categoryId matches none is
                        // not shown.
                        for (OCategoryEntity category : entities) {
                            if (table.getCategoryId().equals(category.getObjectId())) {
                                // getTableEntityList must return a non-null list for the add to
                                // work; the set call stores the same list back on the category.
                                List<TableEntity> tempList = category.getTableEntityList();
                                tempList.add(table);
                                category.setTableEntityList(tempList);
                            }
                        }
                    }
                    // One notify after all tables are placed redraws every category at once.
                    adapter.notifyDataSetChanged();
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestCategory();
            }
        });

        // The adapter reports which table was tapped; in both branches the map carries tableId and
        // tableName to the next screen.
        adapter.setOnClickListener(new OrderHeaderAdapter.MyClickListener() {
            @Override
            public void clickTable(TableEntity tableEntity) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("tableId", tableEntity.getObjectId());
                map.put("tableName", tableEntity.getName());
                // An open table also passes openTime to TableOrderDetailActivity; a closed one
                // passes open=false to OrderGoodsActivity.
                if (tableEntity.getOpen()) {// 餐桌已开的，跳转到餐桌详情
                    map.put("openTime", tableEntity.getOpenTime());

                    SkipUtil.getInstance(getActivity()).startNewActivityWithParams(TableOrderDetailActivity.class, map);
                } else {// 跳转到点菜界面
                    map.put("open", false);
                    SkipUtil.getInstance(getActivity()).startNewActivityWithParams(OrderGoodsActivity.class, map);
                }

            }
        });

    }

    @Override
    protected void onMyOnclick(View v) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means that returning from another screen shows the tables as
        // they are currently stored.
        requestCategory();
    }
}
