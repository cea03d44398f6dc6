/*
 * Binds StatisticsHistoryActivity's five views, the total text, tab layout, pager, refresh layout
 * and range text, into the activity's fields. The constructor delegates to the base binding first,
 * and unbind clears these fields before calling the base unbind. None of these views gets a
 * listener here; the activity attaches its own in initListener.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StatisticsHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StatisticsHistoryActivity target;

  @UiThread
  public StatisticsHistoryActivity_ViewBinding(StatisticsHistoryActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsHistoryActivity_ViewBinding(StatisticsHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if its id is missing from the tree or the view has the wrong
    // type.
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.startTV = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTV'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsHistoryActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTV = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.startTV = null;

    super.unbind();
  }
}
