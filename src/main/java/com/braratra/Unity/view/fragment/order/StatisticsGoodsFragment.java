/*
 * Shows per-item statistics as a pie chart and a list. The data comes from outside through
 * setEntities and is not loaded here. setEntities may run before or after the view exists. Before,
 * it only stores the list and totalMoney, and initView later builds the adapter and draws the
 * chart if totalMoney is positive. After, it refills the adapter's list in place and redraws.
 * setData turns each item's money into its share of totalMoney and colours the slices from a fixed
 * ten-colour cycle.
 */
package com.braratra.Unity.view.fragment.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.StatisticsEntity;
import com.braratra.Unity.view.adapter.StatTableAdapter;
import com.braratra.Unity.view.fragment.BaseFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品统计
 */

public class StatisticsGoodsFragment extends BaseFragment {

    @BindView(R.id.pie_chart)
    PieChart mChart;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Once the adapter exists this must be the same list it holds, because setEntities then
     * updates it with clear and addAll.
     */
    List<StatisticsEntity> entities;

    StatTableAdapter adapter;

    /**
     * Also decides the first draw in initView: zero means no data has arrived yet.
     */
    private double totalMoney;//总金额，用于设置百分比

    @Override
    protected void initView(View view) {

        // A list stored by an earlier setEntities call is kept, so data set before the view was
        // created is still shown.
        if (entities == null) {
            entities = new ArrayList<>();
        }

        initChart();

        adapter = new StatTableAdapter(entities);

        // Drawing only when totalMoney is positive also keeps setData's division away from a zero
        // total on this path.
        if (totalMoney > 0) {
            adapter.setTotalMoney(totalMoney);
            setData();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onMyOnclick(View v) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_statistics_goods;
    }


    //初始化饼图
    private void initChart() {
        // Percent mode shows each value as its share of the slice sum, so the fractions produced
        // by setData appear as percentages.
        mChart.setUsePercentValues(true);// 使用百分比

        mChart.setExtraOffsets(5, 10, 5, 5);

        // 中间空洞是否显示
        mChart.setDrawHoleEnabled(true);
        // An alpha of 110 out of 255 keeps the ring around the hole partly see-through; the ring
        // radius of 48 sits just outside the hole radius of 45, both in percent of the chart
        // radius.
        mChart.setTransparentCircleAlpha(110);
        // 中心空洞半径
        mChart.setHoleRadius(45f);
        // 中心透明圆半径
        mChart.setTransparentCircleRadius(48f);

        mChart.setNoDataText("暂无统计");
        mChart.setUsePercentValues(true);//设置显示百分百，true数据显示为百分比值

        mChart.setRotationAngle(0);//初始旋转角度
    }

    /**
     * adapter stays null until initView runs, so the adapter check tells whether the view already
     * exists.
     */
    public void setEntities(List<StatisticsEntity> entities, double totalMoney) {
        this.totalMoney = totalMoney;
        if (adapter != null) {
            this.entities.clear();
            this.entities.addAll(entities);
            adapter.setTotalMoney(totalMoney);
            adapter.notifyDataSetChanged();
            setData();
        } else {
            // A new list is made here, so the caller's list is copied and never held directly.
            this.entities = new ArrayList<>();
            this.entities.addAll(entities);
        }
    }

    //设置扇形中的数据
    private void setData() {

        // With no items or no money, any earlier chart values are cleared and nothing new is drawn.
        if (entities.size() == 0 || totalMoney <= 0) {
            if (mChart.getData() != null) {
                mChart.clearValues();
            }
            return;
        }

        List<PieEntry> yVals = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();// 每个扇形对应的颜色

        // Each slice value is money divided by total; e.g. items of 30 and 70 with a total of 100
        // give 0.3 and 0.7, which percent mode shows as 30% and 70%.
        float total = (float) totalMoney;

        // Colours come from the activity's resources, so drawing happens only while the fragment
        // is attached; when it is detached the chart is left as it was.
        if (getActivity() != null) {
            ArrayList<Integer> colorList = new ArrayList<>();//颜色

            colorList.add(getActivity().getResources().getColor(R.color.colorBluePrimary));
            colorList.add(getActivity().getResources().getColor(R.color.colorRedPrimary));
            colorList.add(getActivity().getResources().getColor(R.color.colorGreenPrimary));
            colorList.add(getActivity().getResources().getColor(R.color.colorPurplePrimary));
            colorList.add(getActivity().getResources().getColor(R.color.colorTealPrimary));
            colorList.add(getActivity().getResources().getColor(R.color.colorPinkPrimary));
            colorList.add(getActivity().getResources().getColor(R.color.colorDeepPurplePrimary));
            colorList.add(getActivity().getResources().getColor(R.color.colorOrangePrimary));
            colorList.add(getActivity().getResources().getColor(R.color.colorIndigoPrimary));
            colorList.add(getActivity().getResources().getColor(R.color.colorCyanPrimary));

            int colorSize = colorList.size();
            int i = 0;
            for (StatisticsEntity item : entities) {

                yVals.add(new PieEntry((float) item.getMoney() / total,
                        item.getName()));

                // i++ % colorSize cycles through the ten colours, so the 11th item (index 10) gets
                // index 0 again and reuses the first colour.
                colors.add(colorList.get(i++ % colorSize));
            }

            PieDataSet dataSet = new PieDataSet(yVals, "");
            dataSet.setSliceSpace(2f);//item之间的空隙
            dataSet.setSelectionShift(5f);//点击后伸出选中的距离
            dataSet.setColors(colors);// 把颜色数组设进去

            PieData data = new PieData(dataSet);
            // PercentFormatter adds a percent sign to the values, which are already scaled to
            // percentages.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(12f);
            data.setValueTextColor(getActivity().getResources().getColor(R.color.main_color));
            mChart.setData(data);

            // undo all highlights
            mChart.highlightValues(null);
            // An empty description hides the chart's default description label.
            Description description = new Description();
            description.setText("");
            mChart.setDescription(description);
            // invalidate forces a redraw so the new data appears immediately.
            mChart.invalidate();
        }
    }
}
