/*
 * Starts another activity for a result, copying a map of parameters into the intent's extras; the
 * two shorter methods pass no parameters or request code 0 to the full one.
 */
package com.braratra.Unity.model.util;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面跳转：都以 startActivityForResult 启动，默认请求码 0
 */
public class SkipUtil {

    private Activity activity;

    private SkipUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new wrapper on each call; nothing is cached.
     */
    public static SkipUtil getInstance(Activity activity) {
        return new SkipUtil(activity);
    }

    public void startNewActivity(Class<?> cls) {
        startNewActivityWithParamsAndCode(cls, null, 0);
    }

    public void startNewActivityWithParams(Class<?> cls, HashMap<String, Object> params) {
        startNewActivityWithParamsAndCode(cls, params, 0);
    }

    public void startNewActivityWithParamsAndCode(Class<?> cls, HashMap<String, Object> params, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // String and the boxed types are tested before Serializable, which they all
                // implement, so each gets its typed putExtra overload.
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (Long) value);
                } else if (value instanceof Float) {
                    intent.putExtra(key, (Float) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (Double) value);
                } else if (value instanceof Serializable) {
                    // Null values and non-Serializable values are skipped without notice.
                    intent.putExtra(key, (Serializable) value);
                }
            }
        }
        // The result arrives in the calling activity's onActivityResult with requestCode, which is
        // 0 from the shorter methods.
        activity.startActivityForResult(intent, requestCode);
    }
}
