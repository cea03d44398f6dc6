/*
 * Shows the steps of a FoodEntity, one row per FoodEntity.Step with an image and its text. The
 * count and content come straight from the constructor's list, and the stored context is used only
 * for Picasso loads.
 */
package com.braratra.Unity.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.FoodEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StepItemAdapter extends RecyclerView.Adapter<StepItemAdapter.VH> {

    private Context context;
    private List<FoodEntity.Step> steps;

    public StepItemAdapter(Context context, List<FoodEntity.Step> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_step_item, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        FoodEntity.Step step = steps.get(position);

        // Every bind starts a load into the holder's image view, showing the placeholder until it
        // finishes; Picasso replaces an earlier request on the same view, so a recycled row ends
        // up with this step's image.
        Picasso.with(context)
                .load(step.getImg())
                .placeholder(R.drawable.placeholder)
                .into(vh.coverImage);

        vh.stepTV.setText(step.getStep());
    }

    /**
     * Looks up the cover and step views once so later binds reuse them.
     */
    public class VH extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView stepTV;

        public VH(@NonNull View itemView) {
            super(itemView);

            coverImage = (ImageView) itemView.findViewById(R.id.cover_iv);
            stepTV = (TextView) itemView.findViewById(R.id.step_tv);
        }
    }

}
