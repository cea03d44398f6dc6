/*
 * Covers the settings screens for pay types, remarks and staff under Robolectric as a signed-in
 * owner, plus the login of a newly added staff member. Every child screen is opened for result.
 * follow checks the target class and request code and stores the intent per parent in lastStarted.
 * back then hands the child's result to that parent, so it needs a matching follow on the same
 * parent first. Pay types and remarks share one add, rename and delete flow and one refusal flow.
 * Staff are added by filling name and account through an input screen, which yields a password
 * shown once in a dialog.
 */
package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.click;
import static com.braratra.Unity.TestSupport.idle;
import static com.braratra.Unity.TestSupport.launch;
import static com.braratra.Unity.TestSupport.loggedInUser;
import static com.braratra.Unity.TestSupport.save;
import static com.braratra.Unity.TestSupport.sweetTitle;
import static com.braratra.Unity.TestSupport.text;
import static com.braratra.Unity.TestSupport.type;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.avos.avoscloud.AVUser;
import com.braratra.Unity.model.util.PreferencesHelper;
import com.braratra.Unity.view.activity.LoginActivity;
import com.braratra.Unity.view.activity.order.InputResultActivity;
import com.braratra.Unity.view.activity.order.OMainActivity;
import com.braratra.Unity.view.activity.order.PayTypeActivity;
import com.braratra.Unity.view.activity.order.PayTypeCreateActivity;
import com.braratra.Unity.view.activity.order.RemarkActivity;
import com.braratra.Unity.view.activity.order.RemarkCreateActivity;
import com.braratra.Unity.view.activity.order.RoleActivity;
import com.braratra.Unity.view.activity.order.RoleCreateActivity;
import com.braratra.Unity.view.activity.order.SettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayRemarkStaffTest {

    private AVUser owner;
    /**
     * Maps each parent to the intent it last started for result, so back can deliver the child's
     * result against the right request.
     */
    private final Map<Activity, Intent> lastStarted = new HashMap<>();

    @Before
    public void setUp() {
        owner = loggedInUser("13800000007", "secret", "小馆");
    }

    /** Follows the activity `from` started for result (request code `code`) and returns the new screen. */
    private <T extends Activity> T follow(Activity from, Class<T> cls, int code) {
        // Lets pending work run first, so a start made in a callback is already queued.
        idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        assertEquals(code, started.requestCode);
        lastStarted.put(from, started.intent);
        return launch(cls, started.intent);
    }

    /** Hands `child`'s result back to `parent`, as the system does when the child finishes. */
    private void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Fails unless the child has finished. Its result code and intent then go to the parent as
        // if the system returned them.
        shadowOf(parent).receiveResult(lastStarted.get(parent), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView view = a.findViewById(R.id.recycler_view);
        // Measured at 480 by 800 so the RecyclerView lays out its rows; only rows that fit this
        // height become children.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    private static List<String> rows(Activity a) {
        List<String> names = new ArrayList<>();
        RecyclerView view = list(a);
        for (int i = 0; i < view.getChildCount(); i++) {
            // Collects each laid-out row's title_tv text in child order.
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.title_tv)).getText().toString());
        }
        return names;
    }

    private static void tapRow(Activity a, int index) {
        // index counts laid-out children, the same way rows() does.
        list(a).getChildAt(index).performClick();
        idle();
    }

    private static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Adds, renames and deletes one entry through the list screen opened by the setting button. */
    private void addRenameDelete(int settingBtn, Class<? extends Activity> listCls,
                                        Class<? extends Activity> createCls) {
        Activity setting = launch(SettingActivity.class);
        click(setting, settingBtn);
        // Request code 0 is expected both for the list and for its create or edit screen.
        Activity list = follow(setting, listCls, 0);
        assertEquals(asList(), rows(list));
        click(list, R.id.right_btn);
        Activity create = follow(list, createCls, 0);
        // In add mode the remove button is hidden.
        assertEquals(View.GONE, create.findViewById(R.id.remove_btn).getVisibility());
        type(create, R.id.content_et, "现金");
        click(create, R.id.right_tv);
        back(list, create);
        assertEquals(asList("现金"), rows(list));

        // Tapping a row opens the same create screen in edit mode, prefilled with the entry.
        tapRow(list, 0);
        Activity edit = follow(list, createCls, 0);
        assertEquals("现金", text(edit, R.id.content_et));
        type(edit, R.id.content_et, "微信");
        click(edit, R.id.right_tv);
        back(list, edit);
        assertEquals(asList("微信"), rows(list));

        tapRow(list, 0);
        Activity remove = follow(list, createCls, 0);
        click(remove, R.id.remove_btn);
        // The negative button confirms the delete. back then delivers the result, so the list
        // reloads empty.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        back(list, remove);
        assertEquals(asList(), rows(list));
    }

    @Test
    public void payTypesAreAddedRenamedAndDeleted() {
        addRenameDelete(R.id.btn_pay, PayTypeActivity.class, PayTypeCreateActivity.class);
    }

    @Test
    public void remarksAreAddedRenamedAndDeleted() {
        addRenameDelete(R.id.btn_remark, RemarkActivity.class, RemarkCreateActivity.class);
    }

    /** An empty name is refused, the list keeps to the shop, and the delete dialog's cancel keeps the entry. */
    private void refusals(int settingBtn, Class<? extends Activity> listCls, Class<? extends Activity> createCls,
                          String className, String emptyToast) {
        // An entry of another shop that must not appear in the list.
        save(className, "name", "别店", "shopId", "other");
        save(className, "name", "现金", "shopId", owner.getString("shopId"));
        Activity setting = launch(SettingActivity.class);
        click(setting, settingBtn);
        Activity list = follow(setting, listCls, 0);
        assertEquals(asList("现金"), rows(list));
        click(list, R.id.right_btn);
        Activity create = follow(list, createCls, 0);
        click(create, R.id.right_tv);
        // Saving an empty name shows emptyToast and keeps the screen open.
        assertEquals(emptyToast, ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        tapRow(list, 0);
        Activity edit = follow(list, createCls, 0);
        click(edit, R.id.remove_btn);
        // Here the positive button cancels. The screen stays open and the entry remains, which is
        // checked on a newly launched list.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(edit.isFinishing());
        assertEquals(asList("现金"), rows(launch(listCls)));
    }

    @Test
    public void payTypeRefusalsAndShopFilter() {
        // The toast text is passed in escaped form.
        refusals(R.id.btn_pay, PayTypeActivity.class, PayTypeCreateActivity.class, "payType",
                "\u8bf7\u8f93\u5165\u5185\u5bb9");
    }

    @Test
    public void remarkRefusalsAndShopFilter() {
        refusals(R.id.btn_remark, RemarkActivity.class, RemarkCreateActivity.class, "remark", "请输入内容");
    }

    private RoleActivity openStaff() {
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.btn_staff);
        return follow(setting, RoleActivity.class, 0);
    }

    /** Fills one field of the staff screen through InputResultActivity. */
    private void input(RoleCreateActivity create, int btn, int code, String text) {
        click(create, btn);
        // The name and account fields start the input screen with their own request codes, 1 and 2
        // in addStaff.
        InputResultActivity input = follow(create, InputResultActivity.class, code);
        type(input, R.id.content_et, text);
        click(input, R.id.right_tv);
        back(create, input);
    }

    /** Adds a staff member, closes the dialog that shows its initial password and returns that password. */
    private String addStaff(RoleActivity list, String name, String account) {
        click(list, R.id.right_btn);
        RoleCreateActivity create = follow(list, RoleCreateActivity.class, 0);
        input(create, R.id.name_btn, 1, name);
        input(create, R.id.username_btn, 2, account);
        click(create, R.id.right_tv);
        // The dialog message ends with the password after a full-width colon. The text after the
        // first '：' is returned; for example, a message ending in '：123456' gives 123456.
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The positive button closes this dialog. The create screen has then finished, and its
        // result reaches the list.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        back(list, create);
        return message.substring(message.indexOf('：') + 1);
    }

    @Test
    public void staffAreAddedShownAndDeleted() {
        RoleActivity list = openStaff();
        assertEquals(asList(), rows(list));
        addStaff(list, "小王", "wang01");
        assertEquals(asList("小王"), rows(list));

        tapRow(list, 0);
        RoleCreateActivity shown = follow(list, RoleCreateActivity.class, 0);
        assertEquals("小王", text(shown, R.id.name_tv));
        assertEquals("wang01", text(shown, R.id.username_tv));
        click(shown, R.id.name_btn);
        // Viewing an existing staff member does not open the input screen for the name.
        assertNull(shadowOf(shown).getNextStartedActivityForResult());
        click(shown, R.id.remove_btn);
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        back(list, shown);
        assertEquals(asList(), rows(list));
    }

    @Test
    public void staffNeedNameAndAFreeAccountAndOnlyTheShopsAreListed() {
        // A user of another shop. It must stay out of the list, and its account counts as taken
        // below.
        save("_User", "name", "别店员工", "username", "other01", "shopId", "other");
        RoleActivity list = openStaff();
        assertEquals(asList(), rows(list));
        click(list, R.id.right_btn);
        RoleCreateActivity create = follow(list, RoleCreateActivity.class, 0);
        click(create, R.id.right_tv);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        input(create, R.id.name_btn, 1, "小王");
        click(create, R.id.right_tv);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        input(create, R.id.username_btn, 2, "other01");
        click(create, R.id.right_tv);
        // An account already in use is refused with an error-type dialog, and the screen stays
        // open.
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        assertFalse(create.isFinishing());
    }

    @Test
    public void newStaffLogsInWithTheRandomPasswordShownOnce() {
        String password = addStaff(openStaff(), "小王", "wang01");
        // The password shown must be exactly six digits.
        assertTrue(password.matches("\\d{6}"));
        // Clears the stored login flag before the login screen is launched.
        PreferencesHelper.getIntance().putBoolean("isLogin", false);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.account_et, "wang01");
        // Seven characters, so it can never equal a six-digit password.
        type(login, R.id.password_et, "888888x");
        click(login, R.id.login_btn);
        assertEquals("密码错误", sweetTitle());
        assertFalse(login.isFinishing());

        type(login, R.id.password_et, password);
        click(login, R.id.login_btn);
        // A correct password starts the main ordering screen.
        assertEquals(OMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("wang01", AVUser.getCurrentUser().getUsername());
        // The staff user belongs to the owner's shop, has sex 男 and carries no password2 field.
        assertEquals(owner.getString("shopId"), AVUser.getCurrentUser().getString("shopId"));
        assertEquals("男", AVUser.getCurrentUser().getString("sex"));
        assertFalse(AVUser.getCurrentUser().toJSONObject().has("password2"));
        // The login flag is set again after a successful login.
        assertTrue(PreferencesHelper.getIntance().getBoolean("isLogin"));
    }
}
