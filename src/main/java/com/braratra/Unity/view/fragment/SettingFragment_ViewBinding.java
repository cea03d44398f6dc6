/*
 * Binds SettingFragment's three view fields and attaches to six views a click listener that
 * forwards each click to onMyOnclick. The constructor looks up each view in the source layout
 * through Utils, which fails if a required view is missing or has the wrong type. It keeps the
 * clickable views in fields so that unbind can detach their listeners. unbind clears the
 * fragment's fields and these listeners, and it can succeed only once.
 */
package com.braratra.Unity.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SettingFragment target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131296450;

  private View view2131296658;

  private View view2131296580;

  private View view2131296399;

  private View view2131296319;

  private View view2131296341;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    // The login button is both a bound field and a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onMyOnclick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131296450 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onMyOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    target.cacheTV = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTV'", TextView.class);
    // Rows without a field are looked up only to attach the shared handler.
    view = Utils.findRequiredView(source, R.id.user_layout, "method 'onMyOnclick'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "method 'onMyOnclick'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_layout, "method 'onMyOnclick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_layout, "method 'onMyOnclick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_layout, "method 'onMyOnclick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call to unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views of the released layout.
    target.nameTV = null;
    target.loginBtn = null;
    target.cacheTV = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
