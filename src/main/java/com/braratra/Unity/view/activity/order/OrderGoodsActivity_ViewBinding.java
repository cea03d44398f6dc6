/*
 * Connects OrderGoodsActivity to its layout. The constructor looks up the two recycler views and
 * the count text into the activity's fields and routes confirm_button clicks through a debouncing
 * listener to the activity's onClick. unbind undoes each step and then delegates to the base
 * binding.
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

public class OrderGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderGoodsActivity target;

  /**
   * Keeps the confirm button so unbind can remove its click listener.
   */
  private View view2131296352;

  @UiThread
  public OrderGoodsActivity_ViewBinding(OrderGoodsActivity target) {
    // Without an explicit root, the window's decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderGoodsActivity_ViewBinding(final OrderGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, and the quoted text
    // names the field in the error message.
    target.cateView = Utils.findRequiredViewAsType(source, R.id.cate_view, "field 'cateView'", RecyclerView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", RecyclerView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    view2131296352 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of presses leads to a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderGoodsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateView = null;
    target.itemView = null;
    target.countTV = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;

    super.unbind();
  }
}
