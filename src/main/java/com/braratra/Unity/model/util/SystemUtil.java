/*
 * Offers two static helpers: hiding the soft keyboard for a view and checking a mobile number
 * format.
 */
package com.braratra.Unity.model.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtil {

    /**
     * 隐藏键盘，view 一般为 getCurrentFocus()，可能为 null
     */
    public static void hide_keyboard_from(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否为手机号：11 位，以 1 开头，第二位 3-9
     */
    public static boolean isMobileNO(String mobile) {
        // matches tests the whole string: 13900000000 passes, while 12900000000 or a 10-digit
        // number fails.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
