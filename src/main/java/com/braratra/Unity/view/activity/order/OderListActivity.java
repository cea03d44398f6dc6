/*
 * Shows the current shop's orders in a paged list with pull-to-refresh and load-more. initView
 * builds an empty list, an adapter over it and sets the page counter pn to 0; initData then shows
 * loading and calls requestData. Each query fetches up to 20 "order" records for the user's
 * shopId, skipping pn*20, and converts them to OrderEntity through their JSON before appending
 * them. A refresh resets pn to 0 so that the next successful result replaces the list.
 */
package com.braratra.Unity.view.activity.order;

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
import com.braratra.Unity.model.entity.OrderEntity;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.OrderAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OderListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * This list is shared with orderAdapter. It is cleared and appended in place so the adapter
     * keeps seeing the same object.
     */
    List<OrderEntity> orderEntities;
    OrderAdapter orderAdapter;
    /**
     * Number of pages loaded so far, which is also the index of the next page to request.
     */
    int pn;

    @Override
    protected int getLayout() {
        return R.layout.activity_oder_list;
    }

    @Override
    protected void initData() {
        showLoading();
        requestData();
    }

    protected void requestData() {
        AVQuery<AVObject> query = new AVQuery<>("order");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.setLimit(20);
        // For example, after two successful loads pn is 2, so the query skips 40 records and
        // returns records 41 to 60.
        query.setSkip(pn * 20);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // Both the refresh and load-more indicators are stopped on every result, whichever
                // gesture started the request.
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (e == null) {
                    // The list is cleared only when results arrive, so old rows stay visible
                    // during a refresh. A failed refresh keeps them and leaves pn at 0.
                    if (pn == 0) {
                        orderEntities.clear();
                    }
                    // pn advances only on success, so a failed load-more asks for the same page
                    // again.
                    pn++;
                    List<OrderEntity> newes = new ArrayList<>();
                    for (AVObject object : list) {
                        // Gson maps fields by name, so OrderEntity fields must match the keys
                        // stored on the record.
                        OrderEntity entity = new Gson().fromJson(object.toJSONObject().toString()
                                , OrderEntity.class);
                        newes.add(entity);
                    }
                    orderEntities.addAll(newes);
                    orderAdapter.notifyDataSetChanged();
                } else {
                    showError(e.getLocalizedMessage());
                }

            }
        });

    }

    @Override
    protected void initView() {
        setTitle("账单动态");
        orderEntities = new ArrayList<>();
        orderAdapter = new OrderAdapter(getContext(),orderEntities);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderAdapter);
        pn = 0;
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pn = 0;
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
