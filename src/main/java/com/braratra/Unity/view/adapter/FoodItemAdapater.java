/*
 * Shows food entries as a cover image plus title and hands the tapped FoodEntity itself to
 * MyClickListener. The cover is the first album URL, loaded by Picasso with a placeholder image
 * and a RoundTransform. Entries without albums get the placeholder directly. Holders are recycled,
 * so each bind resets the image whether or not a load is started.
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

public class FoodItemAdapater extends RecyclerView.Adapter<FoodItemAdapater.VH>{
    private Context context;
    private List<FoodEntity> entities;
    /**
     * Optional; when it is null, taps on items are ignored.
     */
    private FoodItemAdapater.MyClickListener myClickListener;

    public interface MyClickListener{
        void onClick(FoodEntity entity);
    }

    public void setOnClickListener(FoodItemAdapater.MyClickListener myClickListener){
        this.myClickListener = myClickListener;
    }

    public FoodItemAdapater(Context context, List<FoodEntity> entities){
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_food_item,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder( @NonNull VH holder, int position) {
        final FoodEntity foodEntity = entities.get(position);
        holder.nameTv.setText(foodEntity.getTitle());
        // getAlbums must return a non-null list; an empty list falls through to the placeholder
        // branch.
        if (foodEntity.getAlbums().size()>0){
            // Only index 0 is used, so with three album URLs the other two are never loaded here.
            Picasso.with(context)
                    .load(foodEntity.getAlbums().get(0))
                    .placeholder(R.drawable.placeholder)
                    .transform(new RoundTransform())
                    .into(holder.coverIV);
        } else {
            // Cancelling first stops a load still pending for this recycled ImageView from an
            // earlier entry, which would otherwise finish later and replace the placeholder.
            Picasso.with(context).cancelRequest(holder.coverIV);
            holder.coverIV.setImageResource(R.drawable.placeholder);
        }
        // The whole item view is the tap target, and the entity captured as final at this bind is
        // what gets reported.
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

        private View view;
        private ImageView coverIV;
        private TextView nameTv;

        public VH(View itemVIew){
            super(itemVIew);
            view = itemVIew;
            coverIV = itemVIew.findViewById(R.id.cover_iv);
            nameTv = itemVIew.findViewById(R.id.name_tv);
        }
    }

}
