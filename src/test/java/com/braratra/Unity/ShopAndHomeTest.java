/*
 * Covers OMainActivity's shop requirement and its home tab. A user without a shop is routed to
 * CreateShopActivity before the order tab opens, and the same screen renames an existing shop.
 * Tabs swap fragments and titles, the first back press only warns, and the home summary counts
 * today's orders of the user's shop. Records are seeded with save and read back with records,
 * background loads are awaited with waitFor, and shownFragment checks that exactly one fragment is
 * visible.
 */
package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.click;
import static com.braratra.Unity.TestSupport.launch;
import static com.braratra.Unity.TestSupport.loggedInUser;
import static com.braratra.Unity.TestSupport.nextStarted;
import static com.braratra.Unity.TestSupport.nextStartedName;
import static com.braratra.Unity.TestSupport.pull;
import static com.braratra.Unity.TestSupport.records;
import static com.braratra.Unity.TestSupport.save;
import static com.braratra.Unity.TestSupport.sweetTitle;
import static com.braratra.Unity.TestSupport.text;
import static com.braratra.Unity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;


import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.braratra.Unity.view.activity.UserInfoActivity;
import com.braratra.Unity.view.activity.order.CreateShopActivity;
import com.braratra.Unity.view.activity.order.OMainActivity;
import com.braratra.Unity.view.activity.order.OderListActivity;
import com.braratra.Unity.view.activity.order.RoleActivity;
import com.braratra.Unity.view.activity.order.SettingActivity;
import com.braratra.Unity.view.activity.order.StatisticsHistoryActivity;
import com.braratra.Unity.view.activity.order.WarnActivity;
import com.braratra.Unity.view.fragment.SettingFragment;
import com.braratra.Unity.view.fragment.order.MainFragment;
import com.braratra.Unity.view.fragment.order.OrderFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopAndHomeTest {

    private static String title(OMainActivity activity) {
        // Text of the shared title bar, which each tab sets.
        return ((TextView) activity.findViewById(R.id.title_tv)).getText().toString();
    }

    /**
     * Returns the class of the one fragment that is not hidden, or null if all are hidden; a
     * second visible fragment fails the assertion.
     */
    private static Class<?> shownFragment(OMainActivity activity) {
        Class<?> shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertNull("one fragment shown", shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void userWithoutShopIsSentToCreateItAndThenReachesTheTabs() {
        // Passing null as the shop leaves the user without one, so the order tab is blocked.
        loggedInUser("13800000011", "secret", null);
        OMainActivity main = launch(OMainActivity.class);
        // Choosing the order tab opens the bind-shop dialog and leaves the home fragment and title
        // in place.
        click(main, R.id.rb_tong);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未绑定店铺，请前往创建店铺", shadowOf(dialog).getMessage().toString());
        assertEquals(MainFragment.class, shownFragment(main));
        assertEquals("首页", title(main));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        CreateShopActivity create = launch(CreateShopActivity.class, nextStarted());
        // An empty name is refused before any shop record is written.
        click(create, R.id.create_btn);
        assertEquals("请输入店铺名称", sweetTitle());
        assertTrue(records("shop").isEmpty());

        ((EditText) create.findViewById(R.id.name_et)).setText("小馆");
        // Creating writes one shop record and stores its object id as the current user's shopId.
        // It then reopens OMainActivity and finishes.
        click(create, R.id.create_btn);
        List<AVObject> shops = records("shop");
        assertEquals(1, shops.size());
        assertEquals("小馆", shops.get(0).getString("shopName"));
        assertEquals(shops.get(0).getObjectId(), AVUser.getCurrentUser().getString("shopId"));
        assertEquals(OMainActivity.class.getName(), nextStartedName());
        assertTrue(create.isFinishing());

        // With the shopId now set, the order tab opens without the dialog.
        click(main, R.id.rb_tong);
        assertEquals(OrderFragment.class, shownFragment(main));
        assertEquals("点单", title(main));
    }

    @Test
    public void settingsShopRowRenamesTheSameShop() throws Exception {
        AVUser user = loggedInUser("13800000012", "secret", "小馆");
        OMainActivity main = launch(OMainActivity.class);
        click(main, R.id.rb_sign);
        click(main, R.id.shop_layout);
        final CreateShopActivity create = launch(CreateShopActivity.class, nextStarted());
        final EditText name = create.findViewById(R.id.name_et);
        // The current name loads in the background, so the edit waits until the field shows it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小馆".equals(name.getText().toString());
            }
        });
        name.setText("大馆");
        // Renaming updates the existing record in place: there is still one shop with the same
        // object id, and the screen finishes without starting another activity.
        click(create, R.id.create_btn);
        List<AVObject> shops = records("shop");
        assertEquals(1, shops.size());
        assertEquals("大馆", shops.get(0).getString("shopName"));
        assertEquals(shops.get(0).getObjectId(), user.getString("shopId"));
        assertTrue(create.isFinishing());
        assertNull(nextStarted());

        // a shop id whose record is gone: the save fails and the screen stays
        user.put("shopId", "missing");
        // Launched without an intent; the record count afterwards confirms that no second shop was
        // created.
        CreateShopActivity broken = launch(CreateShopActivity.class);
        ((EditText) broken.findViewById(R.id.name_et)).setText("新馆");
        click(broken, R.id.create_btn);
        assertEquals("保存错误", sweetTitle());
        assertFalse(broken.isFinishing());
        assertEquals(1, records("shop").size());
    }

    @Test
    public void tabsSwitchFragmentsAndBackOnceWarns() {
        loggedInUser("13800000013", "secret", "小馆");
        OMainActivity main = launch(OMainActivity.class);
        assertEquals("首页", title(main));
        assertEquals(MainFragment.class, shownFragment(main));
        // rb_sign and rb_mine both show SettingFragment, but with different titles, 设置 and 我的.
        click(main, R.id.rb_tong);
        assertEquals("点单", title(main));
        assertEquals(OrderFragment.class, shownFragment(main));
        click(main, R.id.rb_sign);
        assertEquals("设置", title(main));
        assertEquals(SettingFragment.class, shownFragment(main));
        click(main, R.id.rb_mine);
        assertEquals("我的", title(main));
        assertEquals(SettingFragment.class, shownFragment(main));
        click(main, R.id.rb_recommend);
        assertEquals("首页", title(main));
        assertEquals(MainFragment.class, shownFragment(main));
        // No alert dialog has appeared, since this user has a shop.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A single back press shows the exit toast and keeps the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // let the two-second window close so no later press can exit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void homeShowsTodaysOrdersOfTheShopAndRefreshes() throws Exception {
        AVUser user = loggedInUser("13800000014", "secret", "小馆");
        String shopId = user.getString("shopId");
        // Today's orders of this shop give 12.5 + 7.5 = 20 over two orders. The 100 from a day
        // earlier and the 50 of another shop are left out.
        save("order", "shopId", shopId, "totalMoney", 12.5);
        save("order", "shopId", shopId, "totalMoney", 7.5);
        save("order", "shopId", shopId, "totalMoney", 100.0,
                "createdAt", new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        save("order", "shopId", "otherShop", "totalMoney", 50.0);
        final OMainActivity main = launch(OMainActivity.class);
        // The summary loads in the background, so the check polls until the count starts with 2.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.count_tv).startsWith("2");
            }
        });
        assertEquals("2笔单据正在进行中", text(main, R.id.count_tv));
        assertEquals("20.00", text(main, R.id.money_tv));

        // Another 5 after a pull-to-refresh gives 3 orders and 25.00.
        save("order", "shopId", shopId, "totalMoney", 5.0);
        pull(main.findViewById(R.id.refresh_layout), 600);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.count_tv).startsWith("3");
            }
        });
        assertEquals("3笔单据正在进行中", text(main, R.id.count_tv));
        assertEquals("25.00", text(main, R.id.money_tv));
    }

    @Test
    public void failedRefreshesOfHomeAndTablesStopSpinning() {
        loggedInUser("13800000017", "secret", "小馆");
        OMainActivity main = launch(OMainActivity.class);
        // Offline, the home pull shows the network error, and the table list on the order tab
        // shows 获取数据错误. That list is read from the second fragment in the manager's list.
        TestSupport.offline();
        assertTrue(pull(main.findViewById(R.id.money_tv), 600));
        assertEquals("Network is unreachable.", sweetTitle());
        click(main, R.id.rb_tong);
        assertTrue(pull(main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view), 600));
        assertEquals("获取数据错误", sweetTitle());
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        loggedInUser("13800000015", "secret", "小馆");
        OMainActivity main = launch(OMainActivity.class);
        // The two arrays are parallel: the tile at each index must start the screen class at the
        // same index.
        int[] tiles = {R.id.dongtai_ll, R.id.tongji_ll, R.id.yujing_ll, R.id.role_ll, R.id.setting_ll};
        Class<?>[] screens = {OderListActivity.class, StatisticsHistoryActivity.class, WarnActivity.class,
                RoleActivity.class, SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            assertEquals(screens[i].getName(), nextStartedName());
        }
    }

    @Test
    public void backButtonClosesTheScreensThatHandleOtherClicks() {
        loggedInUser("13800000016", "secret", "小馆");
        // Each screen is launched without an intent, and its back button must finish it.
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(
                SettingActivity.class, UserInfoActivity.class, StatisticsHistoryActivity.class)) {
            Activity activity = launch(screen);
            click(activity, R.id.back_btn);
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }
}
