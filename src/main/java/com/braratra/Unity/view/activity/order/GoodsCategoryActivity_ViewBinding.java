/*
 * Butter Knife binding for GoodsCategoryActivity. The constructor finds the recycler view and the
 * empty-state text under the given root and assigns them to the activity. It sends debounced
 * clicks on the right button to the activity's onClick. The button view is kept so that unbind can
 * remove its listener. unbind also nulls both activity fields and then hands over to the base
 * binding.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class GoodsCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {

    private GoodsCategoryActivity target;

    private View view2131296540;

    @UiThread
    public GoodsCategoryActivity_ViewBinding(GoodsCategoryActivity target) {
        // Uses the window's decor view, so all ids are looked up across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsCategoryActivity_ViewBinding(final GoodsCategoryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Both views are required, and a missing id fails with the quoted description.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noDataTV = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTV'", TextView.class);
        // Only a click target with no activity field; showRightBtn in initView reveals it, and its
        // clicks go to onClick.
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
        view2131296540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final GoodsCategoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind hit the guard above.
        this.target = null;

        target.recyclerView = null;
        target.noDataTV = null;

        // Detaching the listener stops the button from holding a reference back to the activity
        // after unbinding.
        view2131296540.setOnClickListener(null);
        view2131296540 = null;

        super.unbind();
    }
}
