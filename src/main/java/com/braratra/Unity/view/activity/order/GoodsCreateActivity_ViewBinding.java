/*
 * Connects GoodsCreateActivity to its layout. It finds the four text views and the remove button
 * by id and stores them in the activity's fields, and gives six buttons click listeners that
 * forward to the activity's onClick. Every lookup is required, so construction fails if a view is
 * missing from the set content. unbind reverses each step, clearing the fields and listeners, and
 * may run only once per binding.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class GoodsCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. unbind sets it to null, which also marks the
   * binding as released.
   */
  private GoodsCreateActivity target;

  /**
   * Each button view is kept so unbind can remove its listener from the same view.
   */
  private View removeBtnView;
  private View cateBtnView;
  private View nameBtnView;
  private View rightBtnView;
  private View unitBtnView;
  private View priceBtnView;

  @UiThread
  public GoodsCreateActivity_ViewBinding(GoodsCreateActivity target) {
    // Binding against the window's decor view lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCreateActivity_ViewBinding(final GoodsCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    target.unitTV = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTV'", TextView.class);
    // The remove button both fills a field and gets a click listener, so one lookup is cast to
    // Button and also wired for clicks.
    view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
    target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
    removeBtnView = view;
    // Debouncing listeners ignore a repeat click that arrives before the first one has been
    // handled, so a quick double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cate_btn, "method 'onClick'");
    cateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_btn, "method 'onClick'");
    nameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_btn, "method 'onClick'");
    unitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_btn, "method 'onClick'");
    priceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCreateActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTV = null;
    target.nameTV = null;
    target.unitTV = null;
    target.priceTV = null;
    target.removeBtn = null;

    // Listeners are detached before the references are dropped so the views no longer call back
    // into the activity.
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
    cateBtnView.setOnClickListener(null);
    cateBtnView = null;
    nameBtnView.setOnClickListener(null);
    nameBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    unitBtnView.setOnClickListener(null);
    unitBtnView = null;
    priceBtnView.setOnClickListener(null);
    priceBtnView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
