/*
 * Connects TableOrderDetailActivity's annotated fields and its onClick handler to views in the
 * layout, and undoes this on unbind. The constructor looks up each required view under the source
 * root and assigns it to the matching activity field. For order_btn and finish_button it attaches
 * a debouncing listener that forwards to target.onClick. Those two views are kept in fields so
 * unbind can later detach their listeners; unbind nulls every field and works only once.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TableOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TableOrderDetailActivity target;

  /**
   * The order_btn view, held only so unbind can remove its click listener.
   */
  private View view2131296497;

  /**
   * The finish_button view, held for the same reason.
   */
  private View view2131296403;

  @UiThread
  public TableOrderDetailActivity_ViewBinding(TableOrderDetailActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableOrderDetailActivity_ViewBinding(final TableOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
    view2131296497 = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a
    // double tap does not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_button, "method 'onClick'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TableOrderDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.timeTV = null;
    target.numTV = null;
    target.moneyTV = null;
    target.nestedScrollView = null;
    target.refreshLayout = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;

    // The parent binding is released only after this class's own fields and listeners.
    super.unbind();
  }
}
