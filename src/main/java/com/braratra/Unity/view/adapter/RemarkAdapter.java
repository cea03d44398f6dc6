/*
 * Lists RemarkEntity items as one-line rows showing each name, inflated from adapter_table_layout,
 * and reports the tapped row's position to the listener stored by onClickListener. Count and
 * content are read from the constructor's list on every call, so changes to it appear only after
 * the adapter is notified.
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
import com.braratra.Unity.model.entity.RemarkEntity;

import java.util.List;

public class RemarkAdapter extends RecyclerView.Adapter<RemarkAdapter.VH> {
    private Context context;
    private List<RemarkEntity> entities;

    public interface MyClickListener {
        void clickIndex(int index);
    }
    private MyClickListener clickListener;
    /**
     * Only stores the callback; a later call replaces the earlier listener, and null turns tap
     * reporting off.
     */
    public void onClickListener(MyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public RemarkAdapter(List<RemarkEntity> entities, Context context) {
        this.context = context;
        this.entities = entities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_table_layout, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, final int position) {
        final RemarkEntity entity = entities.get(position);
        vh.textView.setText(entity.getName());

        // The bound position is captured here, while the listener field is checked at tap time, so
        // a callback set after binding still receives taps.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null) {
                    clickListener.clickIndex(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView textView;

        public VH(@NonNull View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.title_tv);

        }
    }
}
