/*
 * Shows a loading indicator for one second, then reveals mainLL; no data is loaded, so the content
 * is whatever the activity_warn layout holds.
 */
package com.braratra.Unity.view.activity.order;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity;

/**
 * 异常预警
 */

public class WarnActivity extends BaseActivity {
    @BindView(R.id.main_ll)
    LinearLayout mainLL;

    @Override
    protected void initView() {
        setTitle("异常预警");
    }

    @Override
    protected void initData() {
        showLoading();
        // The Handler posts to the looper of the thread that creates it; after 1000 ms the
        // runnable hides the indicator and shows the content.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                mainLL.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_warn;
    }
}
