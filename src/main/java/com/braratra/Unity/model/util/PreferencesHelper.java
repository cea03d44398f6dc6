/*
 * Keeps one shared instance around a private SharedPreferences file for boolean flags; init must
 * run before getIntance, which returns null until then.
 */
package com.braratra.Unity.model.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，需先在 Application 中调用 init
 */
public class PreferencesHelper {

    private static final String NAME = "unity_preferences";

    private static PreferencesHelper instance;

    private SharedPreferences preferences;

    private PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is stored so no activity is held; calling init again replaces
        // the instance.
        instance = new PreferencesHelper(context.getApplicationContext());
    }

    public static PreferencesHelper getIntance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
