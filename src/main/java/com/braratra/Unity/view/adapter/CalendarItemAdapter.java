/*
 * Renders calendar day cells, one per CalendarEntity, in a RecyclerView. onCreateViewHolder
 * inflates the cell layout, and VH looks up its three day labels and its background container
 * once. onBindViewHolder then uses the entity's show, sign and now flags to choose which single
 * label is visible and which background the cell gets. The list is stored as passed, so later
 * changes to it only appear once the adapter is notified.
 */
package com.braratra.Unity.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.CalendarEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class CalendarItemAdapter extends RecyclerView.Adapter<CalendarItemAdapter.VH>{

    /**
     * Not copied: getItemCount and onBindViewHolder read this same list object on every call.
     */
    private List<CalendarEntity> calendarEntityList;
    public CalendarItemAdapter(List<CalendarEntity> calendarEntityList){
        this.calendarEntityList = calendarEntityList;
    }

    @Override
    public int getItemCount() {
        return calendarEntityList.size();
    }

    @NonNull
    @Override
    public CalendarItemAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar_item,parent,false);
        return new CalendarItemAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder( @NonNull VH holder, int position) {
        CalendarEntity entity = calendarEntityList.get(position);
        // Entities whose show flag is false are drawn as blank cells by the else branch below.
        if (entity.isShow()) {
            // The pattern "dd" gives the two-digit day of the month, so the 5th becomes "05"; a
            // new formatter is built on every bind.
            String dateString = new SimpleDateFormat("dd").format(entity.getDate());
            // Sign wins over now: an entity with both flags shows the sign label on the circle
            // background.
            if (entity.isSign()) {
                holder.signDayTV.setVisibility(View.VISIBLE);
                holder.dayTV.setVisibility(View.GONE);
                holder.nowDayTV.setVisibility(View.GONE);
                holder.backView.setBackgroundResource(R.drawable.circle_item_layout);
            } else if (entity.isNow()) {
                holder.signDayTV.setVisibility(View.GONE);
                holder.dayTV.setVisibility(View.GONE);
                holder.nowDayTV.setVisibility(View.VISIBLE);
                // Resetting the background to 0 clears a circle that a recycled holder may still
                // carry from a signed day.
                holder.backView.setBackgroundResource(0);
            } else {
                holder.signDayTV.setVisibility(View.GONE);
                holder.dayTV.setVisibility(View.VISIBLE);
                holder.nowDayTV.setVisibility(View.GONE);
                holder.backView.setBackgroundResource(0);
            }
            // All three labels get the same text, so whichever label was made visible above shows
            // the day.
            holder.dayTV.setText(dateString);
            holder.nowDayTV.setText(dateString);
            holder.signDayTV.setText(dateString);
        } else {
            // Every visibility and the background are reset because this holder may be reused from
            // a shown cell; only dayTV is visible, and clearing its text leaves the cell empty.
            holder.signDayTV.setVisibility(View.GONE);
            holder.dayTV.setVisibility(View.VISIBLE);
            holder.nowDayTV.setVisibility(View.GONE);
            holder.backView.setBackgroundResource(0);
            holder.dayTV.setText("");
        }
    }

    public class VH extends  RecyclerView.ViewHolder {
        private TextView dayTV, nowDayTV,signDayTV;
        private LinearLayout backView;
        public VH(View itemVIew){
            super(itemVIew);
            dayTV = itemVIew.findViewById(R.id.day_tv);
            nowDayTV = itemVIew.findViewById(R.id.now_day_tv);
            signDayTV = itemVIew.findViewById(R.id.sign_day_tv);
            backView = itemVIew.findViewById(R.id.back_view);
        }
    }

}
