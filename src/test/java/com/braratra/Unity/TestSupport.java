package com.braratra.Unity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.braratra.Unity.model.util.PreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: the main looper, the LeanCloud stand-in's users and codes, started activities. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on background threads included). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The latest SMS code the stand-in wrote to the log for this phone. */
    public static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AVOSCloud")) {
            if (item.type == Log.INFO && item.msg.startsWith("SMS code for " + phone + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Signs a user up as RegisterActivity does, with "password2", logs it in and, if asked, gives it a shop. */
    public static AVUser loggedInUser(String phone, String password2, String shopName) {
        final AVUser user = new AVUser();
        user.setUsername(phone);
        user.setPassword("123456");
        user.put("mobilePhoneNumber", phone);
        user.put("name", phone);
        user.put("sex", "男");
        user.put("password2", password2);
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        if (shopName != null) {
            AVObject shop = save("shop", "shopName", shopName);
            user.put("shopId", shop.getObjectId());
            user.saveInBackground();
            idle();
        }
        PreferencesHelper.getIntance().putBoolean("isLogin", true);
        return user;
    }

    /** Saves a record of the class with the given key and value pairs. */
    public static AVObject save(String className, Object... keysAndValues) {
        AVObject object = new AVObject(className);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        return object;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String nextStartedName() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    public static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The title of the dialog that showError, showSuccess or showLoading showed last. */
    public static String sweetTitle() {
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText();
    }

    /** Every record of the class in the LeanCloud stand-in. */
    public static List<AVObject> records(String className) {
        final List<AVObject> found = new ArrayList<>();
        new AVQuery<AVObject>(className).findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    /** Drags the SmartRefreshLayout that holds the view by dy pixels: down refreshes, up loads more. */
    public static void pull(View view, float dy) {
        while (!(view instanceof SmartRefreshLayout)) {
            view = (View) view.getParent();
        }
        long t = SystemClock.uptimeMillis();
        float x = 100, y = dy > 0 ? 50 : 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Whether the SmartRefreshLayout holding the view still shows its refreshing header. */
    public static boolean refreshing(View view) {
        while (!(view instanceof SmartRefreshLayout)) {
            view = (View) view.getParent();
        }
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, "正在刷新...", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** No network: every LeanCloud query fails (with @Config instrumentedPackages "com.avos.avoscloud"). */
    @Implements(AVQuery.class)
    public static class Offline {
        @Implementation
        protected void findInBackground(final FindCallback<AVObject> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.done(null, new AVException(0, "网络不可用"));
                }
            });
        }
    }
}
