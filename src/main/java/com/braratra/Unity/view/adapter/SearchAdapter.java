/*
 * Drives a search list with two modes chosen by the public isHistory flag. In history mode row 0
 * is a header of eight keyword views and a remove button, and the other rows show datas entries as
 * text; otherwise every row is a FoodEntity from datas with cover, title and tags. getItemCount
 * and getItemViewType read the flag, onCreateViewHolder picks a layout and holder class per type,
 * and onBindViewHolder branches on that class. All taps go to one MyClickListener: keywords and
 * history rows as text, the remove button, and foods as the entity.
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

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds history entries in history mode and FoodEntity objects otherwise; its contents must
     * match isHistory, or the food branch's cast fails.
     */
    private List<Object> datas;

    /**
     * Read whenever the count or a type is asked for; flipping it alone redraws nothing, so the
     * list must be refreshed after a change for rows and types to agree.
     */
    public boolean isHistory = true;

    /**
     * Distinct view type keys; onCreateViewHolder only compares them for equality, so their values
     * carry no other meaning.
     */
    private int TYPE_HEADER = 100;
    private int TYPE_HISTORY = 101;
    private int TYPE_FOOD = 102;

    public SearchAdapter(Context context, List<Object> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * onClick gets a keyword from a header view or a history row, onRemove the header's remove
     * button, onClickFood the tapped food entity.
     */
    public interface MyClickListener {
        void onClick(String keyword);
        void onRemove();
        void onClickFood(FoodEntity food);
    }

    private MyClickListener myClickListener;
    public void setOnClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public int getItemCount() {
        // History mode adds one row for the header: three entries give four rows, while food mode
        // shows exactly datas.size() rows.
        return isHistory ? datas.size() + 1 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the flag and the position, never on the class of the object
        // stored in datas.
        if (isHistory) {
            if (position == 0) return TYPE_HEADER;
            else return TYPE_HISTORY;
        } else return TYPE_FOOD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_header, viewGroup, false);
            return new HeaderVH(view);
        } else if (viewType == TYPE_HISTORY) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adpater_search_history, viewGroup, false);
            return new HistoryVH(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_food, viewGroup, false);
            return new FoodVH(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Testing the holder class works because onCreateViewHolder gives each view type its own
        // holder class.
        if (holder instanceof HeaderVH) {
            HeaderVH headerVH = (HeaderVH) holder;
            // Each keyword view sends its own text, read when tapped, so header keywords come from
            // the layout rather than from datas.
            for (View view : headerVH.views) {
                final TextView textView = (TextView) view;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (myClickListener!=null) {
                            myClickListener.onClick(textView.getText().toString());
                        }
                    }
                });
            }

            headerVH.remove_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener!=null) {
                        myClickListener.onRemove();
                    }
                }
            });

        } else if (holder instanceof HistoryVH) {
            // Subtracting one skips the header: position 1 reads datas.get(0) and position 3 reads
            // datas.get(2). toString lets any object act as a history entry.
            final String text = datas.get(position-1).toString();
            HistoryVH historyVH = (HistoryVH) holder;
            historyVH.titleView.setText(text);

            historyVH.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener!=null) {
                        myClickListener.onClick(text);
                    }
                }
            });

        } else {
            // Food mode has no header, so the position maps straight into datas; an entry that is
            // not a FoodEntity throws ClassCastException here.
            final FoodEntity foodEntity = (FoodEntity) datas.get(position);
            FoodVH foodVH = (FoodVH) holder;
            foodVH.titleView.setText(foodEntity.getTitle());
            foodVH.descView.setText(foodEntity.getTags());
            // Only the first album image is loaded and passed through RoundTransform, with the
            // placeholder shown until it finishes.
            if (foodEntity.getAlbums().size() > 0) {
                Picasso.with(context)
                        .load(foodEntity.getAlbums().get(0))
                        .placeholder(R.drawable.placeholder)
                        .transform(new RoundTransform())
                        .into(foodVH.iconImageView);
            } else {
                // A recycled holder may still have a load pending for an earlier food; cancelling
                // keeps it from overwriting the placeholder set next.
                Picasso.with(context).cancelRequest(foodVH.iconImageView);
                foodVH.iconImageView.setImageResource(R.drawable.placeholder);
            }

            foodVH.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener!=null) {
                        myClickListener.onClickFood(foodEntity);
                    }
                }
            });

        }
    }

    public class FoodVH extends RecyclerView.ViewHolder {

        private View view;

        private ImageView iconImageView;
        private TextView titleView;
        private TextView descView;

        public FoodVH(@NonNull View itemView) {
            super(itemView);

            view = itemView;

            iconImageView = (ImageView) itemView.findViewById(R.id.icon_image);
            titleView = (TextView) itemView.findViewById(R.id.title_view);
            descView = (TextView) itemView.findViewById(R.id.desc_view);
        }

    }

    public class HistoryVH extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView titleView;

        public HistoryVH(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;

            titleView = (TextView) itemView.findViewById(R.id.title_view);
        }
    }

    /**
     * Header holder; views gathers the eight keyword TextViews in lookup order so binding can give
     * each the same tap handling, while remove_image is kept apart because it triggers onRemove
     * instead.
     */
    public class HeaderVH extends RecyclerView.ViewHolder {

        private TextView yu_view;
        private TextView hui_view;
        private TextView mapo_view;
        private TextView gong_view;
        private TextView mayi_view;
        private TextView suan_view;
        private TextView shui_view;
        private TextView mei_view;
        private ImageView remove_image;

        public final List<View> views;

        public HeaderVH (@NonNull View itemView) {
            super(itemView);

            yu_view = (TextView) itemView.findViewById(R.id.food_yu);
            hui_view = (TextView) itemView.findViewById(R.id.food_hui);
            mapo_view = (TextView) itemView.findViewById(R.id.food_mapo);
            gong_view = (TextView) itemView.findViewById(R.id.food_gong);
            mayi_view = (TextView) itemView.findViewById(R.id.food_mayi);
            suan_view = (TextView) itemView.findViewById(R.id.food_suan);
            shui_view = (TextView) itemView.findViewById(R.id.food_shui);
            mei_view = (TextView) itemView.findViewById(R.id.food_mei);
            remove_image = (ImageView) itemView.findViewById(R.id.remove_btn);

            views = new ArrayList<>();
            views.add(yu_view);
            views.add(hui_view);
            views.add(mapo_view);
            views.add(gong_view);
            views.add(mayi_view);
            views.add(suan_view);
            views.add(shui_view);
            views.add(mei_view);
        }

    }

}
