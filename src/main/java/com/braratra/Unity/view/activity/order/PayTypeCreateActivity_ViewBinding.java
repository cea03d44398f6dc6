/*
 * Connects PayTypeCreateActivity to its layout. It looks up the text field and the remove button
 * into the activity's fields and routes remove-button clicks through a debouncing listener to the
 * activity's onClick. unbind clears these and then calls the base binding's unbind.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class PayTypeCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayTypeCreateActivity target;

  /**
   * Kept so unbind can remove the remove button's click listener.
   */
  private View view2131296536;

  @UiThread
  public PayTypeCreateActivity_ViewBinding(PayTypeCreateActivity target) {
    // Lookups without an explicit root search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeCreateActivity_ViewBinding(final PayTypeCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
    // One lookup serves both the removeBtn field and the click binding; castView then requires the
    // view to be a Button.
    view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
    target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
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
    PayTypeCreateActivity target = this.target;
    // Unbinding again throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentET = null;
    target.removeBtn = null;

    view2131296536.setOnClickListener(null);
    view2131296536 = null;

    super.unbind();
  }
}
