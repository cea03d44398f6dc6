/*
 * Butter Knife binding for CreateShopActivity. It finds the name field and the create button under
 * the given root and routes the button's debounced clicks to onViewClicked. unbind clears the
 * field, detaches the listener and then runs the base unbind.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class CreateShopActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CreateShopActivity target;

    private View view2131296366;

    @UiThread
    public CreateShopActivity_ViewBinding(CreateShopActivity target) {
        // Searches the activity's whole decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateShopActivity_ViewBinding(final CreateShopActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", EditText.class);
        // Bound only as a click target, so no activity field receives it. It is kept in a field so
        // that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.create_btn, "method 'onViewClicked'");
        view2131296366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final CreateShopActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.nameET = null;

        view2131296366.setOnClickListener(null);
        view2131296366 = null;

        super.unbind();
    }
}
