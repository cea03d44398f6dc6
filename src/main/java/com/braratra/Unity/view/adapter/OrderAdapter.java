/*
 * Lists OrderEntity records as rows showing the table name, a coloured status label, the opening
 * time and the total money. Each bind reads the entity at the same index and formats its fields
 * into the four text views that the holder looked up once.
 */
package com.braratra.Unity.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OrderEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.VH> {
    private Context context;
    private List<OrderEntity> entities;

    public OrderAdapter(Context context, List<OrderEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        OrderEntity entity = entities.get(position);
        holder.nameTV.setText(entity.getTableName());

        // Finished orders get the warn colour and the finished label, and open ones get the
        // success colour and the in-progress label. Both branches set colour and text, so a
        // recycled holder never keeps the previous row's state.
        if (entity.getFinish()) {
            holder.statusTV.setTextColor(context.getResources().getColor(R.color.color_warn));
            holder.statusTV.setText("已完结");
        } else {
            holder.statusTV.setTextColor(context.getResources().getColor(R.color.color_success));
            holder.statusTV.setText("进行中");
        }

        // HH is the 24-hour clock, so an afternoon time prints as 14:05:09 rather than 02:05:09. A
        // new formatter is built on every bind.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.timeTV.setText("开台 " + simpleDateFormat.format(entity.getCreatedAt()));
        // Rounds to two decimals, so 12.5 shows as 12.50. It uses the device's default locale, so
        // the decimal separator may be a comma.
        holder.monryTV.setText(String.format("%.2f", entity.getTotalMoney()));
    }

    /**
     * Caches the four text views of one order row.
     */
    public class VH extends RecyclerView.ViewHolder {
        private TextView nameTV;
        private TextView statusTV;
        private TextView timeTV;
        private TextView monryTV;

        public VH(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.name_tv);
            statusTV = (TextView) itemView.findViewById(R.id.status_tv);
            timeTV = (TextView) itemView.findViewById(R.id.time_tv);
            monryTV = (TextView) itemView.findViewById(R.id.money_tv);
        }
    }
}
