/*
 * Shows each OCategoryEntity as a section: a name header above a nested three-column grid of its
 * tables, filled by a TableItemAdapter built on each bind. A table tap travels from the nested
 * adapter's listener through an anonymous relay to this adapter's listener. Callers therefore
 * register once here rather than on every nested grid.
 */
package com.braratra.Unity.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;
import com.braratra.Unity.model.entity.TableEntity;

import java.util.List;

public class OrderHeaderAdapter extends RecyclerView.Adapter<OrderHeaderAdapter.VH> {
    private Activity activity;
    private Context context;
    private List<OCategoryEntity> categoryEntityList;

    /**
     * May be null; the relay reads it at tap time, so a listener set after binding still gets
     * later taps.
     */
    private MyClickListener clickListener;

    public void setOnClickListener(MyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OrderHeaderAdapter(Activity activity, Context context, List<OCategoryEntity> categoryEntityList) {
        this.activity = activity;
        this.context = context;
        this.categoryEntityList = categoryEntityList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_header_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        OCategoryEntity entity = categoryEntityList.get(position);
        holder.nameTV.setText(entity.getName());
        // A new nested adapter is created on every bind, so a recycled holder's grid always shows
        // the current category's tables.
        TableItemAdapter itemAdapter = new TableItemAdapter(context, entity.getTableEntityList());

        // The relay forwards the exact TableEntity the nested adapter reported, without changing
        // it.
        itemAdapter.setOnClickListener(new TableItemAdapter.MyClickListener() {
            @Override
            public void clickTable(TableEntity entity) {
                if (clickListener != null) {
                    clickListener.clickTable(entity);
                }
            }
        });

        // Replaces whatever adapter the recycled grid held before.
        holder.recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public int getItemCount() {
        return categoryEntityList.size();
    }

    /**
     * An inner class rather than a static one, so its constructor can use the outer adapter's
     * context field.
     */
    public class VH extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView nameTV;

        public VH(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.name_tv);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // The layout manager is set once per holder, at creation, with a fixed count of three
            // columns.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
    }

    /**
     * Receives the TableEntity tapped in any category's grid.
     */
    public interface MyClickListener {
        void clickTable(TableEntity entity);
    }
}
