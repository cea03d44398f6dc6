/*
 * Connects RemarkCreateActivity to its layout: the content editor and the remove button go into
 * the activity's fields, and clicks on the remove button go to its onClick through a debouncing
 * listener. One looked-up view serves two purposes: it is cast to Button for removeBtn, and it is
 * kept in view2131296536 so that unbind can detach its listener. unbind may run only once; it
 * clears both fields and the listener, then the base bindings.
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

public class RemarkCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RemarkCreateActivity target;

  private View view2131296536;

  @UiThread
  public RemarkCreateActivity_ViewBinding(RemarkCreateActivity target) {
    // Binding against the decor view requires the activity's content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkCreateActivity_ViewBinding(final RemarkCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
    view2131296536 = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
    // castView rejects the view if remove_btn in the layout is not a Button.
    target.removeBtn = Utils.castView(view2131296536, R.id.remove_btn, "field 'removeBtn'", Button.class);
    view2131296536.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemarkCreateActivity target = this.target;
    // target is nulled on the first unbind, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentET = null;
    target.removeBtn = null;

    // The listener is detached before the view reference is dropped, so later clicks no longer
    // call into the activity.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;

    super.unbind();
  }
}
