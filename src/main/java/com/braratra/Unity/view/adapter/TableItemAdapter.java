/*
 * Shows TableEntity items as tiles with a name and a status label, styled by whether the table is
 * open, and passes the tapped TableEntity itself to a listener. Each bind reads colours from the
 * stored context's resources, which is why the adapter keeps a Context.
 */
package com.braratra.Unity.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.TableEntity;

import java.util.List;

public class TableItemAdapter extends RecyclerView.Adapter<TableItemAdapter.VH> {

    private Context context;
    private List<TableEntity> entities;

    /**
     * The callback receives the entity rather than a position, so the caller needs no index lookup
     * into its list.
     */
    public interface MyClickListener {
        void clickTable(TableEntity table);
    }
    private MyClickListener clickListener;
    public void setOnClickListener(MyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TableItemAdapter(Context context, List<TableEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_table_item_layout, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        final TableEntity entity = entities.get(position);
        vh.nameTV.setText(entity.getName());
        // Both branches set the same four properties: status text, status colour, tile background
        // and name colour. Because holders are recycled, a branch that left one out would keep the
        // previous table's style. Open tables get a main_color background with white text; the
        // others get main_bg_color, a color_green status and a main_color name.
        if (entity.getOpen()) {
            vh.statusTV.setText("忙碌");
            vh.statusTV.setTextColor(context.getResources().getColor(R.color.white));
            vh.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.main_color));
            vh.nameTV.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            vh.statusTV.setText("空闲");
            vh.statusTV.setTextColor(context.getResources().getColor(R.color.color_green));
            vh.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.main_bg_color));
            vh.nameTV.setTextColor(context.getResources().getColor(R.color.main_color));
        }

        // entity is final and captured, so a tap reports the table bound to this holder at its
        // last bind.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null) {
                    clickListener.clickTable(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Package-private fields filled once per holder from adapter_table_item_layout.
     */
    public class VH extends RecyclerView.ViewHolder {

        TextView statusTV;
        TextView nameTV;
        LinearLayout contentLayout;

        public VH(@NonNull View itemView) {
            super(itemView);

            statusTV = (TextView) itemView.findViewById(R.id.status_tv);
            nameTV = (TextView) itemView.findViewById(R.id.name_tv);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);

        }
    }
}
