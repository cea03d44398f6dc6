/*
 * Builds a plain dialog in code: a bold centred title, a centred message and up to two buttons in
 * one row. The Builder only stores texts and listeners; create assembles a fresh view tree into a
 * new CustomDialog, and each button runs its listener and then dismisses that dialog.
 */
package com.braratra.Unity.model.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.Unity.R;

/**
 * 提示对话框：标题、内容、确认和取消按钮，点击按钮后执行回调并关闭
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Each create call builds a new dialog from the values set so far, so one Builder can produce
     * several dialogs.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the confirm button; a second call replaces the earlier text and listener.
         */
        public Builder setPositionButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // requestWindowFeature must run before setContentView below, or Android throws; the
            // title is drawn as a TextView instead.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            int padding = dp(20);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, dp(8));

            TextView titleTV = new TextView(context);
            // A null title or message shows as empty text, but its view stays in the layout.
            titleTV.setText(title);
            titleTV.setTextSize(18);
            titleTV.setTypeface(Typeface.DEFAULT_BOLD);
            titleTV.setGravity(Gravity.CENTER);
            layout.addView(titleTV, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView messageTV = new TextView(context);
            messageTV.setText(message);
            messageTV.setTextSize(15);
            messageTV.setGravity(Gravity.CENTER);
            messageTV.setPadding(0, dp(16), 0, dp(16));
            layout.addView(messageTV, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout buttonLayout = new LinearLayout(context);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            // A button exists only for a text that was set. The negative one is added first, so it
            // sits left of the positive one; width 0 with weight 1 splits the row equally between
            // two buttons, and a single button fills it.
            if (negativeText != null) {
                Button negativeBtn = createButton(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
                buttonLayout.addView(negativeBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (positiveText != null) {
                Button positiveBtn = createButton(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
                // Only the positive button gets the main colour; the negative keeps the default
                // text colour.
                positiveBtn.setTextColor(context.getResources().getColor(R.color.main_color));
                buttonLayout.addView(positiveBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            layout.addView(buttonLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The listener runs before dismiss, receiving the dialog and which, BUTTON_NEGATIVE or
         * BUTTON_POSITIVE; with a null listener the button only dismisses.
         */
        private Button createButton(final CustomDialog dialog, String text,
                                    final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            return button;
        }

        /**
         * Converts dp to pixels, rounding to nearest: dp(20) at density 2.625 is 52.5 + 0.5,
         * truncated to 53.
         */
        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
