/*
 * Wires RegisterActivity's layout to its fields and clicks. The constructor looks up the four
 * EditTexts and the code button by id, and it routes clicks on the code and register buttons to
 * target.onClick through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once. The one-argument constructor binds against the activity's
 * window decor view.
 */
package com.braratra.Unity.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after unbind; the check in unbind relies on this to reject a second call.
   */
  private RegisterActivity target;

  /**
   * These are kept only so that unbind can remove the listeners set on them.
   */
  private View codeBtnView;
  private View registerBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error.
    target.pwET = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwET'", EditText.class);
    target.pwConET = Utils.findRequiredViewAsType(source, R.id.pw_v_et, "field 'pwConET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneET'", EditText.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeET'", EditText.class);
    // The code button is both the codeBtn field and a click source, so it is found once, cast, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register button has no field; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwET = null;
    target.pwConET = null;
    target.phoneET = null;
    target.codeET = null;
    target.codeBtn = null;

    // Removing the listeners drops the references to target that the anonymous listener classes
    // hold.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;

    // The superclass unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
