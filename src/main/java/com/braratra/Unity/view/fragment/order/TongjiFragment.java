/*
 * Loads today's orders for the signed-in user's shop from the AVOSCloud "order" class, then shows
 * their summed money along with a per-table breakdown. initView creates an empty list that the
 * adapter shares. initData shows a loading indicator and calls requestData, which also reruns on
 * pull-to-refresh and whenever the fragment is shown again. The query callback turns each result
 * into an OrderEntity through its JSON form, writes the grand total to the money label, and passes
 * the orders to setTableStat. setTableStat groups them by table id in the shared list and
 * refreshes the adapter.
 */
package com.braratra.Unity.view.fragment.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OrderEntity;
import com.braratra.Unity.model.entity.StatisticsEntity;
import com.braratra.Unity.view.adapter.StatTableAdapter;
import com.braratra.Unity.view.fragment.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TongjiFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.money_tv)
    TextView moneyTV;
    StatTableAdapter adapter;
    /**
     * This is the adapter's backing list; setTableStat rebuilds it in place so the adapter keeps
     * the same reference.
     */
    List<StatisticsEntity> entities;

    @Override
    protected void initView(View rootView) {
        entities = new ArrayList<>();
        adapter = new StatTableAdapter(entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading();
        requestData();
    }


    protected void requestData() {
        AVQuery<AVObject> query = new AVQuery<>("order");
        // Matches orders whose shopId equals the "shopId" field of the current user, so this
        // expects a signed-in user.
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));

        Date startDate = null;
        try {
            // orders created from midnight today until now
            startDate = getDateWithDateString(new SimpleDateFormat("yyyy-MM-dd").format(new Date())+" 00:00:00");
            Date endDate = new Date();

            // Both bounds are inclusive, covering everything from the parsed midnight to the
            // moment the query is built.
            query.whereGreaterThanOrEqualTo("createdAt", startDate);
            query.whereLessThanOrEqualTo("createdAt", endDate);
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    // Stops both the initial loading indicator and any pull-to-refresh spinner
                    // that started this request, on success and on failure alike.
                    dismissLoading();
                    refreshLayout.finishRefresh();
                    if (e == null) {
                        ArrayList<OrderEntity> mList = new ArrayList<>();
                        double total = 0;
                        for (AVObject object : list) {
                            // Each AVObject is round-tripped through its JSON text so that Gson
                            // can fill OrderEntity by field name.
                            OrderEntity orderEntity = new Gson().fromJson(object.toJSONObject().toString(), OrderEntity.class);
                            mList.add(orderEntity);
                            total += orderEntity.getTotalMoney();
                        }
                        // The total is formatted to two decimal places, so 22.5 displays as
                        // ¥22.50.
                        moneyTV.setText("¥" + String.format("%.2f", total));
                        setTableStat(mList);
                    } else {
                        showError(e.getLocalizedMessage());
                    }
                }
            });
        } catch (ParseException e) {
            // This runs only if the midnight string fails to parse, and in that case no query is
            // sent.
            dismissLoading();
            showError("请求错误");
        }
    }

    /**
     * Groups orders by table id using a linear search over the rows built so far. For example,
     * orders of 10 and 7 for table A and 5 for table B give rows A 17 and B 5 in first-seen order,
     * with a total of 22. Each row takes its name from the first order seen for that table.
     */
    protected void setTableStat(ArrayList<OrderEntity> mList) {
        entities.clear();
        double total = 0;
        for (OrderEntity orderEntity : mList) {
            total += orderEntity.getTotalMoney();
            boolean has = false;
            for (StatisticsEntity statisticsEntity : entities) {
                if (statisticsEntity.getTableId().equals(orderEntity.getTableId())) {
                    has = true;
                    double tatalMoney = statisticsEntity.getMoney() + orderEntity.getTotalMoney();
                    statisticsEntity.setMoney(tatalMoney);
                    break;
                }
            }
            if (!has) {
                StatisticsEntity statisticsEntity = new StatisticsEntity();
                statisticsEntity.setTableId(orderEntity.getTableId());
                statisticsEntity.setName(orderEntity.getTableName());
                statisticsEntity.setMoney(orderEntity.getTotalMoney());
                entities.add(statisticsEntity);
            }
        }
        // The adapter receives the sum of all orders, which is the same figure the money label
        // shows.
        adapter.setTotalMoney(total);
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses in the device's default time zone, so the start bound is local midnight.
     */
    protected Date getDateWithDateString(String dateStr) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.parse(dateStr);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reruns the same query without showing the loading indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches each time the fragment becomes visible again, so switching back to it shows
        // current figures.
        if (!hidden) {
            requestData();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tongji;
    }

    @Override
    protected void onMyOnclick(View v) {

    }
}
