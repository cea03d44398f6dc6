/*
 * Shows StatisticsEntity rows with a name, a share of a total and a money amount. The total is not
 * computed here; the caller supplies it through setTotalMoney, and each bind divides the row's
 * money by it, so set it before drawing or refresh the list afterwards.
 */
package com.braratra.Unity.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.StatisticsEntity;

import java.util.List;

public class StatTableAdapter extends RecyclerView.Adapter<StatTableAdapter.VH> {

    List<StatisticsEntity> entities;

    /**
     * Stays 0 until setTotalMoney is called; while it is 0 or below, the percent column is left
     * blank, which also avoids dividing by zero.
     */
    private double totalMoney;

    public StatTableAdapter(List<StatisticsEntity> entities) {
        this.entities = entities;
    }

    public void setTotalMoney(double money) {
        this.totalMoney = money;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_tong_table, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        StatisticsEntity entity = entities.get(position);

        vh.nameTV.setText(entity.getName());
        if (totalMoney > 0) {
            // Money 25 with total 200 gives 25 * 1.0 / 200 * 100 = 12.5, shown as "12.50%"; the *
            // 1.0 keeps the division in floating point.
            vh.percentTV.setText(String.format("%.2f", entity.getMoney() * 1.0 / totalMoney * 100) + "%");
        } else {
            vh.percentTV.setText("");
        }
        // Two decimals after the ¥ sign; String.format without a Locale uses the default locale's
        // decimal separator.
        vh.moneyTV.setText("¥" + String.format("%.2f", entity.getMoney()));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView nameTV;
        private TextView percentTV;
        private TextView moneyTV;

        public VH(@NonNull View itemView) {
            super(itemView);

            nameTV = (TextView) itemView.findViewById(R.id.name_tv);
            percentTV = (TextView) itemView.findViewById(R.id.percent_tv);
            moneyTV = (TextView) itemView.findViewById(R.id.money_tv);
        }
    }
}
