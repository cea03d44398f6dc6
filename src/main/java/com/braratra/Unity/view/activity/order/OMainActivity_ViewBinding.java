/*
 * Wires the four tab buttons of OMainActivity to its onClick and detaches them in unbind. Each
 * button is looked up in the source view tree and kept in its own field so unbind can clear its
 * listener. Each also gets a DebouncingOnClickListener that forwards the clicked view. unbind
 * throws on a second call because target is already null.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class OMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OMainActivity target;

  /**
   * Holds the rb_recommend view so unbind can remove its listener. The next three fields do the
   * same for rb_tong, rb_sign and rb_mine, in that order.
   */
  private View view2131296523;

  private View view2131296526;

  private View view2131296524;

  private View view2131296522;

  @UiThread
  public OMainActivity_ViewBinding(OMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OMainActivity_ViewBinding(final OMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the tree, so the layout must contain all
    // four tab buttons.
    view = Utils.findRequiredView(source, R.id.rb_recommend, "method 'onClick'");
    view2131296523 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tong, "method 'onClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sign, "method 'onClick'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onClick'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops the references their anonymous classes hold to the activity.
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;

    super.unbind();
  }
}
