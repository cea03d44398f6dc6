/*
 * Settings menu screen that opens one of five management screens, one per tapped row. BaseActivity
 * supplies the lifecycle through the getLayout, initView, initData and initListener hooks. The
 * binding class fills the row fields and attaches the click handler. No data is loaded here.
 */
package com.braratra.Unity.view.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.btn_table)
    LinearLayout btnTable;
    @BindView(R.id.btn_goods)
    LinearLayout btnGoods;
    @BindView(R.id.btn_remark)
    LinearLayout btnRemark;
    @BindView(R.id.btn_pay)
    LinearLayout btnPay;
    @BindView(R.id.btn_staff)
    LinearLayout btnStaff;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle("更多设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.btn_goods, R.id.btn_table, R.id.btn_pay, R.id.btn_staff, R.id.btn_remark})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Each case launches its screen through SkipUtil, and
        // an id outside the five listed cases opens nothing.
        switch (view.getId()) {
            case R.id.btn_goods:
                SkipUtil.getInstance(getActivity()).startNewActivity(GoodsListActivity.class);
                break;
            case R.id.btn_table:
                SkipUtil.getInstance(getActivity()).startNewActivity(TableActivity.class);
                break;
            case R.id.btn_pay:
                SkipUtil.getInstance(getActivity()).startNewActivity(PayTypeActivity.class);
                break;
            case R.id.btn_staff:
                SkipUtil.getInstance(getActivity()).startNewActivity(RoleActivity.class);
                break;
            case R.id.btn_remark:
                SkipUtil.getInstance(getActivity()).startNewActivity(RemarkActivity.class);
                break;

        }
    }
}
