package com.braratra.Unity.model.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.braratra.Unity.R;

public class WaitDialog extends ProgressDialog {

    private Context ctx;

    public WaitDialog(Context ctx) {
        super(ctx);
        this.ctx = ctx;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(R.style.loading_dialog);
        setMessage("正在请求，请稍候…");
    }
}
