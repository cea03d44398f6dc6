/*
 * Binds TableCategoryDetailActivity's contentET from the source view and routes remove_btn clicks
 * through a debouncing listener to target.onClick. Only remove_btn is wired here; the save text
 * gets its listener in the activity's initListener. unbind clears the field and the listener once
 * and throws on a second call.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class TableCategoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TableCategoryDetailActivity target;

  /**
   * Holds remove_btn so that unbind can detach its listener.
   */
  private View view2131296536;

  @UiThread
  public TableCategoryDetailActivity_ViewBinding(TableCategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableCategoryDetailActivity_ViewBinding(final TableCategoryDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.remove_btn, "method 'onClick'");
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TableCategoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentET = null;

    // Clears the listener before dropping the stored reference.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;

    super.unbind();
  }
}
