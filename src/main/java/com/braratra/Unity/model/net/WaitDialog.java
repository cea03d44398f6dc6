/*
 * A modal spinner with a fixed please-wait message, no title bar and the loading_dialog style,
 * which outside touches do not close.
 */
package com.braratra.Unity.model.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.braratra.Unity.R;

public class WaitDialog extends ProgressDialog {

    private Context ctx;

    public WaitDialog(Context ctx) {
        super(ctx, R.style.loading_dialog);
        this.ctx = ctx;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        setMessage("正在请求，请稍候…");
    }
}
