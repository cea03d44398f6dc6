/*
 * Connects PayTypeActivity to its layout. It looks up the recycler view into the activity's field
 * and routes right_btn clicks through a debouncing listener to the activity's onClick. unbind
 * clears both and then calls the base binding's unbind.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class PayTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayTypeActivity target;

  /**
   * Holds the right button so unbind can detach its listener.
   */
  private View view2131296540;

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    // When no root is given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view2131296540 = view;
    // Rapid repeat taps are dropped, so a double press opens the create screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayTypeActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131296540.setOnClickListener(null);
    view2131296540 = null;

    super.unbind();
  }
}
