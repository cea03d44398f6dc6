/*
 * Lists integral records, each showing its name, a signed count and its creation time. The count's
 * sign and colour depend on the record type. onBindViewHolder reads every field from the entity at
 * the given position. The context passed to the constructor is used for the colour lookups.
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
import com.braratra.Unity.model.entity.IntegralEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.VH> {

    private Context context;
    private List<IntegralEntity> entities;

    public IntegralAdapter(Context context,List<IntegralEntity> entities){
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_integral,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder( @NonNull VH holder, int position) {
        IntegralEntity entity = entities.get(position);
        holder.nameTV.setText(entity.getName());
        // Type 0 is shown as a gain; any other type is shown as a deduction.
        if (entity.getType()==0){
            holder.countTV.setTextColor(context.getResources().getColor(R.color.color_success));
            // getCount returns an object whose toString is appended, so type 0 with count 5 shows
            // "+5"; a null count would throw here.
            holder.countTV.setText("+"+entity.getCount().toString());
        }else{
            holder.countTV.setTextColor(context.getResources().getColor(R.color.color_warn));
            // The same count of 5 with a nonzero type shows "-5" in the warn colour.
            holder.countTV.setText("-"+entity.getCount().toString());
        }
        // The pattern prints year-month-day followed by 24-hour time with seconds, in the device's
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.timeTV.setText(format.format(entity.getCreatedAt()));
    }

    public class VH extends RecyclerView.ViewHolder {
        private TextView nameTV, countTV,timeTV;
        public VH(View itemVIew){
            super(itemVIew);
            nameTV = itemVIew.findViewById(R.id.desc_tv);
            countTV = itemVIew.findViewById(R.id.integral_tv);
            timeTV = itemVIew.findViewById(R.id.time_tv);
        }
    }
}
