/*
 * Lists sub-category names from AllCategoryEntity.CategoryEntity items and reports taps by
 * position. Each bind sets the name and attaches a click handler to the title view. That handler
 * forwards the bound position to the OnClickListener when one is registered, and the caller
 * resolves the position against its own list.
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
import com.braratra.Unity.model.entity.AllCategoryEntity;

import java.util.List;

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.VH>{
    private Context context;
    /**
     * Held as passed; the item count and the bound names follow this list's current contents.
     */
    private List<AllCategoryEntity.CategoryEntity> entities;
    public CategoryItemAdapter.OnClickListener clickListener;

    public interface OnClickListener{
        void onClick(int position);
    }

    public void setOnClickListener(CategoryItemAdapter.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public CategoryItemAdapter(Context context, List<AllCategoryEntity.CategoryEntity> entities){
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_item,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder( @NonNull VH holder, final int position) {
        AllCategoryEntity.CategoryEntity entity = entities.get(position);
        holder.titleView.setText(entity.getName());
        // The handler is attached to the title view, not the item's root view, so only taps that
        // land on that view are reported.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null){
                    // The position is the value captured at bind time, not one read again when the
                    // tap happens.
                    clickListener.onClick(position);
                }
            }
        });
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView titleView;

        public VH(View itemVIew){
            super(itemVIew);
            // The single label is looked up once per holder and reused whenever the holder is
            // rebound.
            titleView = itemVIew.findViewById(R.id.name_tv);
        }
    }


}
