/*
 * Shows order goods categories as a list in which one row is drawn as selected, reusing the
 * adapter_category layout. The caller sets the selected position through setIndex.
 * onBindViewHolder shows the selected title view for that row and the plain one for all others.
 * Tapping an unselected row passes its position to OnClickListener; the adapter never moves the
 * selection itself.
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
import com.braratra.Unity.model.entity.OCategoryEntity;

import java.util.List;

public class GoodsCategoryAdapter extends RecyclerView.Adapter<GoodsCategoryAdapter.VH> {

    private Context context;
    private List<OCategoryEntity> entities;
    public GoodsCategoryAdapter.OnClickListener clickListener;
    /**
     * Starts at 0, so the first category is drawn as selected until setIndex changes it.
     */
    private int index;

    public interface OnClickListener{
        void onClick(int position);
    }

    public void setOnClickListener(GoodsCategoryAdapter.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public GoodsCategoryAdapter(Context context, List<OCategoryEntity> entities){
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder( @NonNull VH holder, final int position) {
        OCategoryEntity entity = entities.get(position);
        // Both views carry the name, so only visibility has to change when the selection moves.
        holder.titleView.setText(entity.getName());
        holder.selectedTitleView.setText(entity.getName());
        if (position == getIndex()){
            holder.selectedTitleView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
        }else{
            holder.titleView.setVisibility(View.VISIBLE);
            holder.selectedTitleView.setVisibility(View.GONE);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row that is already selected is swallowed; with index 0, tapping
                // row 0 never reaches the listener.
                if (position == getIndex()) return;
                // When no listener is set, taps on unselected rows are ignored as well.
                if (clickListener != null){
                    clickListener.onClick(position);
                }
            }
        });
    }

    public int getIndex() {
        return index;
    }

    /**
     * Does not refresh rows; the caller rebinds them to move the highlight.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView selectedTitleView;
        private View view;

        public VH(View itemVIew){
            super(itemVIew);
            view = itemVIew;
            titleView = itemVIew.findViewById(R.id.title_view);
            selectedTitleView = itemVIew.findViewById(R.id.selected_title_view);
        }
    }
}
