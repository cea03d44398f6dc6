/*
 * Reviews a pending order for one table and submits it. initView reads the table and an order JSON
 * list from the intent extras, totals the price as each item's price times count and lists the
 * items. initData fetches the shop's remark options into a three-column grid, where a tap toggles
 * each option's selection. Confirming in the dialog calls orderGoods, which saves an "order"
 * record with the selected remark names, the raw order JSON and the total. On success it also
 * marks a table that was not open as open, using the order's creation time, and finishes with
 * RESULT_OK.
 */
package com.braratra.Unity.view.activity.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OrderGoods;
import com.braratra.Unity.model.entity.RemarkEntity;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.OrderDetailAdapter;
import com.braratra.Unity.view.adapter.OrderRemarkAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.remark_view)
    RecyclerView remarkView;
    List<OrderGoods> goodsList;
    List<RemarkEntity> remarkEntities;
    private OrderDetailAdapter adapter;
    private OrderRemarkAdapter remarkAdapter;
    /**
     * orderString is kept exactly as received and is stored unchanged as goodsExtras when the
     * order is saved.
     */
    private String tableId, tableName, orderString;
    /**
     * Whether the table was already open when this screen started. If false, a successful save
     * also opens the table.
     */
    private boolean open;
    @BindView(R.id.price_tv)
    TextView priceTV;

    /**
     * Sum of price times count over goodsList, computed once in initView and saved as totalMoney.
     */
    private double price;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("remark");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        // The callback appends to remarkEntities and notifies remarkAdapter, both created in
        // initView.
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {
                    for (AVObject object : list) {
                        // Each remark record becomes a RemarkEntity through its JSON. A selected
                        // flag missing from that JSON stays false.
                        RemarkEntity entity = new Gson().fromJson(object.toJSONObject().toString(), RemarkEntity.class);
                        remarkEntities.add(entity);
                    }
                    remarkAdapter.notifyDataSetChanged();
                } else {
                    // A failed query leaves the grid empty, and the order can still be confirmed
                    // with no remarks.
                    showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("tableName"));
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");
        orderString = bundle.getString("order");
        open = bundle.getBoolean("open");
        goodsList = new Gson().fromJson(orderString,
                new TypeToken<List<OrderGoods>>() {
                }.getType());
        // Copying needs a non-null parse result, so the "order" extra must hold a JSON array of
        // OrderGoods.
        goodsList = new ArrayList<>(goodsList);
        price = 0;
        for (OrderGoods goods : goodsList) {
            // Example: items priced 12.5 × 2 and 8 × 1 give 33.0, which the two-decimal format
            // shows as "共计：¥33.00".
            price = price + goods.getPrice() * goods.getCount();
        }
        priceTV.setText("共计：¥" + String.format("%.2f", price));
        adapter = new OrderDetailAdapter(goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        remarkEntities = new ArrayList<>();
        remarkAdapter = new OrderRemarkAdapter(remarkEntities);
        // Remark options are laid out three per row.
        remarkView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        remarkView.setAdapter(remarkAdapter);
    }

    @Override
    protected void initListener() {
        remarkAdapter.setOnClickListener(new OrderRemarkAdapter.MyClickListener() {
            @Override
            public void clickSelected(int position) {
                // Toggles the tapped remark's selected flag. set writes the same object back, and
                // the full refresh redraws the grid. orderGoods reads these flags later.
                RemarkEntity entity = remarkEntities.get(position);
                entity.setSelected(!entity.isSelected());
                remarkEntities.set(position, entity);
                remarkAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    @OnClick(R.id.confirm_button)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.confirm_button:
                // The "确认" (confirm) label sits on the negative button and runs orderGoods; the
                // positive "取消" (cancel) button only closes the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确认订单？")
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                orderGoods();
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    private void orderGoods() {
        showLoading();
        AVObject object = new AVObject("order");
        // Only the names of selected remarks are collected and stored as a JSON array string, such
        // as ["A","B"]. With none selected the value is "[]".
        List<String> keys = new ArrayList<>();
        for (RemarkEntity entity : remarkEntities) {
            if (entity.isSelected()) {
                keys.add(entity.getName());
            }
        }
        object.put("remarks", new Gson().toJson(keys));
        object.put("tableId", tableId);
        object.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        object.put("goodsExtras", orderString);
        object.put("tableName", tableName);
        object.put("totalMoney", price);

        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if (e == null) {
                    // The result is set before the optional table update. finish does not wait for
                    // the table save, which runs in the background with no callback.
                    setResult(Activity.RESULT_OK);
                    if (open == false) {
                        AVObject table = AVObject.createWithoutData("table", tableId);
                        table.put("isOpen", true);
                        // getCreatedAt is read from the just-saved order, so the table's openTime
                        // is that creation time as year-month-day hour:minute:second text.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = formatter.format(object.getCreatedAt());
                        table.put("openTime", date);
                        table.saveInBackground();
                    }
                    finish();
                } else {
                    // On failure the screen stays open with its selections, so the user can
                    // confirm again.
                    Toast.makeText(getContext(), "点单失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
