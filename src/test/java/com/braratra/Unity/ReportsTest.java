/*
 * Exercises the report screens reached from the home tiles: the paged order list, the history
 * statistics with its table, goods and pay-type pages, the date filter that feeds those
 * statistics, and the warning screen's loading delay. Each test first seeds "order" records for
 * the logged-in user's shop through order(). It then drives the screens and reads their text, list
 * rows and pie entries back through row, rows and pie. The filter tests chain two activities by
 * hand: they launch TimeScreenActivity from the history screen's started intent and deliver its
 * result intent back.
 */
package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.idle;
import static com.braratra.Unity.TestSupport.launch;
import static com.braratra.Unity.TestSupport.loggedInUser;
import static com.braratra.Unity.TestSupport.pull;
import static com.braratra.Unity.TestSupport.sweetTitle;
import static com.braratra.Unity.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;


import com.braratra.Unity.view.activity.order.OMainActivity;
import com.braratra.Unity.view.activity.order.OderListActivity;
import com.braratra.Unity.view.activity.order.StatisticsHistoryActivity;
import com.braratra.Unity.view.activity.order.TimeScreenActivity;
import com.braratra.Unity.view.activity.order.WarnActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Shop of the user logged in before each test; order() stamps it on every seeded record.
     */
    private String shopId;

    @Before
    public void logIn() {
        shopId = loggedInUser("13800000009", "secret", "小馆").getString("shopId");
    }

    /** Saves an order as OrderDetailActivity and TableCloseActivity write it; payType null = unsettled. */
    private void order(String table, double money, String goods, String payType, Date createdAt) {
        // Table and pay type are stored both as a name and as "id" plus that name, so "现金" gets
        // payTypeId "id现金". A null pay type leaves isFinish false and the id null, and a null date
        // stamps the current time.
        TestSupport.save("order", "shopId", shopId, "tableId", "id" + table, "tableName", table,
                "totalMoney", money, "goodsExtras", goods, "isFinish", payType != null,
                "payTypeId", payType == null ? null : "id" + payType, "payTypeName", payType,
                "createdAt", createdAt == null ? new Date() : createdAt);
    }

    private static String goods(String id, String name, double price, int count) {
        // Builds one goodsExtras JSON object, and callers wrap these in brackets. goods("g1", "鱼",
        // 10, 2) inside "[...]" is one line worth 10 × 2 = 20, as the statistics below add it up.
        return "{\"objectId\":\"" + id + "\",\"name\":\"" + name + "\",\"price\":" + price + ",\"count\":" + count + "}";
    }

    /** Taps one of MainFragment's tiles on the home tab. */
    private static <T extends Activity> T tapTile(int id, Class<T> expected) {
        // Each call launches a fresh OMainActivity. The started intent must target the expected
        // class before that class is launched with it and the looper drained.
        TestSupport.click(launch(OMainActivity.class), id);
        Intent intent = TestSupport.nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = launch(expected, intent);
        idle();
        return activity;
    }

    private static String row(RecyclerView list, int position, int id) {
        // Forces a measure and layout on a 480 by 4000 viewport so the row at this adapter
        // position has a bound view holder. Without a layout pass findViewHolderForAdapterPosition
        // can return null, and the lookup below would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Joins every row as "name percent money;", so two tables give "T1 80.00% ¥40.00;T2 20.00%
     * ¥10.00;".
     */
    private static String rows(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            text.append(row(list, i, R.id.name_tv)).append(' ').append(row(list, i, R.id.percent_tv))
                    .append(' ').append(row(list, i, R.id.money_tv)).append(';');
        }
        return text.toString();
    }

    /**
     * Appends the pie chart's entries after the rows as " label=value". Entry values are fractions
     * of the total, so 0.8 becomes T1=80 after scaling by 100 and rounding.
     */
    private static String pie(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Every page's fragment view holds its list and chart under the same two ids.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        StringBuilder text = new StringBuilder(rows((RecyclerView) view.findViewById(R.id.recycler_view)));
        for (PieEntry entry : ((PieChart) view.findViewById(R.id.pie_chart)).getData().getDataSet().getEntries()) {
            text.append(' ').append(entry.getLabel()).append('=').append(Math.round(entry.getValue() * 100));
        }
        return text.toString();
    }

    private static Date daysAgo(int days) {
        // Moves the current moment back by whole calendar days and keeps the time of day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    private static void pickDay(Activity screen, int layoutId, Date day) {
        // Opens the date dialog behind the given row, sets its DatePicker to the day's year, month
        // and day, and confirms with the positive button. Calendar.MONTH is zero-based, which is
        // also what updateDate takes.
        TestSupport.click(screen, layoutId);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        DatePicker picker = find(dialog.getWindow().getDecorView());
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search of the view tree for the first DatePicker, or null when there is none. A
     * view that is not a ViewGroup skips the loop.
     */
    private static DatePicker find(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void orderListPagesTwentyAndRefreshesFromTheFirstPage() {
        // One hour back, so the expected "开台" line is a known, formatted instant rather than the
        // render-time clock.
        Date opened = new Date(System.currentTimeMillis() - 3600000L);
        order("A1", 25.5, "[]", "现金", opened);
        // Twenty-four unsettled orders plus A1 make 25, so the first page of 20 leaves 5 for the
        // second.
        for (int i = 0; i < 24; i++) {
            order("B" + i, 10, "[]", null, null);
        }
        Activity activity = tapTile(R.id.dongtai_ll, OderListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("A1", row(list, 0, R.id.name_tv));
        assertEquals("已完结", row(list, 0, R.id.status_tv));
        assertEquals("开台 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(opened), row(list, 0, R.id.time_tv));
        assertEquals("25.50", row(list, 0, R.id.money_tv));
        assertEquals("进行中", row(list, 1, R.id.status_tv));

        View refresh = activity.findViewById(R.id.refresh_layout);
        // Scrolling to the last loaded row and laying it out puts the list at its bottom. The
        // upward pull (negative distance) then loads the next page: 20 + 5 = 25, with B23 last.
        list.scrollToPosition(19);
        row(list, 19, R.id.name_tv);
        pull(refresh, -600);
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("B23", row(list, 24, R.id.name_tv));

        // Back at the top, a downward pull reloads from the first page and drops the list back to
        // 20 rows.
        list.scrollToPosition(0);
        row(list, 0, R.id.name_tv);
        pull(refresh, 600);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("A1", row(list, 0, R.id.name_tv));
    }

    @Test
    public void historyStatisticsSumTodayPerTableGoodsAndPayType() {
        // Today's three orders total 25 + 10 + 15 = 50, and the 100 from three days ago falls
        // outside the default today-only range. Per table, T1 is 25 + 15 = 40 (80%) and T2 is 10
        // (20%). Per goods, 鱼 is 10·2 + 10·1 = 30 and 茶 is 5·1 + 5·3 = 20. Per pay type, the
        // unsettled T2 order counts as 未结算.
        order("T1", 25, "[" + goods("g1", "鱼", 10, 2) + "," + goods("g2", "茶", 5, 1) + "]", "现金", null);
        order("T2", 10, "[" + goods("g1", "鱼", 10, 1) + "]", null, null);
        order("T1", 15, "[" + goods("g2", "茶", 5, 3) + "]", "微信", null);
        order("T2", 100, "[" + goods("g1", "鱼", 10, 10) + "]", "现金", daysAgo(3));

        Activity activity = tapTile(R.id.tongji_ll, StatisticsHistoryActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 00:00:00~" + today + " 23:59:59", text(activity, R.id.start_tv));
        assertEquals("¥50.00", text(activity, R.id.money_tv));
        assertEquals("T1 80.00% ¥40.00;T2 20.00% ¥10.00; T1=80 T2=20", pie(activity, 0));

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("鱼 60.00% ¥30.00;茶 40.00% ¥20.00; 鱼=60 茶=40", pie(activity, 1));

        // Moving the pager directly must also mark the third tab's custom view selected, so tab
        // and page stay in step both ways.
        pager.setCurrentItem(2);
        idle();
        assertTrue(tabs.getTabAt(2).getCustomView().isSelected());
        assertEquals("现金 50.00% ¥25.00;未结算 20.00% ¥10.00;微信 30.00% ¥15.00; 现金=50 未结算=20 微信=30", pie(activity, 2));

        // An unsettled 50 lifts the total to 100 and 未结算 to 10 + 50 = 60, so refresh recomputes
        // the shares over the new total.
        order("T3", 50, "[]", null, null);
        pull(activity.findViewById(R.id.refresh_layout), 600);
        assertEquals("¥100.00", text(activity, R.id.money_tv));
        assertEquals("现金 25.00% ¥25.00;未结算 60.00% ¥60.00;微信 15.00% ¥15.00; 现金=25 未结算=60 微信=15", pie(activity, 2));

        // 100 + 1.1 + 3.3 must show as ¥104.40, so the total is shown to two decimals even when
        // the double sum is not exact.
        order("T3", 1.1, "[]", null, null);
        order("T3", 3.3, "[]", null, null);
        pull(activity.findViewById(R.id.refresh_layout), 600);
        assertEquals("¥104.40", text(activity, R.id.money_tv));

        // Offline, a refresh reports the network error as the SweetAlert title.
        TestSupport.offline();
        assertTrue(pull(activity.findViewById(R.id.refresh_layout), 600));
        assertEquals("Network is unreachable.", sweetTitle());
    }

    @Test
    public void filterPicksWholeDaysAndRecomputes() {
        // Today 20, three days ago 30, nine days ago 99; the default range shows only the 20.
        order("T1", 20, "[" + goods("g1", "鱼", 10, 2) + "]", "现金", null);
        order("T2", 30, "[" + goods("g2", "茶", 5, 6) + "]", "现金", daysAgo(3));
        order("T2", 99, "[]", "现金", daysAgo(9));
        Activity history = tapTile(R.id.tongji_ll, StatisticsHistoryActivity.class);
        assertEquals("¥20.00", text(history, R.id.money_tv));

        history.findViewById(R.id.right_tv).performClick();
        // The filter screen is opened for a result, so its intent comes from the
        // started-for-result record and the result is delivered back by hand below.
        Intent intent = shadowOf(history).getNextStartedActivityForResult().intent;
        TimeScreenActivity screen = launch(TimeScreenActivity.class, intent);
        // Only the start moves, to four days back, while the end keeps its default. The start
        // label uses the yyyy年MM月dd日 format.
        pickDay(screen, R.id.start_layout, daysAgo(4));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(daysAgo(4)), text(screen, R.id.start_tv));
        screen.findViewById(R.id.right_tv).performClick();
        idle();
        assertTrue(screen.isFinishing());

        // The filter screen's result widens the range to the start of the day four days ago
        // through the end of today. That gives 20 + 30 = 50, with T1 at 40% and T2 at 60%, while
        // the 99 from nine days ago stays out.
        shadowOf(history).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        idle();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String start = new SimpleDateFormat("yyyy-MM-dd").format(daysAgo(4));
        assertEquals(start + " 00:00:00~" + today + " 23:59:59", text(history, R.id.start_tv));
        assertEquals("¥50.00", text(history, R.id.money_tv));
        assertEquals("T1 40.00% ¥20.00;T2 60.00% ¥30.00; T1=40 T2=60", pie(history, 0));
    }

    @Test
    public void filterRefusesAnEndBeforeTheStart() {
        Activity history = tapTile(R.id.tongji_ll, StatisticsHistoryActivity.class);
        history.findViewById(R.id.right_tv).performClick();
        TimeScreenActivity screen = launch(TimeScreenActivity.class, shadowOf(history).getNextStartedActivityForResult().intent);
        // The start keeps its default while the end moves two days back, so confirming must be
        // refused and the screen must stay open.
        pickDay(screen, R.id.end_layout, daysAgo(2));
        screen.findViewById(R.id.right_tv).performClick();
        idle();
        assertEquals("结束时间必须大于开始时间", sweetTitle());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void warnScreenShowsLoadingForASecondThenItsContent() {
        Activity activity = tapTile(R.id.yujing_ll, WarnActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.main_ll).getVisibility());
        // Advancing the main looper by one second is enough to dismiss the loading dialog and show
        // the content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_ll).getVisibility());
    }
}
