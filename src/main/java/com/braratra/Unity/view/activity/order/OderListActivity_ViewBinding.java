/*
 * Attaches OderListActivity's recycler and refresh views from a view tree and clears them in
 * unbind. Both lookups throw if an id is missing or the view has the wrong type. The layout must
 * therefore provide recycler_view as a RecyclerView and refresh_layout as a SmartRefreshLayout.
 * unbind works once; a second call throws because target is already null.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OderListActivity target;

  @UiThread
  public OderListActivity_ViewBinding(OderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OderListActivity_ViewBinding(OderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no references to these views, and any later use of them
    // would hit null.
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
