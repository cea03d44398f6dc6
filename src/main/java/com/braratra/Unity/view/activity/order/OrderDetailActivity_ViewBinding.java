/*
 * Connects OrderDetailActivity's two lists, its price label and its confirm button to a view tree,
 * and undoes this in unbind. Each field lookup throws when an id is missing or the view has the
 * wrong type. The confirm button gets a DebouncingOnClickListener that calls the activity's
 * onClick, which opens the confirm dialog. unbind clears the three fields and the button listener,
 * and it throws if called twice.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  /**
   * Kept only so that unbind can detach the confirm button's listener.
   */
  private View view2131296352;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", RecyclerView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    view2131296352 = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a quick
    // double tap opens only one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.remarkView = null;
    target.priceTV = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;

    super.unbind();
  }
}
