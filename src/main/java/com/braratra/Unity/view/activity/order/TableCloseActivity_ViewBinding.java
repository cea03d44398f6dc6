/*
 * Connects TableCloseActivity to its layout: the constructor looks up the four text views by id
 * and assigns them to the activity's fields, then attaches debouncing click listeners to the
 * pay-type row and the confirm button, which forward the view to the activity's onClick. The
 * clicked views are kept in fields so unbind can detach their listeners and release every
 * reference.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class TableCloseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TableCloseActivity target;

  private View view2131296504;

  private View view2131296352;

  @UiThread
  public TableCloseActivity_ViewBinding(TableCloseActivity target) {
    // With no explicit source, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableCloseActivity_ViewBinding(final TableCloseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
    target.payTypeTV = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_layout, "method 'onClick'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TableCloseActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTV = null;
    target.nameTV = null;
    target.moneyTV = null;
    target.payTypeTV = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;

    super.unbind();
  }
}
