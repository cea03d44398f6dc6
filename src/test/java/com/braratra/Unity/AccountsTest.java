/*
 * Robolectric tests of the account flows: registering with an SMS code, logging in and out,
 * changing the password and editing the profile, all driven by typing into and clicking the app's
 * activities. TestSupport helpers launch screens, type, click, and read back toasts, dialog
 * titles, started intents and the SMS code for a number. Assertions also check the "isLogin"
 * preference and the current AVUser. follow chains screens in the order a user meets them,
 * launching each next started intent after checking its target.
 */
package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.click;
import static com.braratra.Unity.TestSupport.last;
import static com.braratra.Unity.TestSupport.launch;
import static com.braratra.Unity.TestSupport.loggedInUser;
import static com.braratra.Unity.TestSupport.nextStarted;
import static com.braratra.Unity.TestSupport.nextStartedName;
import static com.braratra.Unity.TestSupport.smsCode;
import static com.braratra.Unity.TestSupport.sweetTitle;
import static com.braratra.Unity.TestSupport.text;
import static com.braratra.Unity.TestSupport.type;
import static com.braratra.Unity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;


import com.avos.avoscloud.AVUser;
import com.braratra.Unity.host.SwitchServer;
import com.braratra.Unity.model.net.RetrofitUtils;
import com.braratra.Unity.model.util.PreferencesHelper;
import com.braratra.Unity.view.activity.LoginActivity;
import com.braratra.Unity.view.activity.RegisterActivity;
import com.braratra.Unity.view.activity.UserInfoActivity;
import com.braratra.Unity.view.activity.WelcomeActivity;
import com.braratra.Unity.view.activity.order.ChangePasswordActivity;
import com.braratra.Unity.view.activity.order.CreateShopActivity;
import com.braratra.Unity.view.activity.order.OMainActivity;
import com.wildma.pictureselector.PictureSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private static final String PHONE = "13800000021";

    /**
     * Reads the flag that LoginActivity sets after a successful login and that loggedOut clears.
     */
    private static boolean isLogin() {
        return PreferencesHelper.getIntance().getBoolean("isLogin");
    }

    private static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        // Each call consumes the next started intent, so screens are followed in start order. A
        // different class fails the assertion, and no started activity fails with an exception.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /**
     * Registration and password change share the code_et, pw_et and pw_v_et ids, so one helper
     * serves both; the last argument picks the submit button.
     */
    private static void submit(Activity a, String code, String pw, String pw2, int button) {
        type(a, R.id.code_et, code);
        type(a, R.id.pw_et, pw);
        type(a, R.id.pw_v_et, pw2);
        click(a, button);
    }

    private static void login(Activity a, String account, String password) {
        type(a, R.id.account_et, account);
        type(a, R.id.password_et, password);
        click(a, R.id.login_btn);
    }

    /** A logged-in user with a shop on the main screen's settings tab (rb_mine or rb_sign). */
    private static OMainActivity settings(int tab) {
        loggedInUser(PHONE, "pw", "小馆");
        OMainActivity main = launch(OMainActivity.class);
        click(main, tab);
        return main;
    }

    /** A signed-up user with a shop, not logged in. */
    private static void loggedOut(String password) {
        loggedInUser(PHONE, password, "小馆");
        // The flag is cleared and the session is ended, so the account exists but only a fresh
        // login through LoginActivity signs it in.
        PreferencesHelper.getIntance().putBoolean("isLogin", false);
        AVUser.logOut();
    }

    /** Only the password logs the phone in, not the fixed "123456"; no readable field of the user holds it. */
    private static void logsInOnlyWith(String password) {
        assertFalse(AVUser.getCurrentUser().toJSONObject().has("password2"));
        // Clearing the flag first means the final assertion can pass only if this login set it.
        PreferencesHelper.getIntance().putBoolean("isLogin", false);
        LoginActivity login = launch(LoginActivity.class);
        login(login, PHONE, "123456");
        assertEquals("密码错误", sweetTitle());
        login(login, PHONE, password);
        assertTrue(isLogin());
    }

    /** Taps 退出登录 on the settings tab, then 退出登录 in its dialog. */
    private static void logOut(OMainActivity main) {
        click(main, R.id.login_btn);
        ArrayList<View> views = new ArrayList<>(); // the dialog's title, then its button
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(views, "退出登录", View.FIND_VIEWS_WITH_TEXT);
        last(views).performClick();
        TestSupport.idle();
    }

    // the 48 px placeholder, the picked 20 px picture, or 0 while Picasso loads
    private static int avatarWidth(Activity a) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) a.findViewById(R.id.avatar_iv)).getDrawable();
        return d == null ? 0 : d.getBitmap().getWidth();
    }

    @Test
    public void registerWithSmsCodeOpensMain() {
        click(launch(LoginActivity.class), R.id.register_tv);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.phone_et, PHONE);
        click(register, R.id.code_btn);
        assertEquals("验证码已发送", getTextOfLatestToast());
        // While counting down, the code button shows a label ending in 秒 and ignores clicks.
        assertTrue(text(register, R.id.code_btn).endsWith("秒"));
        assertFalse(register.findViewById(R.id.code_btn).isClickable());
        // Advancing the main looper by 60 seconds runs the countdown out and restores the button's
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(register, R.id.code_btn));
        // smsCode(PHONE) reads the code issued for this number; it is null when none was sent, as
        // the next test checks.
        submit(register, smsCode(PHONE), "abc", "abc", R.id.register_btn);
        assertEquals("注册成功", getTextOfLatestToast());
        assertTrue(isLogin());
        assertEquals(OMainActivity.class.getName(), nextStartedName());
        assertTrue(register.isFinishing());
        logsInOnlyWith("abc");
    }

    @Test
    public void registerRefusesBadInputAndWrongCode() {
        RegisterActivity register = launch(RegisterActivity.class);
        // A seven-digit number is refused before any code is issued.
        type(register, R.id.phone_et, "1380000");
        click(register, R.id.code_btn);
        assertEquals("请输入正确的电话号码", getTextOfLatestToast());
        assertNull(smsCode("1380000"));
        type(register, R.id.phone_et, "");
        // Each following submit fixes the previous mistake and makes the next one, so the checks
        // are seen in their order: phone, code, password, then matching passwords.
        submit(register, "1", "a", "a", R.id.register_btn);
        assertEquals("请输入手机号码", sweetTitle());
        type(register, R.id.phone_et, PHONE);
        submit(register, "", "a", "a", R.id.register_btn);
        assertEquals("请输入验证码", sweetTitle());
        submit(register, "1", "", "", R.id.register_btn);
        assertEquals("请输入密码", sweetTitle());
        submit(register, "1", "a", "b", R.id.register_btn);
        assertEquals("两次密码输入不一致", sweetTitle());
        click(register, R.id.code_btn);
        // A leading x makes a code that is not empty yet wrong, so only the server-side check can
        // refuse it; the flag stays false and no screen is started.
        submit(register, "x" + smsCode(PHONE), "a", "a", R.id.register_btn);
        assertEquals("注册失败", getTextOfLatestToast());
        assertFalse(isLogin());
        assertNull(nextStarted());
    }

    /** A taken number (code 214) gets a new code and takes the new password, also with nobody logged in. */
    @Test
    public void registerTakenNumberAfterFailedLogin() {
        loggedOut("old");
        LoginActivity login = launch(LoginActivity.class);
        login(login, PHONE, "wrong");
        // The failed login leaves no current user, so the registration below starts with nobody
        // logged in.
        assertNull(AVUser.getCurrentUser());
        click(login, R.id.register_tv);
        RegisterActivity register = follow(RegisterActivity.class);
        // Counting the AVOSCloud log lines before the request lets the next check prove that
        // requesting the code added exactly one.
        int sent = ShadowLog.getLogsForTag("AVOSCloud").size();
        type(register, R.id.phone_et, PHONE);
        click(register, R.id.code_btn);
        assertEquals("验证码已发送", getTextOfLatestToast());
        assertEquals(sent + 1, ShadowLog.getLogsForTag("AVOSCloud").size());
        submit(register, smsCode(PHONE), "new", "new", R.id.register_btn);
        assertEquals("注册成功", getTextOfLatestToast());
        assertEquals(PHONE, AVUser.getCurrentUser().getMobilePhoneNumber());
        assertEquals(OMainActivity.class.getName(), nextStartedName());
        logsInOnlyWith("new");
    }

    @Test
    public void leavingDuringTheCodeCountdownDoesNotCrash() {
        loggedInUser(PHONE, "pw", null);
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(
                RegisterActivity.class, ChangePasswordActivity.class)) {
            // Built with setup so that the controller can later drive pause, stop and destroy.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            type(controller.get(), R.id.phone_et, PHONE);
            click(controller.get(), R.id.code_btn);
            assertTrue(text(controller.get(), R.id.code_btn).endsWith("秒"));
            click(controller.get(), R.id.back_btn);
            controller.pause().stop().destroy();
            // Idling past the 60-second countdown after destroy lets any remaining ticks fire on a
            // destroyed screen; the test passes if none of them throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        }
    }

    @Test
    public void loginWithThePasswordOpensMain() {
        loggedOut("pw");
        LoginActivity login = launch(LoginActivity.class);
        login(login, PHONE, "pw");
        assertTrue(isLogin());
        // Login closes itself, while the started main screen stays open.
        assertTrue(login.isFinishing());
        assertFalse(follow(OMainActivity.class).isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        loggedOut("pw");
        LoginActivity login = launch(LoginActivity.class);
        login(login, "", "pw");
        assertEquals("请输入账号", sweetTitle());
        login(login, PHONE, "");
        assertEquals("请输入密码", sweetTitle());
        // LoginActivity shows 密码错误 only for error code 210, so this requires the backend to report
        // 210 for a known number with a wrong password, while an unknown number gets the combined
        // message.
        login(login, PHONE, "123456");
        assertEquals("密码错误", sweetTitle());
        login(login, "13900000000", "pw");
        assertEquals("账号或密码错误", sweetTitle());
        // None of the refused attempts may set the flag, close the screen or start another.
        assertFalse(isLogin());
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void logoutFromSettingsGoesToLogin() throws Exception {
        OMainActivity main = settings(R.id.rb_mine);
        assertEquals("退出登录", text(main, R.id.login_btn));
        logOut(main);
        assertFalse(isLogin());
        assertEquals(LoginActivity.class.getName(), nextStartedName());
        assertTrue(main.isFinishing());
        // A local SwitchServer serves stubs/host/switch.json, and SWITCH_URL is pointed at it
        // before the welcome screen launches. The server is stopped once that screen finishes, and
        // the screen it starts must be the login.
        SwitchServer server = new SwitchServer(new File("stubs/host/switch.json"), null);
        server.start();
        RetrofitUtils.SWITCH_URL = server.switchUrl();
        WelcomeActivity splash = launch(WelcomeActivity.class);
        waitFor(() -> splash.isFinishing());
        server.shutdown();
        login(follow(LoginActivity.class), PHONE, "pw");
        assertEquals(PHONE, AVUser.getCurrentUser().getMobilePhoneNumber());
        OMainActivity again = follow(OMainActivity.class);
        click(again, R.id.rb_mine);
        // After logging in again, the mine tab shows the phone number as the name.
        assertEquals(PHONE, text(again, R.id.name_tv));
    }

    /** The first main screen, from which the shop was created, resumes after the second logs out. */
    @Test
    public void mainScreenBeneathTheLogoutResumesLoggedOut() {
        loggedInUser(PHONE, "pw", null);
        ActivityController<OMainActivity> first = Robolectric.buildActivity(OMainActivity.class).setup();
        // With no shop yet, the positive button of the dialog that rb_tong opens leads to
        // CreateShopActivity, as follow asserts.
        click(first.get(), R.id.rb_tong);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        CreateShopActivity create = follow(CreateShopActivity.class);
        type(create, R.id.name_et, "小馆");
        click(create, R.id.create_btn);
        OMainActivity second = follow(OMainActivity.class);
        // first is paused and stopped as if covered by second, so restart and resume later replay
        // returning to it after the logout.
        first.pause().stop();
        click(second, R.id.rb_mine);
        logOut(second);
        assertEquals(LoginActivity.class.getName(), nextStartedName());
        first.restart().resume();
        click(first.get(), R.id.rb_mine);
        // The resumed screen must show the logged-out texts, not the former user's.
        assertEquals("登录后可同步数据", text(first.get(), R.id.name_tv));
        assertEquals("登录/注册", text(first.get(), R.id.login_btn));
    }

    @Test
    public void changePasswordThenLoginWithIt() {
        click(settings(R.id.rb_sign), R.id.change_layout);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        // The change screen fills the phone field with the current user's number, so no number is
        // typed before requesting the code.
        assertEquals(PHONE, text(change, R.id.phone_et));
        click(change, R.id.code_btn);
        assertEquals("验证码已发送", getTextOfLatestToast());
        submit(change, smsCode(PHONE), "new", "new", R.id.change_btn);
        assertEquals("修改成功", getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // Afterwards no password2 key is readable, the old password is refused, and the new one
        // opens main.
        assertFalse(AVUser.getCurrentUser().toJSONObject().has("password2"));
        LoginActivity login = launch(LoginActivity.class);
        login(login, PHONE, "pw");
        assertEquals("密码错误", sweetTitle());
        login(login, PHONE, "new");
        assertEquals(OMainActivity.class.getName(), nextStartedName());
    }

    @Test
    public void changePasswordRefusesBadInputAndWrongCode() {
        loggedInUser(PHONE, "pw", null);
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        // Same order of checks as registration, without the phone step.
        submit(change, "", "a", "a", R.id.change_btn);
        assertEquals("请输入验证码", sweetTitle());
        submit(change, "1", "", "", R.id.change_btn);
        assertEquals("请输入密码", sweetTitle());
        submit(change, "1", "a", "b", R.id.change_btn);
        assertEquals("两次密码输入不一致", sweetTitle());
        click(change, R.id.code_btn);
        submit(change, "x" + smsCode(PHONE), "a", "a", R.id.change_btn);
        // A wrong code keeps the screen open and leaves the old password working.
        assertEquals("修改失败", getTextOfLatestToast());
        assertFalse(change.isFinishing());
        logsInOnlyWith("pw");
    }

    @Test
    public void userInfoEditsNameSexAndAvatar() throws Exception {
        OMainActivity main = settings(R.id.rb_mine);
        assertEquals(PHONE, text(main, R.id.name_tv));
        click(main, R.id.user_layout);
        UserInfoActivity info = follow(UserInfoActivity.class);
        assertEquals(PHONE, text(info, R.id.name_et));
        assertEquals("男", text(info, R.id.sex_tv));
        click(info, R.id.sex_layout);
        ListView sexes = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The sex dialog lists two choices; clicking position 1 turns 男 into 女.
        assertEquals(2, sexes.getCount());
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        TestSupport.idle();
        assertEquals("女", text(info, R.id.sex_tv));

        click(info, R.id.avatar_layout);
        // The picker's request intent is kept so the picked result can be delivered as the answer
        // to it.
        Intent pick = nextStarted();
        Activity selector = launch(PictureSelectActivity.class, pick);
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.png");
        FileOutputStream out = new FileOutputStream(image);
        // A 20-pixel PNG is written so that an avatar width of 20 shows this picture was used.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The picker first gets the file URI as the result of its own next started activity; its
        // result intent is then handed to UserInfoActivity as the answer to pick.
        shadowOf(selector).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals(20, avatarWidth(info));

        // An empty name is refused before a valid one is saved.
        type(info, R.id.name_et, "");
        click(info, R.id.save_btn);
        assertEquals("请输入姓名", sweetTitle());
        type(info, R.id.name_et, "老王");
        click(info, R.id.save_btn);
        assertEquals("保存成功", sweetTitle());

        click(main, R.id.user_layout);
        UserInfoActivity again = follow(UserInfoActivity.class);
        // A fresh UserInfoActivity reads back the saved name, sex and picture.
        assertEquals("老王", text(again, R.id.name_et));
        assertEquals("女", text(again, R.id.sex_tv));
        waitFor(() -> { // Picasso delivers its results in delayed batches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return avatarWidth(again) == 20;
        });
        // After TestSupport.offline, the save must report failure.
        TestSupport.offline();
        type(again, R.id.name_et, "老李");
        click(again, R.id.save_btn);
        assertEquals("保存失败", sweetTitle());
    }
}
