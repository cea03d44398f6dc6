/*
 * Walks table ordering and settling under Robolectric for one shop: tables on the main screen,
 * choosing goods, confirming an order with remarks, viewing a table's bill and closing it with a
 * pay type. The setup seeds a hall with a free table A1 and an open table B2, two goods categories
 * with three goods, two remarks and two pay types. Screens are found through started intents and
 * launched by hand, and results are passed back with receiveResult. Rows are located by the text
 * they show after a forced layout, through find, item and texts. Stored records are then checked
 * for table state, totals and pay types.
 */
package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.click;
import static com.braratra.Unity.TestSupport.idle;
import static com.braratra.Unity.TestSupport.launch;
import static com.braratra.Unity.TestSupport.nextStarted;
import static com.braratra.Unity.TestSupport.pull;
import static com.braratra.Unity.TestSupport.records;
import static com.braratra.Unity.TestSupport.save;
import static com.braratra.Unity.TestSupport.sweetTitle;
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
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.avos.avoscloud.AVObject;
import com.braratra.Unity.view.activity.order.OMainActivity;
import com.braratra.Unity.view.activity.order.OrderDetailActivity;
import com.braratra.Unity.view.activity.order.OrderGoodsActivity;
import com.braratra.Unity.view.activity.order.TableCloseActivity;
import com.braratra.Unity.view.activity.order.TableOrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    private String shop;

    @Before
    public void shop() {
        shop = TestSupport.loggedInUser("13800000008", "secret", "小馆").getString("shopId");
        String hall = save("category", "name", "大厅", "type", 0, "shopId", shop).getObjectId();
        save("table", "name", "A1", "categoryId", hall, "shopId", shop);
        // B2 starts open with a preset openTime, so it shows as busy and already has a bill.
        save("table", "name", "B2", "categoryId", hall, "shopId", shop, "isOpen", true, "openTime", "2024-01-01 12:00:00");
        String hot = save("category", "name", "热菜", "type", 1, "shopId", shop).getObjectId();
        String drink = save("category", "name", "饮料", "type", 1, "shopId", shop).getObjectId();
        save("OrderGoods", "name", "鱼", "unit", "份", "price", 30.0, "categoryId", hot, "shopId", shop);
        save("OrderGoods", "name", "肉", "unit", "份", "price", 12.5, "categoryId", hot, "shopId", shop);
        save("OrderGoods", "name", "可乐", "unit", "瓶", "price", 4.1, "categoryId", drink, "shopId", shop);
        save("remark", "name", "少辣", "shopId", shop);
        save("remark", "name", "不要葱", "shopId", shop);
        // Pay types are saved in this order. The pick calls rely on index 0 being 现金 and index 1
        // being 微信.
        save("payType", "name", "现金", "shopId", shop);
        save("payType", "name", "微信", "shopId", shop);
    }

    @Test
    public void orderingAFreeTableMakesItBusyAndSettlingFreesIt() {
        // Kept as a controller so the screen can later be paused and resumed to reload.
        ActivityController<OMainActivity> main = Robolectric.buildActivity(OMainActivity.class).setup();
        click(main.get(), R.id.rb_tong);
        assertTrue(texts(main.get()).containsAll(Arrays.asList("大厅", "A1", "空闲", "B2", "忙碌")));

        OrderGoodsActivity goods = follow(OrderGoodsActivity.class, tap(main.get(), "A1"));
        assertTrue(texts(goods).containsAll(Arrays.asList("热菜", "饮料", "鱼", "肉")));
        // Two portions of 鱼 at 30.0 each give the 60.00 total checked on the detail screen.
        press(goods, "鱼", R.id.add_btn, 2);
        Intent toDetail = tap(goods, R.id.confirm_button);
        OrderDetailActivity detail = follow(OrderDetailActivity.class, toDetail);
        assertTrue(texts(detail).containsAll(Arrays.asList("鱼", "x2份", "共计：¥60.00", "少辣", "不要葱")));
        // Tapping a remark selects it. Only 少辣 is chosen, so remarks is stored as a JSON array
        // holding that one entry.
        tap(detail, "少辣");
        click(detail, R.id.confirm_button);
        confirm();
        assertTrue(detail.isFinishing());
        AVObject order = records("order").get(0);
        assertEquals("[\"少辣\"]", order.getString("remarks"));
        assertEquals(60.0, ((Number) order.get("totalMoney")).doubleValue(), 0);
        assertEquals(true, table("A1").get("isOpen"));
        // A table opened by this order gets an openTime equal to the order's creation time,
        // written in this pattern.
        String openTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getCreatedAt());
        assertEquals(openTime, table("A1").getString("openTime"));
        // Acts as the detail screen returning RESULT_OK; the goods screen then finishes itself.
        shadowOf(goods).receiveResult(toDetail, Activity.RESULT_OK, null);
        assertTrue(goods.isFinishing());

        // Pausing and resuming make the main screen reload, so A1 shows as busy.
        main.pause().resume();
        idle();
        assertEquals("忙碌", text(item(main.get(), "A1"), R.id.status_tv));
        TableOrderDetailActivity tableDetail = follow(TableOrderDetailActivity.class, tap(main.get(), "A1"));
        assertTrue(texts(tableDetail).containsAll(Arrays.asList("开台时间：" + openTime, "¥60.00", "鱼", "备注： 少辣")));

        Intent toClose = tap(tableDetail, R.id.finish_button);
        TableCloseActivity close = follow(TableCloseActivity.class, toClose);
        assertTrue(texts(close).containsAll(Arrays.asList("A1", "¥60.00", openTime)));
        click(close, R.id.pay_layout);
        // Index 1 of the pay type list is 微信.
        pick(1);
        assertEquals("微信", text(close, R.id.pay_type_tv));
        click(close, R.id.confirm_button);
        confirm();
        assertTrue(close.isFinishing());
        // Settling closes the table and marks its order finished with the chosen pay type name.
        assertEquals(false, table("A1").get("isOpen"));
        order = records("order").get(0);
        assertEquals(true, order.get("isFinish"));
        assertEquals("微信", order.getString("payTypeName"));
        shadowOf(tableDetail).receiveResult(toClose, Activity.RESULT_OK, null);
        assertTrue(tableDetail.isFinishing());
        // Pulling on the A1 row refreshes the table list, so its status returns to free.
        pull(item(main.get(), "A1"), 600);
        assertEquals("空闲", text(item(main.get(), "A1"), R.id.status_tv));
    }

    @Test
    public void emptyOrderAndSettlingWithoutPayTypeAreRefused() {
        OrderGoodsActivity goods = launch(OrderGoodsActivity.class, tableIntent(OrderGoodsActivity.class, "A1"));
        // Reducing at zero keeps the count at 0 rather than going negative.
        press(goods, "鱼", R.id.reduce_btn, 1);
        assertEquals("0", text(item(goods, "鱼"), R.id.count_tv));
        // With nothing chosen, confirming starts no screen and shows a dialog instead; its title
        // is compared in escaped form.
        assertNull(tap(goods, R.id.confirm_button));
        assertEquals("\u6ca1\u6709\u9009\u62e9\u5546\u54c1", sweetTitle());

        TableCloseActivity close = launch(TableCloseActivity.class, tableIntent(TableCloseActivity.class, "B2"));
        click(close, R.id.confirm_button);
        // Without a pay type, closing is refused and B2 stays open.
        assertEquals("请选择支付方式", sweetTitle());
        assertFalse(close.isFinishing());
        assertEquals(true, table("B2").get("isOpen"));
    }

    @Test
    public void totalsCoverAllCategoriesAndOnlyUnsettledOrders() {
        String b2 = table("B2").getObjectId();
        // Only this order is unsettled, so the bill starts at 20.00 and the settled 50.00 order
        // below is left out.
        save("order", "tableId", b2, "shopId", shop, "totalMoney", 20.0, "goodsExtras", "[]", "remarks", "[]");
        save("order", "tableId", b2, "shopId", shop, "totalMoney", 50.0, "goodsExtras", "[]", "remarks", "[]", "isFinish", true);
        TableOrderDetailActivity tableDetail = launch(TableOrderDetailActivity.class,
                tableIntent(TableOrderDetailActivity.class, "B2").putExtra("openTime", "2024-01-01 12:00:00"));
        assertEquals("¥20.00", text(tableDetail, R.id.money_tv));

        Intent toGoods = tap(tableDetail, R.id.order_btn);
        // B2 is already open, and the order screen is told so through the open extra.
        assertTrue(toGoods.getBooleanExtra("open", false));
        OrderGoodsActivity goods = follow(OrderGoodsActivity.class, toGoods);
        press(goods, "鱼", R.id.add_btn, 1);
        press(goods, "肉", R.id.add_btn, 2);
        // 肉 goes to 2 and back to 1, so the basket is 鱼 1, 肉 1 and 可乐 3. That gives a count of 5
        // and a total of 30 + 12.5 + 12.3 = 54.80.
        press(goods, "肉", R.id.reduce_btn, 1);
        // Switching to the 饮料 category makes 可乐 visible.
        tap(goods, "饮料");
        press(goods, "可乐", R.id.add_btn, 3);
        assertEquals("5", countText(goods));
        OrderDetailActivity detail = follow(OrderDetailActivity.class, tap(goods, R.id.confirm_button));
        assertTrue(texts(detail).contains("共计：¥54.80"));
        click(detail, R.id.confirm_button);
        confirm();
        // Ordering at an already open table keeps its earlier openTime.
        assertEquals("2024-01-01 12:00:00", table("B2").getString("openTime"));
        shadowOf(tableDetail).receiveResult(toGoods, Activity.RESULT_OK, null);
        idle();
        // The bill is 20.00 + 54.80 = 74.80. The 可乐 line is 3 × 4.1, shown as 12.30.
        assertEquals("¥74.80", text(tableDetail, R.id.money_tv));
        assertTrue(texts(tableDetail).containsAll(Arrays.asList("可乐", "x3瓶", "¥12.30")));
        // Unlike closing, adding to the bill leaves the table detail screen open.
        assertFalse(tableDetail.isFinishing());
    }

    @Test
    public void settlingASecondSittingKeepsThePayTypeOfTheFirst() {
        String b2 = table("B2").getObjectId();
        // paid[i] is the pay type that sitting i chose: pick(1 - i) takes 微信 first, then 现金.
        String[] paid = {"微信", "现金"};
        List<String> sittings = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each sitting saves a fresh unsettled order on B2 before the close screen is
            // launched.
            sittings.add(save("order", "tableId", b2, "shopId", shop, "totalMoney", 20.0).getObjectId());
            TableCloseActivity close = launch(TableCloseActivity.class, tableIntent(TableCloseActivity.class, "B2"));
            click(close, R.id.pay_layout);
            pick(1 - i);
            click(close, R.id.confirm_button);
            confirm();
        }
        for (AVObject order : records("order")) {
            // Each order must keep its own pay type, so settling the second sitting must not
            // rewrite the first one's payTypeName.
            assertEquals(paid[sittings.indexOf(order.getObjectId())], order.getString("payTypeName"));
        }
    }

    /**
     * Taps the negative button, which is the confirming choice in these dialogs.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private Intent tableIntent(Class<?> cls, String name) {
        // The order, detail and close screens read the table from these two extras.
        return new Intent().setClassName("com.braratra.Unity", cls.getName())
                .putExtra("tableId", table(name).getObjectId()).putExtra("tableName", name);
    }

    private static String countText(Activity a) {
        // The count label sits beside the confirm button, so it is looked up under that button's
        // parent.
        return text(a.findViewById(R.id.confirm_button).getParent(), R.id.count_tv);
    }

    private static String text(Object in, int id) {
        // Accepts an activity or a view; an activity is searched from its decor view.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T follow(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    private static Intent tap(Activity a, int id) {
        click(a, id);
        // Null when the click started nothing.
        return nextStarted();
    }

    /** Taps the list item showing the text; returns the intent it started, if any. */
    private static Intent tap(Activity a, String text) {
        item(a, text).performClick();
        idle();
        return nextStarted();
    }

    private static void press(Activity a, String goods, int button, int times) {
        for (int i = 0; i < times; i++) {
            // The row is looked up again for every press.
            item(a, goods).findViewById(button).performClick();
            idle();
        }
    }

    /** Taps item i of the bottom list dialog. */
    private static void pick(int i) {
        // Searches the dialog's decor view for its first visible ListView.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null, null);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    private static View item(Activity a, String text) {
        View view = find(laidOut(a), TextView.class, text, null);
        // Climbs from the matched text to the ancestor directly under a RecyclerView, which is the
        // row view that gets clicked.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        // Forces measure and layout at 1080 by 1920 so RecyclerViews create their rows before the
        // tree is searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        find(laidOut(a), TextView.class, null, out);
        return out;
    }

    /** The first shown view of the class (with the text, if given); collects shown texts into out. */
    private static <T extends View> T find(View v, Class<T> cls, String text, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (out != null && v instanceof TextView) out.add(((TextView) v).getText().toString());
        // When out is given, the walk only collects and never returns a match. The text filter
        // casts to TextView, so text must be null unless cls is a TextView type.
        if (out == null && cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return cls.cast(v);
        }
        // The search is depth-first in child order, so the first match in that order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls, text, out);
            if (found != null) return found;
        }
        return null;
    }

    private AVObject table(String name) {
        // Returns the first stored table with that name, or null if none has it.
        for (AVObject t : records("table")) {
            if (name.equals(t.getString("name"))) return t;
        }
        return null;
    }

}
