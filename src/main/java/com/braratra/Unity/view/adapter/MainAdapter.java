/*
 * Feeds a RecyclerView with one header row followed by one row per FoodEntity, so adapter position
 * p shows datas entry p - 1. getItemViewType marks position 0 as the header, and
 * onCreateViewHolder uses that type to inflate either a HeaderVH or a VH. onBindViewHolder then
 * either fills a food row with its title and first album image through Picasso, or wires every
 * clickable header view to the shared listener. Food-row clicks report the datas index, while
 * header clicks report the tapped View itself. When the list is attached to a grid, the header is
 * made to span the whole row.
 */
package com.braratra.Unity.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.FoodEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two type codes only need to differ; onCreateViewHolder treats any type other than
     * TYPE_NORMAL as the header.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;

    /**
     * Optional and may stay null; every click handler checks it at tap time, so a listener set
     * after binding still receives clicks.
     */
    private MyClickListener myClickListener;
    /**
     * Kept by reference, so the adapter reads whatever the caller's list holds at bind time.
     */
    private List<FoodEntity> datas;
    private Context context;
    /**
     * The RecyclerView this adapter was last attached to, which ifGridLayoutManager reads to reach
     * the layout manager.
     */
    RecyclerView mrecyclerView;

    public MainAdapter(Context context, List<FoodEntity> entities) {
        this.context = context;
        this.datas = entities;
    }

    public void setOnClick(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a food row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only VH holders are food rows; any other holder is cast to HeaderVH.
        if (holder instanceof VH) {
            VH vh = (VH) holder;
            // Subtract one to skip the header: adapter position 1 maps to datas index 0, and
            // position 3 maps to index 2.
            FoodEntity model = datas.get(position - 1);
            vh.titleView.setText(model.getTitle());
            // A food with an empty album list gets the placeholder directly instead of a load.
            if (model.getAlbums().size() > 0) {
                Picasso.with(context).load(model.getAlbums().get(0)).placeholder(R.drawable.placeholder).into(vh.imageView);
            } else {
                // Cancelling first stops an earlier load started for this recycled holder from
                // later overwriting the placeholder.
                Picasso.with(context).cancelRequest(vh.imageView);
                vh.imageView.setImageResource(R.drawable.placeholder);
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        // Reports the datas index, not the adapter position, so the receiver can
                        // index its own list directly.
                        myClickListener.clickFood(position - 1);
                    }
                }
            });
        } else {
            HeaderVH vh = (HeaderVH) holder;
            List<View> views = vh.views;
            // Listeners are reattached on every header bind, and each forwards the tapped view so
            // the receiver can tell the views apart by id.
            for (View view : views) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (myClickListener != null) {
                            myClickListener.clickListener(view);
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still yields a count of 1 and shows the
        // header.
        return datas.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_NORMAL gets the food row layout; any other type gets the header layout.
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_main, parent, false);
            return new VH(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_header, parent, false);
            return new HeaderVH(view);
        }
    }

    /**
     * 在与recyclerView 绑定的时候，让头布局占满一行
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        try {
            // Both tests lead to the same assignment, so the newest RecyclerView is always the one
            // stored.
            if (mrecyclerView == null || mrecyclerView != recyclerView) {
                mrecyclerView = recyclerView;
            }
            // This must run after mrecyclerView is set, because it returns early while that field
            // is null.
            ifGridLayoutManager();
        } catch (Exception e) {
            // Any exception from the span setup is printed and swallowed, so attaching itself does
            // not throw.
            e.printStackTrace();
        }
    }

    private void ifGridLayoutManager() {
        if (mrecyclerView == null) return;
        final RecyclerView.LayoutManager layoutManager = mrecyclerView.getLayoutManager();
        // Other layout managers are left untouched, because only a grid uses span sizes.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 takes every span, for example all 3 spans of a 3-column grid, and
                    // each food row takes 1 span.
                    return position == 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });

        }
    }

    /**
     * Holds the title and cover image views of one food row, looked up once when the holder is
     * created.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public final View view;

        public final TextView titleView;
        public final ImageView imageView;

        public VH(View view) {
            super(view);
            this.view = view;
            titleView = (TextView) view.findViewById(R.id.title_view);
            imageView = (ImageView) view.findViewById(R.id.cover_image);
        }
    }

    /**
     * Looks up every clickable view of the header layout once and gathers them into views, the
     * list that onBindViewHolder walks to attach listeners.
     */
    public static class HeaderVH extends RecyclerView.ViewHolder {

        public final LinearLayout ccView;
        public final LinearLayout tView;
        public final LinearLayout jcView;
        public final LinearLayout cyView;
        public final LinearLayout allView;
        public final LinearLayout hbView;
        public final LinearLayout ksView;
        public final LinearLayout rbView;
        public final LinearLayout lcView;
        public final LinearLayout msView;
        public final LinearLayout refreshView;
        public final LinearLayout searchView;

        public final RelativeLayout jieri;
        public final RelativeLayout sancan;
        public final RelativeLayout xiaobai;
        public final RelativeLayout nvsheng;
        public final RelativeLayout jianfei;

        public final List<View> views;

        public HeaderVH(View view) {
            super(view);

            refreshView = (LinearLayout) view.findViewById(R.id.refresh_view);
            searchView = (LinearLayout) view.findViewById(R.id.search_view);
            jcView = (LinearLayout) view.findViewById(R.id.cate_jc);
            ccView = (LinearLayout) view.findViewById(R.id.cate_cc);
            cyView = (LinearLayout) view.findViewById(R.id.cate_cy);
            hbView = (LinearLayout) view.findViewById(R.id.cate_hb);
            ksView = (LinearLayout) view.findViewById(R.id.cate_ks);
            lcView = (LinearLayout) view.findViewById(R.id.cate_lc);
            msView = (LinearLayout) view.findViewById(R.id.cate_ms);
            rbView = (LinearLayout) view.findViewById(R.id.cate_rb);
            tView = (LinearLayout) view.findViewById(R.id.cate_t);
            allView = (LinearLayout) view.findViewById(R.id.cate_all);

            sancan = (RelativeLayout) view.findViewById(R.id.sancan);
            jieri = (RelativeLayout) view.findViewById(R.id.jieri);
            xiaobai = (RelativeLayout) view.findViewById(R.id.xiaobai);
            nvsheng = (RelativeLayout) view.findViewById(R.id.nvsheng);
            jianfei = (RelativeLayout) view.findViewById(R.id.jianfei);

            // A view not added to this list gets no click listener.
            views = new ArrayList<>();
            views.add(refreshView);
            views.add(searchView);
            views.add(jcView);
            views.add(ccView);
            views.add(cyView);
            views.add(hbView);
            views.add(ksView);
            views.add(lcView);
            views.add(msView);
            views.add(rbView);
            views.add(tView);
            views.add(allView);
            views.add(sancan);
            views.add(jieri);
            views.add(xiaobai);
            views.add(nvsheng);
            views.add(jianfei);
        }
    }

    /**
     * clickFood receives a datas index, and clickListener receives the header view that was
     * tapped.
     */
    public interface MyClickListener {
        void clickFood(int index);

        void clickListener(View view);
    }
}
