/*
 * Attaches a debouncing click listener that forwards to OSettingFragment.onMyOnclick to each of
 * the five buttons found in the inflated layout. Each button is kept in a field so unbind can
 * detach its listener. No view is stored on the fragment itself, so unbind only clears the
 * listeners and the target reference.
 */
package com.braratra.Unity.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;

public class OSettingFragment_ViewBinding implements Unbinder {
  private OSettingFragment target;

  private View view2131296316;

  private View view2131296309;

  private View view2131296314;

  private View view2131296315;

  private View view2131296312;

  @UiThread
  public OSettingFragment_ViewBinding(final OSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if a button id is absent from the
    // layout, so all five buttons must exist.
    view = Utils.findRequiredView(source, R.id.btn_table, "method 'onMyOnclick'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goods, "method 'onMyOnclick'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remark, "method 'onMyOnclick'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_staff, "method 'onMyOnclick'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onMyOnclick'");
    view2131296312 = view;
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
    // It nulls the target field directly because no fragment fields need clearing; a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
