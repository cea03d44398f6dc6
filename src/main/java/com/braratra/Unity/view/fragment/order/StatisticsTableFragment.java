/*
 * Shows per-table statistics rows in a RecyclerView together with a donut pie chart of each row's
 * money relative to a given total. Rows and total arrive through setEntities. If that call comes
 * before the view exists, they are held until initView wraps them in the adapter and draws the
 * chart. If it comes after, the list the adapter already holds is refilled and both views refresh.
 * A total of zero or less leaves the chart showing its no-data text.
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

public class StatisticsTableFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pie_chart)
    PieChart mChart;
    StatTableAdapter adapter;
    /**
     * The adapter reads from this same list, so after initView it must be mutated in place rather
     * than reassigned.
     */
    List<StatisticsEntity> entities;
    /**
     * This is stored by setEntities and read by initView and setData; it serves as both the
     * adapter's total and the divisor for each slice.
     */
    private double totalMoney;

    @Override
    protected void initView(View rootView) {
        // This keeps rows passed to setEntities before the view was created.
        if (entities == null) {
            entities = new ArrayList<>();
        }
        initChart();
        adapter = new StatTableAdapter(entities);
        // The stored data is drawn only if setEntities already supplied a positive total.
        if (totalMoney > 0) {
            adapter.setTotalMoney(totalMoney);
            setData();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Configures percent values, a hole of 45 percent within a 48 percent transparent ring, and no
     * touch rotation or tap highlighting.
     */
    private void initChart() {
        mChart.setUsePercentValues(true);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDrawHoleEnabled(true);
        mChart.setTransparentCircleColor(getResources().getColor(R.color.main_color));
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(45f);
        mChart.setTransparentCircleRadius(48f);

        mChart.setDrawCenterText(true);
        mChart.setNoDataText("暂无统计");

        mChart.setUsePercentValues(true);

        mChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
    }

    public void setEntities(List<StatisticsEntity> entities_, double totalMoney_) {
        this.totalMoney = totalMoney_;
        // A non-null adapter shows that initView has run, so the chart binding is available for
        // setData.
        if (adapter != null) {
            this.entities.clear();
            this.entities.addAll(entities_);
            adapter.setTotalMoney(totalMoney);
            adapter.notifyDataSetChanged();
            setData();
        } else {
            // There is no view yet, so the rows are copied and left for initView.
            this.entities = new ArrayList<>();
            this.entities.addAll(entities_);
        }
    }

    private void setData() {
        // With no rows or a non-positive total, any old chart data is cleared and no division is
        // attempted.
        if (entities.size() == 0 || totalMoney <= 0) {
            if (mChart.getData() != null) {
                mChart.clearValues();
            }
            return;
        }
        List<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        float total = (float) totalMoney;
        // When the fragment has no activity, the chart is left unchanged.
        if (getActivity() != null) {
            ArrayList<Integer> mColorList = new ArrayList<>();
            mColorList.add(getActivity().getResources().getColor(R.color.colorBluePrimary));
            mColorList.add(getActivity().getResources().getColor(R.color.colorRedPrimary));
            mColorList.add(getActivity().getResources().getColor(R.color.colorGreenPrimary));
            mColorList.add(getActivity().getResources().getColor(R.color.colorPurplePrimary));
            mColorList.add(getActivity().getResources().getColor(R.color.colorTealPrimary));
            mColorList.add(getActivity().getResources().getColor(R.color.colorPinkPrimary));
            mColorList.add(getActivity().getResources().getColor(R.color.colorDeepPurplePrimary));
            mColorList.add(getActivity().getResources().getColor(R.color.colorOrangePrimary));
            mColorList.add(getActivity().getResources().getColor(R.color.colorIndigoPrimary));
            mColorList.add(getActivity().getResources().getColor(R.color.colorCyanPrimary));

            int index = 0;
            for (StatisticsEntity item : entities) {
                // Each value is the row's money over the total: for example, 45 of 90 gives 0.5.
                PieEntry pieEntry = new PieEntry((float) item.getMoney() / total, item.getName());
                entries.add(pieEntry);
                // Colours cycle through the ten entries by index modulo 10, so the eleventh row
                // (index 10) gets blue again.
                colors.add(mColorList.get(index % mColorList.size()));
                index++;
            }
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(2f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(12f);
            data.setValueTextColor(getActivity().getResources().getColor(R.color.main_color));
            mChart.setData(data);
            // undo all highlights
            mChart.highlightValues(null);
            // Setting an empty description text suppresses the default chart label.
            Description description = new Description();
            description.setText("");
            mChart.setDescription(description);
            // Triggers a redraw so the new data is shown.
            mChart.invalidate();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_statistics_table;
    }

    @Override
    protected void onMyOnclick(View v) {

    }
}
