/*
 * Binds TimeScreenActivity's two date labels and sends clicks on start_layout and end_layout to
 * its onClick through debouncing listeners. Both layout views are kept in fields so unbind can
 * detach their listeners. unbind also nulls the labels and throws if it is called a second time.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class TimeScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeScreenActivity target;

  private View view2131296602;

  private View view2131296388;

  @UiThread
  public TimeScreenActivity_ViewBinding(TimeScreenActivity target) {
    // Searches from the decor view, so the whole activity layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeScreenActivity_ViewBinding(final TimeScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if start_tv is missing or is not a TextView; the quoted text names the field in the
    // error.
    target.startTV = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTV'", TextView.class);
    target.endTV = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_layout, "method 'onClick'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_layout, "method 'onClick'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTV = null;
    target.endTV = null;

    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
