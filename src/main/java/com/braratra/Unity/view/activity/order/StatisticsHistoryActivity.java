/*
 * Shows one shop's order statistics for a time range. The range defaults to today, and the "order"
 * records whose createdAt falls inside it are loaded from the cloud store. Each result is
 * converted to an OrderEntity, and the grand total is shown at the top. The same list is then
 * grouped three ways: by table, by goods and by payment type. Each grouping is handed to one of
 * three fragments in a tabbed pager whose tabs and pages are kept in step. Pull-to-refresh reloads
 * the current range. The filter action opens a range picker, whose result replaces the range and
 * reloads.
 */
package com.braratra.Unity.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.braratra.Unity.model.entity.OrderGoods;
import com.braratra.Unity.model.entity.StatisticsEntity;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.fragment.order.StatisticsGoodsFragment;
import com.braratra.Unity.view.fragment.order.StatisticsPayFragment;
import com.braratra.Unity.view.fragment.order.StatisticsTableFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StatisticsHistoryActivity extends BaseActivity {
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.start_tv)
    TextView startTV;

    /**
     * The list order fixes the page order, and it must match the order in which addTabItem creates
     * the tabs.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    StatisticsGoodsFragment goodsFragment;
    StatisticsTableFragment tableFragment;
    StatisticsPayFragment payFragment;

    /**
     * Replaced with a new list on each successful load. The set*Stat methods read it, so they are
     * only valid after a load has succeeded.
     */
    List<OrderEntity> orderEntityList;
    /**
     * Both bounds use the "yyyy-MM-dd HH:mm:ss" text form that getDateWithDateString parses.
     */
    private String startTime;
    private String endTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_statistics_history;
    }

    @Override
    protected void initView() {
        setTitle("历史统计");
        showRightTitle("筛选");

        // A zero-height indicator hides the default tab underline.
        tabLayout.setSelectedTabIndicatorHeight(0);
        addTabItem("台桌统计");
        addTabItem("商品统计");
        addTabItem("支付统计");
        fragments = new ArrayList<>();

        tableFragment = new StatisticsTableFragment();
        fragments.add(tableFragment);

        goodsFragment = new StatisticsGoodsFragment();
        fragments.add(goodsFragment);

        payFragment = new StatisticsPayFragment();
        fragments.add(payFragment);

        // All three fragments are created up front and kept in the list, so the fields above
        // reference the same instances the pager shows.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);

        // Builds the full day, for example a start of "<today> 00:00:00" and an end of "<today>
        // 23:59:59", both inclusive in the query.
        startTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00";
        endTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:59";
        startTV.setText(startTime + "~" + endTime);
    }

    protected void addTabItem(String title) {
        TabLayout.Tab tab = tabLayout.newTab();
        // Each tab gets a custom view inflated from a shared layout, with only its text changed.
        View view = getActivity().getLayoutInflater().inflate(R.layout.tab_item_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.text_view);
        tv.setText(title);
        tab.setCustomView(view);
        tabLayout.addTab(tab);
    }

    @Override
    protected void initData() {
        showLoading();
        requestData();
    }

    /**
     * Queries orders for the current user's shop, so a logged-in user with a shopId is assumed.
     * The callback clears both the loading indicator and the refresh spinner on success and on
     * error. On success it rebuilds orderEntityList and the grand total, then fills the three
     * fragments.
     */
    protected void requestData() {
        AVQuery<AVObject> query = new AVQuery<>("order");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        try {
            // A string that does not match the date pattern throws here, before any query is sent.
            Date startDate = getDateWithDateString(startTime);
            Date endDate = getDateWithDateString(endTime);
            query.whereGreaterThanOrEqualTo("createdAt", startDate);
            query.whereLessThanOrEqualTo("createdAt", endDate);
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    dismissLoading();
                    refreshLayout.finishRefresh();
                    if (e == null) {
                        orderEntityList = new ArrayList<>();
                        double money = 0;
                        for (AVObject o : list) {
                            Gson gson = new Gson();
                            // Each record is serialized to JSON and decoded into an OrderEntity by
                            // Gson.
                            OrderEntity orderEntity = gson.fromJson(o.toJSONObject().toString(), OrderEntity.class);
                            orderEntityList.add(orderEntity);
                            money += orderEntity.getTotalMoney();
                        }
                        // Formats to two decimals, for example 12.5 becomes "¥12.50".
                        moneyTV.setText("¥" + String.format("%.2f", money));
                        setTableStat();
                        setGoodsStat();
                        setPayStat();
                    } else {
                        showError(e.getLocalizedMessage());
                    }
                }
            });
        } catch (ParseException e) {

        }
    }

    /**
     * Groups orders by tableId using a linear search over the groups built so far. For example,
     * orders of 10 and 5 on table T1 and 3 on T2 give T1 = 15 and T2 = 3, with a total of 18.
     */
    protected void setTableStat() {
        List<StatisticsEntity> statisticsEntityList = new ArrayList<>();
        double totoalMoney = 0;
        for (OrderEntity orderEntity : orderEntityList) {
            totoalMoney += orderEntity.getTotalMoney();
            boolean exist = false;
            for (StatisticsEntity statisticsEntity : statisticsEntityList) {
                if (statisticsEntity.getTableId().equals(orderEntity.getTableId())) {
                    exist = true;
                    statisticsEntity.setMoney(statisticsEntity.getMoney() + orderEntity.getTotalMoney());
                    break;
                }
            }
            if (!exist) {
                StatisticsEntity statisticsEntity = new StatisticsEntity();
                statisticsEntity.setTableId(orderEntity.getTableId());
                statisticsEntity.setName(orderEntity.getTableName());
                statisticsEntity.setMoney(orderEntity.getTotalMoney());
                statisticsEntityList.add(statisticsEntity);
            }
        }
        // The fragment receives both the groups and the overall total.
        tableFragment.setEntities(statisticsEntityList, totoalMoney);
    }

    /**
     * Groups order lines by goods objectId, adding price times count for each line. For example,
     * goods priced 2 with counts 3 and 1 in two orders give 8. The total passed on is the sum of
     * the order totals, not of these line amounts.
     */
    protected void setGoodsStat() {
        List<StatisticsEntity> statisticsEntityList = new ArrayList<>();
        double totoalMoney = 0;
        for (OrderEntity orderEntity : orderEntityList) {
            totoalMoney += orderEntity.getTotalMoney();
            for (OrderGoods orderGoods : orderEntity.getGoodsList()) {
                boolean exist = false;
                for (StatisticsEntity statisticsEntity : statisticsEntityList) {
                    if (statisticsEntity.getGoodsId().equals(orderGoods.getObjectId())) {
                        exist = true;
                        statisticsEntity.setMoney(statisticsEntity.getMoney() + orderGoods.getPrice() * orderGoods.getCount());
                        break;
                    }
                }
                if (!exist) {
                    StatisticsEntity statisticsEntity = new StatisticsEntity();
                    statisticsEntity.setGoodsId(orderGoods.getObjectId());
                    statisticsEntity.setName(orderGoods.getName());
                    statisticsEntity.setMoney(orderGoods.getCount() * orderGoods.getPrice());
                    statisticsEntityList.add(statisticsEntity);
                }
            }
        }
        goodsFragment.setEntities(statisticsEntityList, totoalMoney);
    }

    /**
     * Groups orders by payTypeId. Orders without a payment type all go into one group with pay id
     * "1" and a fixed name; other orders use their own pay id and name.
     */
    protected void setPayStat() {
        List<StatisticsEntity> statisticsEntityList = new ArrayList<>();
        double totoalMoney = 0;
        for (OrderEntity orderEntity : orderEntityList) {
            totoalMoney += orderEntity.getTotalMoney();
            boolean exist = false;
            for (StatisticsEntity statisticsEntity : statisticsEntityList) {
                // An order with no payment type is added to the existing "1" group.
                if (orderEntity.getPayTypeId() == null && statisticsEntity.getPayId().equals("1")) {
                    statisticsEntity.setMoney(statisticsEntity.getMoney() + orderEntity.getTotalMoney());
                    exist = true;
                } else
                if (statisticsEntity.getPayId().equals(orderEntity.getPayTypeId())) {
                    exist = true;
                    statisticsEntity.setMoney(statisticsEntity.getMoney() + orderEntity.getTotalMoney());
                    break;
                }
            }
            if (!exist) {
                StatisticsEntity statisticsEntity = new StatisticsEntity();
                if (orderEntity.getPayTypeId() == null) {
                    statisticsEntity.setPayId("1");
                    statisticsEntity.setName("未结算");
                } else {
                    statisticsEntity.setPayId(orderEntity.getPayTypeId());
                    statisticsEntity.setName(orderEntity.getPayTypeName());
                }
                statisticsEntity.setMoney(orderEntity.getTotalMoney());
                statisticsEntityList.add(statisticsEntity);
            }
        }
        payFragment.setEntities(statisticsEntityList, totoalMoney);
    }

    /**
     * A new formatter is built on every call rather than shared between callers.
     */
    protected Date getDateWithDateString(String date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(date);
    }

    @Override
    protected void initListener() {
        // A pull-to-refresh reloads the current range without showing the loading dialog; the
        // spinner is cleared in the query callback.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current range to the picker so it can start from it.
                HashMap<String, Object> map = new HashMap<>();
                map.put("startTime", startTime);
                map.put("endTime", endTime);
                SkipUtil.getInstance(getActivity()).startNewActivityWithParams(TimeScreenActivity.class, map);
            }
        });
        // A tab tap moves the pager, and a page swipe moves the tab highlight, keeping the two in
        // step.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setScrollPosition(position, 0, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. Other results leave the range and data
        // unchanged. The returned extras must hold both bounds in the parseable format.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            startTV.setText(startTime + "~" + endTime);
            showLoading();
            requestData();
        }
    }
}
