/*
 * ButterKnife binding for BaseActivity: looks up the title-bar views, wires back_btn, and clears
 * all of it again in unbind.
 */
package com.braratra.Unity.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View backBtnView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Without an explicit root, the window's decor view is searched, covering the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing; the quoted text names the field in that error.
    target.naviView = Utils.findRequiredView(source, R.id.navi_view, "field 'naviView'");
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'finish'");
    target.backBtn = view;
    backBtnView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a fast double tap does
    // not finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.rightBtn = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.naviView = null;
    target.backBtn = null;
    target.titleTV = null;
    target.rightBtn = null;
    target.rightTV = null;

    // Removing the listener drops its reference to target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
