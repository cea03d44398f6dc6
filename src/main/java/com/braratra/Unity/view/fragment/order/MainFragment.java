/*
 * Shows how many orders the current user's shop has had since midnight today and their summed
 * money, and opens other screens from its menu tiles. initData shows the loading state and calls
 * requestData. That method queries the "order" class for the shop's records created between local
 * midnight and now. The callback parses each record with Gson into OrderEntity, sums getTotalMoney
 * and writes the total and count into the two text views. Pull-to-refresh runs the same query
 * again, and onMyOnclick maps each tile id to an activity started through SkipUtil.
 */
package com.braratra.Unity.view.fragment.order;

import android.view.View;
import android.widget.LinearLayout;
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
import com.braratra.Unity.view.activity.order.OderListActivity;
import com.braratra.Unity.view.activity.order.RoleActivity;
import com.braratra.Unity.view.activity.order.SettingActivity;
import com.braratra.Unity.view.activity.order.StatisticsHistoryActivity;
import com.braratra.Unity.view.activity.order.WarnActivity;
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

/**
 * 订单首页
 */

public class MainFragment extends BaseFragment {

    /**
     * These fields are assigned by MainFragment_ViewBinding from the fragment_main layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.dongtai_ll)
    LinearLayout dongtaiLl;
    @BindView(R.id.tongji_ll)
    LinearLayout tongjiLl;
    @BindView(R.id.yujing_ll)
    LinearLayout yujingLl;
    @BindView(R.id.role_ll)
    LinearLayout roleLl;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.money_tv)
    TextView moneyTV;

    @Override
    protected void initView(View view) {


    }

    @Override
    protected void initData() {
        showLoading();

        requestData();
    }

    protected void requestData() {
        AVQuery<AVObject> query = new AVQuery<>("order");
        // A logged-in user holding a shopId is a precondition here, since only that shop's orders
        // are counted.
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        try {
            // Today's start is built by formatting now as yyyy-MM-dd, appending 00:00:00 and
            // parsing it back in the default time zone; e.g. at 14:30 the window runs from
            // 00:00:00 to 14:30 of the same day.
            Date startDate = getDateWithDateString(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00");
            Date endDate = new Date();
            query.whereGreaterThanOrEqualTo("createdAt", startDate);
            query.whereLessThanOrEqualTo("createdAt", endDate);
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    // Loading and the refresh header are closed before the error check so the
                    // spinners close on both success and failure.
                    dismissLoading();
                    refreshLayout.finishRefresh();
                    if (e == null) {
                        //请求成功
                        double totalMoney = 0;
                        List<OrderEntity> orderEntities = new ArrayList<>();
                        for (AVObject avObject : list) {
                            // Each record goes through its JSON form so Gson can fill OrderEntity;
                            // the sum is a double shown with two decimals, so orders of 12.5 and
                            // 7.5 display as 20.00.
                            OrderEntity orderEntity = new Gson().fromJson(avObject.toJSONObject().toString(), OrderEntity.class);
                            orderEntities.add(orderEntity);
                            totalMoney += orderEntity.getTotalMoney();
                        }
                        moneyTV.setText(String.format("%.2f", totalMoney));
                        // The count is the number of records returned, so an empty result shows 0.
                        countTv.setText(list.size() + "笔单据正在进行中");

                    } else {
                        showError(e.getLocalizedMessage());
                    }
                }
            });

        } catch (ParseException e) {
            // Reached only if the built date string fails to parse, in which case the query is
            // never sent.
            dismissLoading();
            showError("请求错误");
        }
    }

    /**
     * Accepts only the yyyy-MM-dd HH:mm:ss form; anything else throws ParseException, which
     * requestData catches.
     */
    protected Date getDateWithDateString(String datetime) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fmt.parse(datetime);
    }

    @Override
    protected void initListener() {
        // Pulling down reruns requestData without calling showLoading; its callback stops the
        // refresh header through finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    /**
     * setting_ll has no bound field but shares this handler, and the binding class attaches a
     * debounced listener to all five ids.
     */
    @OnClick({R.id.dongtai_ll, R.id.tongji_ll, R.id.yujing_ll, R.id.role_ll, R.id.setting_ll})
    @Override
    protected void onMyOnclick(View v) {
        switch (v.getId()) {
            case R.id.dongtai_ll:
                SkipUtil.getInstance(getActivity()).startNewActivity(OderListActivity.class);
                break;
            case R.id.tongji_ll:
                SkipUtil.getInstance(getActivity()).startNewActivity(StatisticsHistoryActivity.class);
                break;
            case R.id.yujing_ll:
                SkipUtil.getInstance(getActivity()).startNewActivity(WarnActivity.class);
                break;
            case R.id.role_ll:
                SkipUtil.getInstance(getActivity()).startNewActivity(RoleActivity.class);
                break;
            case R.id.setting_ll:
                SkipUtil.getInstance(getActivity()).startNewActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main;
    }

}
