/*
 * Shows remark tags that can each be selected. Each row holds two text views with the same name,
 * and the entity's selected flag decides which one is visible. A tap reports only the position.
 * The adapter never flips the flag, so the listener must update the entity and notify before the
 * row's look changes.
 */
package com.braratra.Unity.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.RemarkEntity;

import java.util.List;

public class OrderRemarkAdapter extends RecyclerView.Adapter<OrderRemarkAdapter.VH> {
    private List<RemarkEntity> entities;

    /**
     * May be null; taps do nothing until setOnClickListener supplies a listener.
     */
    private MyClickListener clickListener;

    public void setOnClickListener(MyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OrderRemarkAdapter(List<RemarkEntity> entities) {
        this.entities = entities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tag_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        RemarkEntity entity = entities.get(position);

        // Exactly one of the two views is visible. Setting both on every bind stops a recycled
        // holder from showing its previous row's state.
        if (entity.isSelected()) {
            holder.selectedNameTV.setVisibility(View.VISIBLE);
            holder.nameTV.setVisibility(View.GONE);
        } else {
            holder.nameTV.setVisibility(View.VISIBLE);
            holder.selectedNameTV.setVisibility(View.GONE);
        }

        // Both views get the name, so switching visibility needs no text change.
        holder.nameTV.setText(entity.getName());
        holder.selectedNameTV.setText(entity.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Reports the index into entities; deciding what selection means is left to
                    // the listener.
                    clickListener.clickSelected(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Holds the plain and selected versions of one tag's text.
     */
    public class VH extends RecyclerView.ViewHolder {
        private TextView nameTV;
        private TextView selectedNameTV;

        public VH(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.tag_view);
            selectedNameTV = (TextView) itemView.findViewById(R.id.selected_tag_view);
        }
    }

    public interface MyClickListener {
        void clickSelected(int index);
    }


}
