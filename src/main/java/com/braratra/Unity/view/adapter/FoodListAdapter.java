/*
 * Lists foods as search results, each with title, tags text and a rounded cover image. The cover
 * comes from the first album URL through Picasso, and entries without albums show the placeholder.
 * Tapping an item passes its FoodEntity to the listener registered through
 * setOnIndexClickListener. Binding reads the list given to the constructor directly.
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
import com.braratra.Unity.model.util.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FoodListAdapter extends RecyclerView.Adapter<FoodListAdapter.VH>{
    private Context context;
    private List<FoodEntity> foodEntities;
    /**
     * Set through setOnIndexClickListener; when it is null, taps do nothing.
     */
    private MyClickListener myClickListener;

    public interface MyClickListener{
        void onClick(FoodEntity indexEntity);
    }

    public void setOnIndexClickListener(MyClickListener myClickListener){
        this.myClickListener = myClickListener;
    }

    public FoodListAdapter(Context context, List<FoodEntity> foodEntities){
        this.context = context;
        this.foodEntities = foodEntities;
    }

    @NonNull
    @Override
    public FoodListAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_food,parent,false);
        return new VH(view);
    }

    @Override
    public int getItemCount() {
        return foodEntities.size();
    }

    @Override
    public void onBindViewHolder( @NonNull FoodListAdapter.VH holder, int position) {
        final FoodEntity foodEntity = foodEntities.get(position);
        holder.titleView.setText(foodEntity.getTitle());
        // getTags is shown as the description line under the title.
        holder.descView.setText(foodEntity.getTags());
        // getAlbums must not be null; an empty list leads to the placeholder branch.
        if (foodEntity.getAlbums().size()>0){
            // Picasso shows the placeholder while loading, then applies RoundTransform to the
            // first album image before displaying it.
            Picasso.with(context)
                    .load(foodEntity.getAlbums().get(0))
                    .placeholder(R.drawable.placeholder)
                    .transform(new RoundTransform())
                    .into(holder.iconImageView);
        } else {
            // Without this cancel, a load started for an earlier entry bound to this recycled
            // holder could complete and overwrite the placeholder.
            Picasso.with(context).cancelRequest(holder.iconImageView);
            holder.iconImageView.setImageResource(R.drawable.placeholder);
        }
        // The listener is recreated on each bind so it always reports the entity currently bound
        // to this holder.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myClickListener != null){
                    myClickListener.onClick(foodEntity);
                }
            }
        });
    }

    public class VH extends RecyclerView.ViewHolder {
        private ImageView iconImageView;
        private TextView titleView,descView;
        private View view;

        public VH(View itemVIew){
            super(itemVIew);
            view = itemVIew;
            iconImageView = itemVIew.findViewById(R.id.icon_image);
            titleView = itemVIew.findViewById(R.id.title_view);
            descView = itemVIew.findViewById(R.id.desc_view);
        }
    }
}
