/*
 * Connects TableCreateActivity to its layout: the constructor assigns the category and name text
 * views and the remove button to the activity's fields, then puts debouncing click listeners on
 * the remove, category, name and right buttons, each forwarding the clicked view to the activity's
 * onClick. The remove button is looked up once and used both as the field and as a click target.
 * Each clicked view is also kept in a field so unbind can detach its listener.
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

public class TableCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TableCreateActivity target;

  private View view2131296536;

  private View view2131296324;

  private View view2131296475;

  private View view2131296540;

  @UiThread
  public TableCreateActivity_ViewBinding(TableCreateActivity target) {
    // Uses the activity window's decor view as the root when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableCreateActivity_ViewBinding(final TableCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
    // castView checks that the found view is a Button before it is assigned to removeBtn.
    target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cate_btn, "method 'onClick'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_btn, "method 'onClick'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TableCreateActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTV = null;
    target.nameTV = null;
    target.removeBtn = null;

    // All four listeners are detached and the stored views released before the parent unbinds its
    // own bindings.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;

    super.unbind();
  }
}
