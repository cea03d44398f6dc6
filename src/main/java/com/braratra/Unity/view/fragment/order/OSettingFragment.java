/*
 * Presents a settings menu whose five buttons each open a management screen through SkipUtil; it
 * loads no data, so its init hooks are empty.
 */
package com.braratra.Unity.view.fragment.order;

import android.view.View;

import butterknife.OnClick;

import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.order.GoodsListActivity;
import com.braratra.Unity.view.activity.order.PayTypeActivity;
import com.braratra.Unity.view.activity.order.RemarkActivity;
import com.braratra.Unity.view.activity.order.RoleActivity;
import com.braratra.Unity.view.activity.order.TableActivity;
import com.braratra.Unity.view.fragment.BaseFragment;

/**
 * 设置转多页面
 */

public class OSettingFragment extends BaseFragment {

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * These ids are the same five that the binding class attaches listeners to; an id not handled
     * in the switch does nothing.
     */
    @OnClick({R.id.btn_table, R.id.btn_goods, R.id.btn_remark, R.id.btn_staff, R.id.btn_pay})
    @Override
    protected void onMyOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_table:
                SkipUtil.getInstance(getActivity()).startNewActivity(TableActivity.class);
                break;
            case R.id.btn_goods:
                SkipUtil.getInstance(getActivity()).startNewActivity(GoodsListActivity.class);
                break;
            case R.id.btn_remark:
                SkipUtil.getInstance(getActivity()).startNewActivity(RemarkActivity.class);
                break;
            case R.id.btn_staff:
                // The staff button opens RoleActivity, the same screen that MainFragment's role
                // tile opens.
                SkipUtil.getInstance(getActivity()).startNewActivity(RoleActivity.class);
                break;
            case R.id.btn_pay:
                SkipUtil.getInstance(getActivity()).startNewActivity(PayTypeActivity.class);
                break;
        }
        
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_osetting;
    }

}
