/*
 * Covers the "mine" tab of OMainActivity: the user name and login button, logging out, the
 * cache-size row and its clearing, the feedback screen, and the login prompts shown when the saved
 * login flag is false. Dialogs are taken from ShadowDialog and searched by visible text, and
 * buttons are pressed by their labels, so the checks depend on the exact Chinese strings.
 * Background saves and queries are awaited by polling with waitFor rather than fixed delays.
 */
package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.click;
import static com.braratra.Unity.TestSupport.idle;
import static com.braratra.Unity.TestSupport.loggedInUser;
import static com.braratra.Unity.TestSupport.nextStarted;
import static com.braratra.Unity.TestSupport.nextStartedName;
import static com.braratra.Unity.TestSupport.sweetTitle;
import static com.braratra.Unity.TestSupport.text;
import static com.braratra.Unity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.braratra.Unity.model.util.CustomDialog;
import com.braratra.Unity.model.util.PreferencesHelper;
import com.braratra.Unity.view.activity.FeedbackActivity;
import com.braratra.Unity.view.activity.LoginActivity;
import com.braratra.Unity.view.activity.order.OMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    /** The main screen with the "mine" tab shown. */
    private OMainActivity settingsTab() {
        // Each call is a fresh launch, and the tab is selected by clicking its radio button.
        OMainActivity activity = TestSupport.launch(OMainActivity.class);
        click(activity, R.id.rb_mine);
        return activity;
    }

    /** The latest dialog, which must be a CustomDialog with this title. */
    private static Dialog customDialog(String title) {
        // Only the most recent dialog is checked, so the wanted dialog must be the last one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), title, TextView.class));
        return dialog;
    }

    /**
     * Depth-first search for a view of the given class whose text equals the argument exactly;
     * returns the first match or null.
     */
    private static View find(View view, String text, Class<? extends TextView> cls) {
        if (cls.isInstance(view) && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void press(Dialog dialog, String button) {
        // A label with no matching Button yields null here, and the click then throws
        // NullPointerException.
        find(dialog.getWindow().getDecorView(), button, Button.class).performClick();
        idle();
    }

    @Test
    public void loggedInShowsNameRereadsItWhenShownAgainAndLogsOut() {
        AVUser user = loggedInUser("13800000021", "secret", "小馆");
        OMainActivity activity = settingsTab();
        // With no name set, the row shows the user's phone number.
        assertEquals("13800000021", text(activity, R.id.name_tv));
        assertEquals("退出登录", text(activity, R.id.login_btn));

        // Renaming the user and switching tabs away and back shows that the name is read again
        // each time the tab is shown.
        user.put("name", "老王");
        user.saveInBackground();
        click(activity, R.id.rb_recommend);
        click(activity, R.id.rb_mine);
        assertEquals("老王", text(activity, R.id.name_tv));

        click(activity, R.id.login_btn);
        // Confirming clears the isLogin preference, starts LoginActivity and finishes the main
        // screen.
        press(customDialog("退出登录"), "退出登录");
        assertFalse(PreferencesHelper.getIntance().getBoolean("isLogin"));
        assertEquals(LoginActivity.class.getName(), nextStartedName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cacheRowShowsSizeAndClearsIt() throws Exception {
        loggedInUser("13800000022", "secret", "小馆");
        File cacheDir = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        // One 2048-byte file sits in a subfolder of the cache dir. The row shows 2048 / 1024 =
        // 2.0KB, so nested folders are counted.
        new File(cacheDir, "pics").mkdirs();
        FileOutputStream out = new FileOutputStream(new File(cacheDir, "pics/a.jpg"));
        out.write(new byte[2048]);
        out.close();
        OMainActivity activity = settingsTab();
        assertEquals("2.0KB", text(activity, R.id.cache_tv));

        click(activity, R.id.cache_layout);
        Dialog dialog = customDialog("清除缓存");
        assertNotNull(find(dialog.getWindow().getDecorView(), "确认清除2.0KB缓存？", TextView.class));
        press(dialog, "确认清除");
        assertEquals("清理中", sweetTitle());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The 清理中 progress dialog becomes a success dialog only after the main looper advances 1.5
        // seconds. The cache directory is then empty, subfolder included, and the row reads 0K.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("清理成功", sweetTitle());
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        assertEquals(0, cacheDir.listFiles().length);
        assertEquals("0K", text(activity, R.id.cache_tv));
    }

    @Test
    public void feedbackIsSavedForTheUserAndEmptyTextRefused() throws Exception {
        final AVUser user = loggedInUser("13800000023", "secret", "小馆");
        OMainActivity main = settingsTab();
        click(main, R.id.feed_layout);
        final FeedbackActivity activity = TestSupport.launch(FeedbackActivity.class, nextStarted());
        assertEquals(FeedbackActivity.class, activity.getClass());

        // Empty content is refused with a prompt, and the screen stays open.
        click(activity, R.id.submit_btn);
        assertEquals("请输入反馈内容", sweetTitle());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.content_et)).setText("上菜太慢");
        click(activity, R.id.submit_btn);
        // Submission runs in the background. The screen finishing marks the save as done, so the
        // query below runs only afterwards.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Feedback records are looked up by the user's object id. The wait below lasts until the
        // callback fills the list, and then exactly one record must exist.
        final List<AVObject> found = new ArrayList<>();
        new AVQuery<AVObject>("feedback").whereEqualTo("userId", user.getObjectId())
                .findInBackground(new FindCallback<AVObject>() {
                    @Override
                    public void done(List<AVObject> list, AVException e) {
                        found.addAll(list);
                    }
                });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !found.isEmpty();
            }
        });
        assertEquals(1, found.size());
        assertEquals("上菜太慢", found.get(0).getString("content"));
    }

    @Test
    public void loggedOutRowsAskToLogInFirst() {
        loggedInUser("13800000024", "secret", "小馆");
        // The user exists, but the saved flag says logged out, and that flag is what the tab
        // reads.
        PreferencesHelper.getIntance().putBoolean("isLogin", false);
        OMainActivity activity = settingsTab();
        assertEquals("登录后可同步数据", text(activity, R.id.name_tv));
        assertEquals("登录/注册", text(activity, R.id.login_btn));

        // Each protected row must show the login reminder without starting anything, and
        // cancelling must close it still without navigation.
        for (int row : new int[]{R.id.user_layout, R.id.shop_layout, R.id.change_layout}) {
            click(activity, row);
            Dialog dialog = customDialog("登录提醒");
            assertNull(nextStartedName());
            press(dialog, "取消");
            assertFalse(dialog.isShowing());
            assertNull(nextStartedName());
        }
        // Only the confirm button navigates; the login button itself goes straight to
        // LoginActivity without a dialog.
        click(activity, R.id.user_layout);
        press(customDialog("登录提醒"), "前往登录");
        assertEquals(LoginActivity.class.getName(), nextStartedName());

        click(activity, R.id.login_btn);
        assertEquals(LoginActivity.class.getName(), nextStartedName());
    }
}
