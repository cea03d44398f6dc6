// Stand-in for the device: starts the app in Robolectric, its host. The manifest's application
// class is created, the switch-server stand-in runs on 127.0.0.1 with RetrofitUtils.SWITCH_URL
// pointed at it, serving the config's folder under /download/, and WelcomeActivity is launched;
// each activity of the app that it starts is launched in turn.
// Prints the activity it ends on and the texts on that screen.
package com.braratra.Unity.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braratra.Unity.model.net.RetrofitUtils;
import com.braratra.Unity.view.activity.WelcomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {

        @Test
        public void start() throws Exception {
            File config = new File(System.getProperty("switch.config")).getAbsoluteFile();
            SwitchServer server = new SwitchServer(config, config.getParentFile());
            server.start();
            RetrofitUtils.SWITCH_URL = server.switchUrl();
            Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Intent next;
            while ((next = waitForNextActivity(5000)) != null) {
                if (next.getComponent() == null) { // the installer, not an activity of the app
                    System.out.println("Started: " + next);
                    break;
                }
                Class<?> cls = Class.forName(next.getComponent().getClassName());
                activity = (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
            }
            System.out.println("Activity: " + activity.getClass().getName());
            for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<String>())) {
                System.out.println("  " + text);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<String>())) {
                    System.out.println("  " + text);
                }
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            server.shutdown();
        }

        /** Runs the main looper until an activity is started, or returns null after the time. */
        private static Intent waitForNextActivity(long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null) {
                    return intent;
                }
                Thread.sleep(50);
            }
            return null;
        }

        private static List<String> texts(View view, List<String> out) {
            if (!view.isShown()) {
                return out;
            }
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                String text = tv.getText().toString();
                if (text.isEmpty() && tv instanceof EditText && tv.getHint() != null) {
                    text = "[" + tv.getHint() + "]";
                }
                if (!text.isEmpty()) {
                    out.add(text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    texts(group.getChildAt(i), out);
                }
            }
            return out;
        }
    }
}
