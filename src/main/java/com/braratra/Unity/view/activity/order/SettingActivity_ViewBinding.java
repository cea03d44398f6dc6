/*
 * Binds SettingActivity's five row layouts and connects each one's clicks to the activity's
 * onClick. Each row is looked up once, cast to LinearLayout for the activity's field, and stored
 * in a field of this object. That stored reference lets unbind later remove the row's listener.
 * The constructor first delegates to the base binding. unbind clears the activity's fields,
 * detaches and drops the five stored views, and then calls the base unbind; it may run only once.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, so it also marks whether the bindings are still live.
   */
  private SettingActivity target;

  /**
   * Each of the five View fields below holds one clickable row, kept only so unbind can remove its
   * listener.
   */
  private View view2131296316;

  private View view2131296309;

  private View view2131296314;

  private View view2131296312;

  private View view2131296315;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails here if the id is absent from the tree, and castView fails if the
    // view is not a LinearLayout, so a layout mismatch shows at bind time rather than on a later
    // click.
    view = Utils.findRequiredView(source, R.id.btn_table, "field 'btnTable' and method 'onClick'");
    target.btnTable = Utils.castView(view, R.id.btn_table, "field 'btnTable'", LinearLayout.class);
    view2131296316 = view;
    // The debouncing listener filters out rapid repeated clicks, then forwards the row to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goods, "field 'btnGoods' and method 'onClick'");
    target.btnGoods = Utils.castView(view, R.id.btn_goods, "field 'btnGoods'", LinearLayout.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remark, "field 'btnRemark' and method 'onClick'");
    target.btnRemark = Utils.castView(view, R.id.btn_remark, "field 'btnRemark'", LinearLayout.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", LinearLayout.class);
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_staff, "field 'btnStaff' and method 'onClick'");
    target.btnStaff = Utils.castView(view, R.id.btn_staff, "field 'btnStaff'", LinearLayout.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields first drops its view references even though the views
    // themselves may still be alive.
    target.btnTable = null;
    target.btnGoods = null;
    target.btnRemark = null;
    target.btnPay = null;
    target.btnStaff = null;

    // Each listener is removed before its reference is dropped, so the row can no longer call back
    // into the released activity.
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;

    // The base class is unbound last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
