/*
 * Connects RoleActivity to its layout: it looks up recycler_view into the activity's field and
 * passes right_btn clicks to the activity's onClick through a debouncing listener. unbind clears
 * that field and listener once, then the base class bindings.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class RoleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoleActivity target;

  private View view2131296540;

  @UiThread
  public RoleActivity_ViewBinding(RoleActivity target) {
    // The decor view is used as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleActivity_ViewBinding(final RoleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view2131296540 = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view2131296540.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoleActivity target = this.target;
    // Because target is nulled on the first call, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Detaching the listener stops clicks from reaching the released activity.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;

    super.unbind();
  }
}
