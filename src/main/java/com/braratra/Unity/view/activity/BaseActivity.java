/*
 * Base for screens that share a title bar and a loading and alert dialog. onCreate sets the base
 * layout, inflates the subclass layout from getLayout into content_frame, binds views, then calls
 * initView, initData and initListener in that order. One SweetAlertDialog instance serves loading,
 * success and error messages and is dismissed in onDestroy before the views are unbound.
 */
package com.braratra.Unity.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braratra.Unity.R;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.navi_view)
    View naviView;
    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.right_btn)
    View rightBtn;
    @BindView(R.id.right_tv)
    TextView rightTV;

    private SweetAlertDialog alertDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        FrameLayout contentFrame = findViewById(R.id.content_frame);
        // Subclass content must be inflated before binding, so views from both layouts exist when
        // ButterKnife looks them up.
        LayoutInflater.from(this).inflate(getLayout(), contentFrame, true);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Returns the layout resource inflated into content_frame; it is called before any view is
     * bound.
     */
    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    // back_btn finishes through the binding, whether or not a screen's onClick calls this
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog window from outliving the activity.
        dismissLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * A String argument picks this overload over Activity.setTitle(CharSequence), being the more
     * specific type; it also shows the back button.
     */
    public void setTitle(String title) {
        titleTV.setText(title);
        backBtn.setVisibility(View.VISIBLE);
    }

    public void setNoBackTitle(String title) {
        titleTV.setText(title);
        backBtn.setVisibility(View.GONE);
    }

    public void showRightBtn() {
        rightBtn.setVisibility(View.VISIBLE);
    }

    public void showRightTitle(String title) {
        rightTV.setText(title);
        rightTV.setVisibility(View.VISIBLE);
    }

    public TextView getRightTV() {
        return rightTV;
    }

    public void hideRightItem() {
        rightBtn.setVisibility(View.GONE);
        rightTV.setVisibility(View.GONE);
    }

    public void hideNaviView() {
        naviView.setVisibility(View.GONE);
    }

    /**
     * 普通加载
     */
    public void showLoading() {
        showText(SweetAlertDialog.PROGRESS_TYPE, "加载中...");
    }

    /**
     * 隐藏加载
     */
    public void dismissLoading() {
        // Dismisses whatever the shared dialog shows, success and error messages included.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * 提示普通成功信息
     */
    public void showSuccess(String text) {
        showText(SweetAlertDialog.SUCCESS_TYPE, text);
    }

    /**
     * 提示普通错误
     */
    public void showError(String text) {
        showText(SweetAlertDialog.ERROR_TYPE, text);
    }

    /**
     * Creates the dialog on first use, then reuses it: later calls change its text and, if needed,
     * its type before showing it again.
     */
    protected void showText(int type, String text) {
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(this, type)
                    .setTitleText(text)
                    .showCancelButton(false);
        }
        alertDialog.setTitleText(text);
        // changeAlertType only runs when the type switches, for example from loading to success.
        if (alertDialog.getAlerType() != type) {
            alertDialog.changeAlertType(type);
        }
        alertDialog.show();
    }
}
