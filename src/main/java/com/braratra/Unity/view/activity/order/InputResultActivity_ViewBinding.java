/*
 * Attaches InputResultActivity's text field by looking up content_et in a view tree, and detaches
 * it in unbind. The one-argument constructor searches the activity's whole window. unbind works
 * once: a second call finds target null and throws.
 */
package com.braratra.Unity.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity_ViewBinding;

public class InputResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputResultActivity target;

  @UiThread
  public InputResultActivity_ViewBinding(InputResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputResultActivity_ViewBinding(InputResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the tree has no content_et or if that view is not an EditText, so the layout must
    // supply it.
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
  }

  @Override
  public void unbind() {
    InputResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentET = null;

    super.unbind();
  }
}
