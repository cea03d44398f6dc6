/*
 * Lists PayType options as text rows, reusing the same row layout as OCategoryAdapter, and reports
 * a tap by list position to an optional listener.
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
import com.braratra.Unity.model.entity.PayType;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.VH> {
    private List<PayType> entities;
    private Context context;
    private MyClickListener clickListener;

    /**
     * Only stores the listener; taps that happen before this call are ignored.
     */
    public void onClickListener(MyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Takes the list first and the context second, the reverse order of OrderAdapter's
     * constructor.
     */
    public PayTypeAdapter(List<PayType> entities, Context context) {
        this.context = context;
        this.entities = entities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_table_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Positions map one to one onto entities with no header row.
        PayType type = entities.get(position);
        holder.textView.setText(type.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Passes the adapter position, which is also the index of the chosen PayType
                    // in entities.
                    clickListener.clickIndex(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private TextView textView;

        public VH(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }

    /**
     * Receives the index of the tapped payment type.
     */
    public interface MyClickListener {
        void clickIndex(int index);
    }
}
