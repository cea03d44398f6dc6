/*
 * Looks up main_ll under the source root and assigns it to WarnActivity.mainLL, throwing if it is
 * absent or not a LinearLayout. unbind clears that field, refuses a second call and then hands off
 * to the parent binding.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class WarnActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WarnActivity target;

  @UiThread
  public WarnActivity_ViewBinding(WarnActivity target) {
    // Uses the decor view so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnActivity_ViewBinding(WarnActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainLL = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLL = null;

    super.unbind();
  }
}
