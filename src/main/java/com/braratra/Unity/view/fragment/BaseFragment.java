/*
 * Inflates a fragment layout once, binds its views, runs subclass setup hooks, and offers one
 * shared SweetAlertDialog for loading, success and error messages. onCreateView keeps the inflated
 * view, so later calls return the same tree without running initView, initData or initListener
 * again. onDestroy dismisses the dialog and releases the bindings. The loading and message methods
 * all reuse the single alertDialog field, changing its type and title before showing it, so only
 * one of these dialogs is visible at a time.
 */
package com.braratra.Unity.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

public abstract  class BaseFragment extends Fragment implements View.OnClickListener{
    /**
     * Inflated root kept across view recreations; a non-null value skips inflation and all the
     * setup hooks.
     */
    private View view;
    private SweetAlertDialog alertDialog;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroy unbinds it, so onCreateView must have run
     * first.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if(view==null){
            // Inflated with a null parent, so layout params from the container are not applied to
            // the root.
            view = inflater.inflate(getLayout(),null);
            unbinder = ButterKnife.bind(this,view);
            // The hooks run in this fixed order after binding, so bound fields are usable in all
            // three.
            initView(view);
            initData();
            initListener();
        }
        return view;
    }

    protected abstract void initView(View view);

    protected abstract int getLayout();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void onClick(View v) {
        // Clicks sent to this fragment as a listener are forwarded to the subclass handler.
        onMyOnclick(v);
    }

    protected abstract void onMyOnclick(View v);

    @Override
    public void onDestroy() {
        // The shared dialog is dismissed before the bindings are released and the fragment goes
        // away.
        dismissLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 带文字的加载
     */
    public void showLoadingText(String text){
        // The dialog is created on first use and then shared with showLoading and showText.
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText(text).showCancelButton(false);
        }
        alertDialog.setTitleText(text);
        // showText may have left the shared dialog as a success or error dialog, so it is switched
        // back to progress type here.
        if (alertDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
            alertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        alertDialog.show();
    }

    /**
     * 普通加载
     */
    public void showLoading(){
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText("加载中...").showCancelButton(false);
        }
        alertDialog.setTitleText("加载中...");
        if (alertDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
            alertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        alertDialog.show();
    }

    /**
     * 隐藏加载
     */
    public void dismissLoading(){
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
    }

    /**
     * 提示普通成功信息
     */
    public void showSuccess(String text){
        showText(SweetAlertDialog.SUCCESS_TYPE,text);
    }

    /**
     * 提示普通错误
     */
    public void showError(String text){
        showText(SweetAlertDialog.ERROR_TYPE,text);
    }

    /**
     * Uses the same reuse pattern as the loading methods, with the type chosen by the caller; for
     * example, showError after showLoading turns the existing progress dialog into an error dialog
     * and replaces its title.
     */
    protected void showText(int type,String text){
        if(alertDialog==null){
            alertDialog = new SweetAlertDialog(getContext(),type)
                    .setTitleText(text)
                    .showCancelButton(false);
        }
        alertDialog.setTitleText(text);
        if(alertDialog.getAlerType()!=type){
            alertDialog.changeAlertType(type);
        }
        alertDialog.show();
    }


}
