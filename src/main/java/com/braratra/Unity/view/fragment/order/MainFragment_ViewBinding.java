/*
 * Connects MainFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. For the five tile ids it also
 * attaches a debouncing click listener that forwards to onMyOnclick. Each clickable view is kept
 * in a private field so unbind can detach its listener later. unbind must run only once: it clears
 * the target's fields and listeners, and a second call throws IllegalStateException.
 */
package com.braratra.Unity.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View view2131296385;

  private View view2131296638;

  private View view2131296673;

  private View view2131296544;

  private View view2131296577;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so layout and field types must agree.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dongtai_ll, "field 'dongtaiLl' and method 'onMyOnclick'");
    target.dongtaiLl = Utils.castView(view, R.id.dongtai_ll, "field 'dongtaiLl'", LinearLayout.class);
    // Keeping this View in a field lets unbind remove its listener later; the local view variable
    // is reused for every id.
    view2131296385 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongji_ll, "field 'tongjiLl' and method 'onMyOnclick'");
    target.tongjiLl = Utils.castView(view, R.id.tongji_ll, "field 'tongjiLl'", LinearLayout.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yujing_ll, "field 'yujingLl' and method 'onMyOnclick'");
    target.yujingLl = Utils.castView(view, R.id.yujing_ll, "field 'yujingLl'", LinearLayout.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_ll, "field 'roleLl' and method 'onMyOnclick'");
    target.roleLl = Utils.castView(view, R.id.role_ll, "field 'roleLl'", LinearLayout.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
    // setting_ll is looked up only for its click, since MainFragment has no field for it.
    view = Utils.findRequiredView(source, R.id.setting_ll, "method 'onMyOnclick'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a repeated unbind hits the
    // IllegalStateException check.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTv = null;
    target.dongtaiLl = null;
    target.tongjiLl = null;
    target.yujingLl = null;
    target.roleLl = null;
    target.refreshLayout = null;
    target.moneyTV = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the fragment through the anonymous listeners.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
  }
}
