/*
 * Binds UserInfoActivity's avatar image, name field and sex text by id, and sends clicks on the
 * avatar row, sex row and save button to target.onClick through debouncing listeners. The three
 * click views are kept so that unbind can detach their listeners. unbind clears fields and
 * listeners once and throws on a repeat call. The one-argument constructor uses the window's decor
 * view as the lookup root.
 */
package com.braratra.Unity.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoActivity target;

  /**
   * These references exist only for unbind; none of these rows is stored on the activity.
   */
  private View avatarLayoutView;
  private View sexLayoutView;
  private View saveBtnView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, with the message naming the field.
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIV'", ImageView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", EditText.class);
    target.sexTV = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTV'", TextView.class);
    // The avatar row has no field of its own, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'onClick'");
    avatarLayoutView = view;
    // Debouncing filters rapid repeat taps before they reach onClick, for each of the three click
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onClick'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIV = null;
    target.nameET = null;
    target.sexTV = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    // The superclass unbind runs after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
