/*
 * Lists goods being ordered with name, unit price, current count and minus and plus buttons, and
 * reports button taps by list position to an optional listener. The adapter never changes counts
 * itself; any change must be made in goodsList by the listener and followed by a notify call
 * before the new count appears.
 */
package com.braratra.Unity.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OrderGoods;

import java.util.List;

public class OrderGoodsItemAdapater extends RecyclerView.Adapter<OrderGoodsItemAdapater.VH> {
    private List<OrderGoods> goodsList;
    /**
     * Null until setOnClickListener is called, and taps are dropped until then.
     */
    private MyClickListener clickListener;

    public void setOnClickListener(MyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OrderGoodsItemAdapater(List<OrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_goods_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        OrderGoods goods = goodsList.get(position);
        holder.nameTV.setText(goods.getName());
        // The price is shown through its own toString, with no fixed two-decimal formatting,
        // unlike the line totals in OrderDetailAdapter.
        holder.priceTV.setText("¥" + goods.getPrice().toString());
        // Shows the count held at bind time; the row only updates when it is rebound.
        holder.countTV.setText(String.valueOf(goods.getCount()));

        // The minus button reports through clickReduce and the plus button through clickAdd; both
        // pass the same position.
        holder.reduceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // This adapter checks no lower or upper limit on count, so any limit must come
                    // from the listener.
                    clickListener.clickReduce(position);
                }
            }
        });

        holder.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.clickAdd(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Caches the three text views and the two button images of one row.
     */
    public class VH extends RecyclerView.ViewHolder {
        TextView nameTV;
        TextView priceTV;
        TextView countTV;
        ImageView reduceBtn;
        ImageView addBtn;

        public VH(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.name_tv);
            priceTV = (TextView) itemView.findViewById(R.id.price_tv);
            countTV = (TextView) itemView.findViewById(R.id.count_tv);
            reduceBtn = (ImageView) itemView.findViewById(R.id.reduce_btn);
            addBtn = (ImageView) itemView.findViewById(R.id.add_btn);
        }
    }

    /**
     * Each callback receives the goodsList index of the row whose button was tapped.
     */
    public interface MyClickListener {

        void clickAdd(int index);

        void clickReduce(int index);
    }
}
