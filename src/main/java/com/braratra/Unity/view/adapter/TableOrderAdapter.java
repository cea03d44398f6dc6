/*
 * Lists OrderEntity records, each row showing its creation time, a nested list of ordered goods
 * and a line of remarks. Goods and remarks are stored on the entity as JSON text and parsed with
 * Gson on every bind. The goods go to a new OrderDetailAdapter on the row's inner RecyclerView,
 * whose layout manager is set once when the holder is built.
 */
package com.braratra.Unity.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OrderEntity;
import com.braratra.Unity.model.entity.OrderGoods;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.List;

public class TableOrderAdapter extends RecyclerView.Adapter<TableOrderAdapter.VH> {

    private Context context;
    private List<OrderEntity> entities;

    public TableOrderAdapter(Context context, List<OrderEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_table_order, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        OrderEntity entity  = entities.get(position);
        // Formats as year-month-day then 24-hour time with seconds; SimpleDateFormat uses the
        // default time zone, so times appear in device local time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        vh.timeTV.setText(format.format(entity.getCreatedAt()));

        // The TypeToken subclass carries the generic List<OrderGoods> type Gson needs, since a
        // class literal cannot state the element type; the text must be a JSON array of goods.
        List<OrderGoods> goodsList = new Gson().fromJson(entity.getGoodsExtras()
                ,new TypeToken<List<OrderGoods>>(){}.getType());
        // A fresh adapter per bind replaces whatever the recycled inner list showed for an earlier
        // order.
        OrderDetailAdapter adapter = new OrderDetailAdapter(goodsList);
        vh.recyclerView.setAdapter(adapter);

        List<String> remarks = new Gson().fromJson(entity.getRemarks()
                ,new TypeToken<List<String>>(){}.getType());
        // Each remark is appended after a space, so the remarks x and y give " x y" after the
        // label, and an empty array leaves only the label.
        String remark = "";
        for (String string :
                remarks) {
            remark = remark +" "+ string;
        }
        vh.remarkTV.setText("备注：" + remark);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView timeTV;
        private RecyclerView recyclerView;
        private TextView remarkTV;

        public VH(@NonNull View itemView) {
            super(itemView);

            timeTV = (TextView) itemView.findViewById(R.id.time_tv);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            remarkTV = (TextView) itemView.findViewById(R.id.remark_tv);

            // VH is an inner class, so it can use the adapter's context here; the layout manager
            // stays with the holder across rebinds.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
