/*
 * Settles an open table: it shows the table name, opening time and total passed in through the
 * intent extras, lets the user pick a payment type, and after confirmation closes the table on the
 * server. Payment types are loaded from the payType class for the current user's shop on the first
 * tap and cached in payTypeList, and payIndex records the chosen row in that list. Settling is a
 * chain of callbacks: clickClose checks that a type was chosen and asks for confirmation, then
 * close marks the table closed, finds its unfinished orders, stamps each with the payment type and
 * saves them together before finishing with RESULT_OK.
 */
package com.braratra.Unity.view.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.PayType;
import com.braratra.Unity.view.activity.BaseActivity;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TableCloseActivity extends BaseActivity {


    @BindView(R.id.time_tv)
    TextView timeTV;
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTV;


    private String tableId;
    private String tableName;

    /**
     * Index into payTypeList of the chosen payment type; -1 means none has been chosen yet, which
     * clickClose rejects.
     */
    private int payIndex;
    /**
     * Payment types for the current shop, filled once by clickPayType and reused on later taps;
     * payIndex and the dialog positions index into it.
     */
    List<PayType> payTypeList;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("结算");

        payIndex = -1;
        payTypeList = new ArrayList<>();

        // The caller must pass extras with tableId, tableName, totalMoney and openTime; tableId is
        // used later to close the table and to find its orders.
        Bundle bundle = getIntent().getExtras();
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");

        nameTV.setText(tableName);
        // Shows the total with two decimals, so a totalMoney of 12.5 is displayed as ¥12.50.
        moneyTV.setText("¥" + String.format("%.2f", bundle.getDouble("totalMoney")));
        timeTV.setText(bundle.getString("openTime"));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_table_close;
    }

    @OnClick({R.id.pay_layout, R.id.confirm_button})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.pay_layout:
                clickPayType();
                break;
            case R.id.confirm_button:
                clickClose();
                break;
        }
    }

    /**
     * Loads payment types only while the cached list is empty, so if the shop has none the query
     * runs again on every tap.
     */
    protected void clickPayType() {
        if (payTypeList.size() == 0) {
            showLoading();
            AVQuery<AVObject> query = new AVQuery<>("payType");
            query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    dismissLoading();
                    // Each server object is turned into its JSON form and mapped onto PayType with
                    // Gson, keeping the server order so dialog positions match list indexes.
                    if (e == null) {
                        for (AVObject object : list) {
                            Gson gson = new Gson();
                            PayType model = gson.fromJson(object.toJSONObject().toString(), PayType.class);
                            payTypeList.add(model);
                        }
                        choosePayType();
                    } else {
                        showError("获取数据错误");
                    }
                }
            });
        } else {
            choosePayType();
        }

    }

    /**
     * Builds the bottom dialog from the payment type names in list order; the tapped position is
     * both the dialog row and the payTypeList index.
     */
    protected void choosePayType() {
        List<String> nameList = new ArrayList<>();
        for (PayType payType : payTypeList) {
            nameList.add(payType.getName());
        }

        String[] data = nameList.toArray(new String[nameList.size()]);
        BottomListDialog.Builder builder = new BottomListDialog.Builder(getContext())
                .addMenuListItem(data, new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        payIndex = position;
                        PayType payType = payTypeList.get(position);
                        payTypeTV.setText(payType.getName());
                    }
                });

        builder.show();
    }


    protected void clickClose() {
        // A payment type must be chosen before the settlement can be confirmed.
        if (payIndex == -1) {
            showError("请选择支付方式");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示").setMessage("确认结算？")
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        close();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    protected void close() {
        showLoading();
        // Marks the table closed first, by id and without fetching it; orders are updated only
        // after this save succeeds, so a failure here leaves every order untouched.
        final AVObject table = AVObject.createWithoutData("table", tableId);
        table.put("isOpen", false);
        table.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    AVQuery<AVObject> query = new AVQuery<>("order");
                    query.whereEqualTo("tableId", tableId);
                    // whereNotEqualTo also matches orders that have no isFinish value, so every
                    // order of this table that is not yet finished is selected.
                    query.whereNotEqualTo("isFinish", true);
                    query.findInBackground(new FindCallback<AVObject>() {
                        @Override
                        public void done(List<AVObject> list, AVException e) {
                            if (e != null) {
                                showError("结算错误");
                                return;
                            }
                            for (AVObject object : list) {
                                object.put("isFinish", true);

                                // Every matched order gets the same chosen payment type, copying
                                // its object id and name onto the order.
                                PayType payType = payTypeList.get(payIndex);
                                object.put("payTypeId", payType.getObjectId());
                                object.put("payTypeName", payType.getName());
                            }
                            // All changed orders are saved in one batch; RESULT_OK is returned and
                            // the screen closed only after that batch succeeds.
                            AVObject.saveAllInBackground(list, new SaveCallback() {
                                @Override
                                public void done(AVException e) {
                                    if (e != null) {
                                        showError("结算错误");
                                    } else {
                                        dismissLoading();
                                        //保存成功.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                        }
                    });


                } else {
                    //保存失败
                    showError("结算错误");
                }
            }
        });
    }
}
