/*
 * Binds RoleCreateActivity's views from a view tree and routes its clicks. It fills two text
 * views, a remove button and two arrow images into the activity's fields. Clicks on the remove
 * button and on the name and username rows all go to the activity's single onClick, which must
 * tell them apart by view id. The three clickable views are also kept in this object's fields so
 * that unbind can detach their listeners.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class RoleCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, so it also records whether the bindings are still live.
   */
  private RoleCreateActivity target;

  private View view2131296475;

  private View view2131296659;

  private View view2131296536;

  @UiThread
  public RoleCreateActivity_ViewBinding(RoleCreateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleCreateActivity_ViewBinding(final RoleCreateActivity target, View source) {
    // The base binding runs first, so its own views are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    target.usernameTV = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTV'", TextView.class);
    // The remove button is both a field and a click source, so it is looked up once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
    target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
    view2131296536 = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.right1 = Utils.findRequiredViewAsType(source, R.id.right_arrow_1, "field 'right1'", ImageView.class);
    target.right2 = Utils.findRequiredViewAsType(source, R.id.right_arrow_2, "field 'right2'", ImageView.class);
    // This row only needs a listener and no activity field, so no cast is done.
    view = Utils.findRequiredView(source, R.id.name_btn, "method 'onClick'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_btn, "method 'onClick'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoleCreateActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.usernameTV = null;
    target.removeBtn = null;
    target.right1 = null;
    target.right2 = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the released activity.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;

    // The base class is unbound last, after this class's own references are cleared.
    super.unbind();
  }
}
