/*
 * Shows the goods of an order as rows with the name, the line total and the quantity with its
 * unit. It only displays data and has no click handling.
 */
package com.braratra.Unity.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OrderGoods;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.VH> {
    private List<OrderGoods> goodsList;

    public OrderDetailAdapter(List<OrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_detail_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        OrderGoods goods = goodsList.get(position);
        holder.nameTV.setText(goods.getName());
        // The line total is unit price times count, converted to double before multiplying. For
        // example, price 12.5 and count 3 give ¥37.50.
        holder.priceTV.setText("¥"+String.format("%.2f", goods.getPrice().doubleValue()*goods.getCount()));
        // Count and unit are joined with no space, so count 2 with unit U shows as x2U.
        holder.countTV.setText("x"+goods.getCount()+goods.getUnit());
    }

    @Override
    public int getItemCount() {
        // One row per goods entry, with no header.
        return goodsList.size();
    }

    /**
     * Caches the name, total and quantity views of one row.
     */
    public class VH extends RecyclerView.ViewHolder {
        TextView nameTV;
        TextView priceTV;
        TextView countTV;

        public VH(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.name_tv);
            priceTV = (TextView) itemView.findViewById(R.id.price_tv);
            countTV = (TextView) itemView.findViewById(R.id.count_tv);
        }
    }
}
