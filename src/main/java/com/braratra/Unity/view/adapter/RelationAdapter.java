/*
 * Shows FoodEntity items as rows with a title and a cover image, and reports taps by row position.
 * RecyclerView inflates adapter_main rows into VH holders in onCreateViewHolder and fills them in
 * onBindViewHolder. Both the row count and the bound data come straight from the list given to the
 * constructor, so the caller owns that list and must notify the adapter after changing it.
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

public class RelationAdapter  extends RecyclerView.Adapter<RelationAdapter.VH> {

    private Context context;
    private List<FoodEntity> datas;

    /**
     * Tap callback; index is the position the row was bound at, which is an index into the
     * constructor's list.
     */
    public interface MyClickListener {
        void clickFood(int index);
    }


    private MyClickListener myClickListener;
    public void setOnClick(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public RelationAdapter(Context context, List<FoodEntity> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, final int position) {
        final FoodEntity foodEntity = datas.get(position);
        vh.titleView.setText(foodEntity.getTitle());
        // Only the first album entry is loaded, with the placeholder shown until it arrives, so a
        // food with three albums shows just its first.
        if (foodEntity.getAlbums().size() > 0) {
            Picasso.with(context)
                    .load(foodEntity.getAlbums().get(0))
                    .placeholder(R.drawable.placeholder)
                    .into(vh.imageView);
        } else {
            // A recycled holder may still have a load pending for an earlier item; cancelling it
            // stops that image from replacing the placeholder set next.
            Picasso.with(context).cancelRequest(vh.imageView);
            vh.imageView.setImageResource(R.drawable.placeholder);
        }

        // The listener field is read at tap time, so a listener set after binding still gets taps;
        // with none set, taps do nothing.
        vh.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myClickListener!=null) {
                    myClickListener.clickFood(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_main, viewGroup, false);
        return new VH(view);
    }


    /**
     * Static holder; view is the row root used as the tap target, and the title and cover views
     * are looked up once per holder.
     */
    public static class VH extends RecyclerView.ViewHolder {

        public final View view;

        public final TextView titleView;
        public final ImageView imageView;

        public VH(View itemView) {
            super(itemView);
            view = itemView;

            titleView = (TextView) itemView.findViewById(R.id.title_view);
            imageView = (ImageView) itemView.findViewById(R.id.cover_image);
        }
    }
}
