/*
 * Shows each OCategoryEntity as a single text row with its name, and reports row taps by position
 * to an optional listener. The holder finds the title view once, and each bind fills that view and
 * attaches a new click listener.
 */
package com.braratra.Unity.view.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;

import java.util.List;

public class OCategoryAdapter extends RecyclerView.Adapter<OCategoryAdapter.VH> {
    private Activity activity;
    private List<OCategoryEntity> items;

    /**
     * May be null; taps are ignored until setOnClick supplies a listener.
     */
    private MyClickListener clickListener;

    public void setOnClick(MyClickListener clickListener){
        this.clickListener = clickListener;
    }


    public OCategoryAdapter(Activity activity, List<OCategoryEntity> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Positions map one to one onto items with no header row, so position 0 is items.get(0).
        return items.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_table_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        OCategoryEntity entity = items.get(position);
        holder.textView.setText(entity.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The adapter position is also the index into items.
                    clickListener.itemClick(position);
                }
            }
        });
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView textView;

        public VH(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }

    /**
     * Receives the index of the tapped category in the list given to the constructor.
     */
    public interface MyClickListener {
        void itemClick(int index);
    }

}
