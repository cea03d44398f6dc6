/*
 * Butter Knife binding for ChangePasswordActivity. The constructor finds the four text fields and
 * the code button under the given root view and stores them on the activity. It attaches
 * debouncing listeners to the code and change buttons, and both listeners call the activity's
 * onClick. The two button views are kept so that unbind can detach their listeners. unbind also
 * nulls the activity fields before letting the base binding clear its own.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChangePasswordActivity target;

    private View view2131296346;

    private View view2131296340;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.pwET = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwET'", EditText.class);
        target.pwConET = Utils.findRequiredViewAsType(source, R.id.pw_v_et, "field 'pwConET'", EditText.class);
        target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneET'", EditText.class);
        target.codeET = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeET'", EditText.class);
        // The code button is both a field and a click target, so it is found as a plain View first
        // and cast afterwards. A missing id fails with the quoted description.
        view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onClick'");
        target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
        view2131296346 = view;
        // The debouncing listener ignores further taps until the current one has been dispatched,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_btn, "method 'onClick'");
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final ChangePasswordActivity target = this.target;
        // A second unbind is rejected because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.pwET = null;
        target.pwConET = null;
        target.phoneET = null;
        target.codeET = null;
        target.codeBtn = null;

        // Removing the listeners stops these views from holding the anonymous listeners that refer
        // back to the activity.
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;

        super.unbind();
    }
}
