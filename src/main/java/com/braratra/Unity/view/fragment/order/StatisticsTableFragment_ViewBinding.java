/*
 * Binds StatisticsTableFragment's recyclerView and mChart to the views with ids recycler_view and
 * pie_chart inside source. After unbind those fields are null, so fragment code that runs later
 * must check them. target is cleared too, and a repeated unbind throws.
 */
package com.braratra.Unity.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.github.mikephil.charting.charts.PieChart;

public class StatisticsTableFragment_ViewBinding implements Unbinder {
  private StatisticsTableFragment target;

  @UiThread
  public StatisticsTableFragment_ViewBinding(StatisticsTableFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mChart = null;
  }
}
