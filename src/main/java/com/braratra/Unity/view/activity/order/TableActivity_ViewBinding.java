/*
 * Wires TableActivity's views from a source view: refreshLayout and listView are required lookups
 * by id, and right_btn gets a click listener that forwards to target.onClick. unbind undoes this
 * once, nulling the fields and the listener; a second call throws IllegalStateException because
 * target is already null.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TableActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TableActivity target;

  private View view2131296540;

  @UiThread
  public TableActivity_ViewBinding(TableActivity target) {
    // The one-argument form uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableActivity_ViewBinding(final TableActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'listView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view2131296540 = view;
    // DebouncingOnClickListener drops rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;

    // Removes the listener from the stored view so that it no longer holds a reference to the
    // activity.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;

    super.unbind();
  }
}
