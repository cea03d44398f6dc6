/*
 * Sets up the app process: the preference store first, then the AVOSCloud client, before any
 * screen is created.
 */
package com.braratra.Unity;

import android.app.Application;

import com.avos.avoscloud.AVOSCloud;
import com.braratra.Unity.model.util.PreferencesHelper;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesHelper.init(this);
        AVOSCloud.initialize(this, "unity-app-id", "unity-app-key");
    }
}
