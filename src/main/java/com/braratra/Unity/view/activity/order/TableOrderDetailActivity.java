/*
 * Shows the unsettled orders of one table and their combined amount, and starts ordering or
 * closing for that table. initView reads tableId, tableName and openTime from the launching extras
 * and hands orderEntityList to the adapter. requestData then refills that same list from the
 * "order" class, filtered by the current user's shopId and the tableId, and sums totalMoney.
 * Pull-to-refresh and a successful result for request code 0 both rerun requestData. The close
 * button passes the summed amount on, and any other successful result ends this screen.
 */
package com.braratra.Unity.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.braratra.Unity.model.entity.OrderEntity;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.TableOrderAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 桌台订单详情
 */

public class TableOrderDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Handed to the adapter in initView and refilled in place by requestData, which then calls
     * notifyDataSetChanged.
     */
    List<OrderEntity> orderEntityList;
    @BindView(R.id.time_tv)
    TextView timeTV;
    @BindView(R.id.num_tv)
    TextView numTV;
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.content_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private TableOrderAdapter adapter;
    private String tableId;
    private String tableName;
    private String openTime;
    /**
     * Sum of getTotalMoney over the unsettled orders from the latest successful load; it is sent
     * to the close screen as "totalMoney".
     */
    private double totalMoney;
    @Override
    protected void initView() {
        // All later queries and navigation use the tableId and tableName read here. openTime is
        // kept so it can be passed to the close screen.
        Bundle bundle = getIntent().getExtras();
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");
        openTime = bundle.getString("openTime");
        timeTV.setText("开台时间：" + bundle.getString("openTime"));
        numTV.setText("单据号：" + tableId);
        setTitle(tableName);
        orderEntityList = new ArrayList<>();
        adapter = new TableOrderAdapter(getContext(), orderEntityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_table_order_detail;
    }

    @Override
    protected void initData() {
        showLoading();
        requestData();
    }

    protected void requestData() {
        AVQuery<AVObject> query = new AVQuery<>("order");
        // Limits matches to the shop stored on the logged-in user, so a tableId only matches
        // orders of that shop.
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.whereEqualTo("tableId", tableId);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // The loading dialog and the refresh header are both stopped before the error
                // check, so they end on failure as well as success.
                dismissLoading();
                refreshLayout.finishRefresh();
                if(e == null) {
                    nestedScrollView.setVisibility(View.VISIBLE);
                    orderEntityList.clear();
                    // Reset before summing so a refresh recomputes the total instead of adding to
                    // the previous load.
                    totalMoney = 0;
                    for (AVObject avObject : list) {
                        // Each result is turned into JSON text and mapped field by field onto
                        // OrderEntity by Gson.
                        OrderEntity entity = new Gson().fromJson(avObject.toJSONObject().toString(), OrderEntity.class);
                        // 只统计未结算的订单
                        if(!entity.getFinish()) {
                            totalMoney += entity.getTotalMoney();
                            orderEntityList.add(entity);
                        }
                    }
                    // Unsettled orders of 30 and 12.5 plus a finished one of 50 give totalMoney
                    // 42.5 and the text "¥42.50"; a single order of 30 shows "¥30.00".
                    moneyTV.setText("¥" + String.format("%.2f", totalMoney));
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads without the loading dialog; the refresh header is closed in done.
                requestData();
            }
        });
    }

    @OnClick({R.id.order_btn, R.id.finish_button})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.order_btn:
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("tableId", tableId);
                maps.put("tableName", tableName);
                // The ordering screen gets the table plus open=true.
                maps.put("open", true);
                SkipUtil.getInstance(getActivity()).startNewActivityWithParams(OrderGoodsActivity.class, maps);
                break;
            case R.id.finish_button:
                HashMap<String, Object> closeMaps = new HashMap<>();
                closeMaps.put("tableId", tableId);
                closeMaps.put("tableName", tableName);
                closeMaps.put("openTime", openTime);
                closeMaps.put("totalMoney", totalMoney);
                // Started with request code 1, so its successful result reaches the finishing
                // branch of onActivityResult.
                SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(TableCloseActivity.class, closeMaps, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Request code 0 reloads the orders; any other
        // code, including 1 from TableCloseActivity, finishes this activity.
        if(resultCode == RESULT_OK) {
            if(requestCode == 0) {
                requestData();
            } else {
                finish();
            }
        }
    }
}
