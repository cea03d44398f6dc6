/*
 * Drives the goods and goods-category screens under Robolectric as a signed-in shop owner, and
 * checks both the widgets and the shop's stored records. Each test starts from the settings screen
 * or the goods list and follows the intents the app starts, launching those screens by hand. When
 * a child screen finishes, its result code and intent are fed back to the parent so the parent
 * reloads. The fields started, goodsList and categories carry that chain between helpers, so a
 * helper that returns a result needs the follow that set started to have run first. Records are
 * read back through queries filtered by the owner's shopId.
 */
package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.avos.avoscloud.*;
import com.braratra.Unity.model.entity.OrderGoods;
import com.braratra.Unity.view.activity.order.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * The owner's shop. Every record saved by these helpers carries it, and records() filters on
     * it.
     */
    private String shopId;
    /**
     * Intent of the screen most recently opened by follow. returnResult and receiveResult reuse it
     * as the request, so it must belong to the child whose result is being delivered.
     */
    private Intent started;
    private GoodsListActivity goodsList;
    private GoodsCategoryActivity categories;

    @Before
    public void logIn() {
        shopId = loggedInUser("13800000005", "secret", "小馆").getString("shopId");
    }

    private AVObject category(String name) {
        return save("category", "name", name, "type", 1, "shopId", shopId);
    }

    private AVObject goods(AVObject category) {
        return save("OrderGoods", "name", "鱼香肉丝", "unit", "份", "price", 22.0, "categoryId", category.getObjectId(), "shopId", shopId);
    }

    private <T extends Activity> T follow(Class<T> cls) {
        // Fails unless the next started intent targets cls, so each step of a flow checks which
        // screen the app actually opened.
        started = nextStarted();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return launch(cls, started);
    }

    private ExpandableListView openGoodsList() {
        click(launch(SettingActivity.class), R.id.btn_goods);
        goodsList = follow(GoodsListActivity.class);
        return goodsList.findViewById(R.id.expend_list);
    }

    private <T extends Activity> T fromMenu(int position, Class<T> cls) {
        // Opens the goods list's bottom menu. Index 0 is category management and index 1 is adding
        // goods, as addingGoodsWithoutCategoriesLeadsToTheCategories checks.
        click(goodsList, R.id.right_btn);
        pick(position);
        return follow(cls);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Saves text in the InputResultActivity that from started; hands back its result if it closes. */
    private static InputResultActivity input(Activity from, String title, String text) {
        // Taken before launching, since the field button's click is what started this screen.
        Intent request = nextStarted();
        InputResultActivity input = launch(InputResultActivity.class, request);
        assertEquals(title, text(input, R.id.title_tv));
        ((EditText) input.findViewById(R.id.content_et)).setText(text);
        click(input, R.id.right_tv);
        // An empty text keeps the screen open (see emptyCategoryNamesAreRefused), so only a
        // finished input hands its result back to from.
        if (input.isFinishing()) {
            returnResult(from, request, input);
        }
        return input;
    }

    private static void returnResult(Activity to, Intent request, Activity from) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private static ListView bottomList() {
        // Expects the latest dialog's content view to hold the ListView as its first child.
        return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void pick(int position) {
        ListView list = bottomList();
        // A fresh row built by the adapter is passed as the clicked view, so no layout pass is
        // needed; the position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Checks the latest AlertDialog's message and taps its negative button ("删除", "添加分类"). */
    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private static void tap(ExpandableListView list, int flat) {
        // flat counts groups and visible children together: with group 0 expanded, 0 is the group
        // and 1 is its first child. The id is the list's own id for that flat position.
        list.performItemClick(list.getAdapter().getView(flat, null, list), flat, list.getItemIdAtPosition(flat));
        idle();
    }

    private static View firstRow(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // ORing the size 480 into EXACTLY gives the same spec as makeMeasureSpec(480, EXACTLY).
        // Without measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(480 | View.MeasureSpec.EXACTLY, 480 | View.MeasureSpec.EXACTLY);
        rv.layout(0, 0, 480, 480);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private List<AVObject> records(String cls) {
        final List<AVObject> found = new ArrayList<>();
        // Results arrive only in the callback. idle() lets the callback run before found is
        // returned; until then the list is empty.
        new AVQuery<AVObject>(cls).whereEqualTo("shopId", shopId).findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    private String onlyGoods() {
        List<AVObject> all = records("OrderGoods");
        // Fails unless exactly one goods record exists, so an edit that inserted a copy instead of
        // updating shows up here.
        assertEquals(1, all.size());
        AVObject g = all.get(0);
        // Example: a price of 22.0 prints as 22.0, giving the id followed by "鱼香肉丝 份 22.0" and the
        // category id.
        return g.getObjectId() + " " + g.get("name") + " " + g.get("unit") + " " + g.get("price") + " " + g.get("categoryId");
    }

    @Test
    public void goodsListShowsCategoriesOpensThemAndRefreshes() {
        AVObject hot = category("热菜");
        save("category", "name", "大厅", "type", 0, "shopId", shopId);
        goods(hot);
        goods(save("category", "name", "别家", "type", 1, "shopId", "other"));
        ExpandableListView list = openGoodsList();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Only type-1 categories of this shop count as goods groups. The type-0 category and the
        // other shop's category with its goods stay out, which leaves one group.
        assertEquals(1, adapter.getGroupCount());
        assertEquals("热菜", text(adapter.getGroupView(0, false, null, list).findViewById(R.id.name_tv)));
        // Tapping the group row toggles it: the first tap expands it and the second collapses it.
        tap(list, 0);
        assertTrue(list.isGroupExpanded(0));
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("鱼香肉丝", text(adapter.getChildView(0, 0, true, null, list).findViewById(R.id.name_tv)));
        tap(list, 0);
        assertFalse(list.isGroupExpanded(0));

        category("凉菜");
        // The category saved after the list loaded appears only after the pull-to-refresh reload,
        // taking the list from 1 to 2 groups.
        pull(goodsList.findViewById(R.id.refresh_layout), 600);
        assertEquals(2, adapter.getGroupCount());
    }

    @Test
    public void addingGoodsWithoutCategoriesLeadsToTheCategories() {
        openGoodsList();
        click(goodsList, R.id.right_btn);
        ListAdapter menu = bottomList().getAdapter();
        assertEquals("管理商品分类 添加商品", menu.getItem(0) + " " + menu.getItem(1));
        // With no category yet, adding goods asks for one first. The dialog's negative button
        // leads to the category screen.
        pick(1);
        confirm("您还未添加商品分类，请前往添加");
        follow(GoodsCategoryActivity.class);
        category("热菜");
        // Acts as the category screen returning RESULT_OK after a category was saved directly. The
        // list reloads, and the same menu entry now opens GoodsCreateActivity.
        shadowOf(goodsList).receiveResult(started, Activity.RESULT_OK, null);
        idle();
        fromMenu(1, GoodsCreateActivity.class);
    }

    @Test
    public void categoriesScreenAddsACategory() {
        openGoodsList();
        GoodsCategoryActivity c = fromMenu(0, GoodsCategoryActivity.class);
        // The empty-state label shows before any category exists and hides once one row is listed.
        assertEquals(View.VISIBLE, c.findViewById(R.id.no_data_tv).getVisibility());
        click(c, R.id.right_btn);
        input(c, "添加商品分类", "热菜");
        AVObject saved = last(records("category"));
        // A category added here is stored with type 1, the kind the goods list shows.
        assertEquals("热菜 1", saved.get("name") + " " + saved.get("type"));
        assertEquals(View.GONE, c.findViewById(R.id.no_data_tv).getVisibility());
        assertEquals("热菜", text(firstRow(c).findViewById(R.id.title_tv)));
    }

    /**
     * Sets categories and started, which the detail tests need to return the detail screen's
     * result to the list.
     */
    private TableCategoryDetailActivity openCategory() {
        category("热菜");
        openGoodsList();
        categories = fromMenu(0, GoodsCategoryActivity.class);
        firstRow(categories).performClick();
        idle();
        return follow(TableCategoryDetailActivity.class);
    }

    @Test
    public void categoryDetailRenamesTheCategory() {
        TableCategoryDetailActivity d = openCategory();
        EditText name = d.findViewById(R.id.content_et);
        assertEquals("热菜", text(name));
        name.setText("招牌菜");
        click(d, R.id.right_tv);
        // A valid name finishes the detail screen and updates the record in place. The list shows
        // the new name only after the result is delivered.
        assertTrue(d.isFinishing());
        assertEquals("招牌菜", last(records("category")).get("name"));
        returnResult(categories, started, d);
        assertEquals("招牌菜", text(firstRow(categories).findViewById(R.id.title_tv)));
    }

    @Test
    public void categoryDetailDeletesTheCategoryAfterItsDialog() {
        TableCategoryDetailActivity d = openCategory();
        click(d, R.id.remove_btn);
        confirm("确定删除该分类？");
        assertTrue(d.isFinishing());
        // Deleting the only category empties the store. Once the result arrives, the list shows
        // its empty label again.
        assertTrue(records("category").isEmpty());
        returnResult(categories, started, d);
        assertEquals(View.VISIBLE, categories.findViewById(R.id.no_data_tv).getVisibility());
    }

    @Test
    public void emptyCategoryNamesAreRefused() {
        TableCategoryDetailActivity d = openCategory();
        ((EditText) d.findViewById(R.id.content_et)).setText("");
        click(d, R.id.right_tv);
        // An empty name keeps the detail screen open, shows a toast and leaves the stored name
        // unchanged.
        assertFalse(d.isFinishing());
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        click(categories, R.id.right_btn);
        // Clears the earlier toast so the next check can only pass on a toast from the add screen.
        ShadowToast.reset();
        assertFalse(input(categories, "添加商品分类", "").isFinishing());
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals("热菜", last(records("category")).get("name"));
    }

    private static void fill(GoodsCreateActivity g, String... values) {
        // Fields are filled in this order. Fewer values leave the later fields blank; for example,
        // one value sets only the name.
        int[] buttons = {R.id.name_btn, R.id.unit_btn, R.id.price_btn};
        String[] titles = {"商品名称", "商品单位", "商品价格"};
        for (int i = 0; i < values.length; i++) {
            click(g, buttons[i]);
            input(g, titles[i], values[i]);
        }
    }

    /** Hands g's result to the goods list, opens its first group and gives the first goods. */
    private OrderGoods reopenedFirstGoods(GoodsCreateActivity g) {
        // Must run after g has finished. It reuses started, the intent that opened g.
        returnResult(goodsList, started, g);
        ExpandableListView list = goodsList.findViewById(R.id.expend_list);
        tap(list, 0);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Null when group 0 has no goods, as after a delete.
        return adapter.getChildrenCount(0) == 0 ? null : (OrderGoods) adapter.getChild(0, 0);
    }

    @Test
    public void goodsCreateSavesNewGoodsShownInTheList() {
        AVObject hot = category("热菜");
        save("category", "name", "大厅", "type", 0, "shopId", shopId);
        openGoodsList();
        GoodsCreateActivity g = fromMenu(1, GoodsCreateActivity.class);
        click(g, R.id.cate_btn);
        // The category picker lists only the type-1 category, not the type-0 one saved beside it.
        assertEquals(1, bottomList().getAdapter().getCount());
        pick(0);
        assertEquals("热菜", text(g, R.id.category_tv));
        fill(g, "鱼香肉丝", "份", "22");
        // The typed price 22 is shown as a double, 22.0.
        assertEquals("22.0", text(g, R.id.price_tv));
        click(g, R.id.right_tv);
        assertTrue(g.isFinishing());
        assertTrue(onlyGoods().endsWith(" 鱼香肉丝 份 22.0 " + hot.getObjectId()));
        assertEquals("鱼香肉丝", reopenedFirstGoods(g).getName());
    }

    @Test
    public void goodsCreateRefusesAMissingCategoryNameUnitOrPrice() {
        category("热菜");
        openGoodsList();
        GoodsCreateActivity g = fromMenu(1, GoodsCreateActivity.class);
        click(g, R.id.right_tv);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        click(g, R.id.cate_btn);
        pick(0);
        String[] refusals = {"请输入名称", "请输入单位", "请输入价格"};
        for (int i = 0; i < refusals.length; i++) {
            // copyOf takes the first i values. i = 0 fills nothing and gets the name refusal, i =
            // 1 fills the name and gets the unit refusal, and i = 2 fills name and unit and gets
            // the price refusal.
            fill(g, java.util.Arrays.copyOf(new String[] {"鱼香肉丝", "份"}, i));
            click(g, R.id.right_tv);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the four attempts finishes the screen or stores any goods.
        assertFalse(g.isFinishing());
        assertTrue(records("OrderGoods").isEmpty());
    }

    private GoodsCreateActivity editFirstGoods(ExpandableListView list) {
        // Expands group 0, then taps flat position 1, its first goods, which opens the edit
        // screen.
        tap(list, 0);
        tap(list, 1);
        return follow(GoodsCreateActivity.class);
    }

    @Test
    public void tappingGoodsEditsTheSameRecord() {
        AVObject hot = category("热菜");
        AVObject goods = goods(hot);
        GoodsCreateActivity g = editFirstGoods(openGoodsList());
        // The edit screen starts prefilled from the stored goods and its category.
        assertEquals("热菜 鱼香肉丝 份 22.0", text(g, R.id.category_tv) + " " + text(g, R.id.name_tv)
                + " " + text(g, R.id.unit_tv) + " " + text(g, R.id.price_tv));
        click(g, R.id.price_btn);
        input(g, "商品价格", "25.5");
        click(g, R.id.right_tv);
        assertTrue(g.isFinishing());
        // Same objectId as before and still one record, so editing updates rather than inserts.
        assertEquals(goods.getObjectId() + " 鱼香肉丝 份 25.5 " + hot.getObjectId(), onlyGoods());
        assertEquals(25.5, reopenedFirstGoods(g).getPrice(), 0);
    }

    @Test
    public void removeDeletesTheGoodsAfterItsDialog() {
        goods(category("热菜"));
        GoodsCreateActivity g = editFirstGoods(openGoodsList());
        // The remove button is shown when existing goods are being edited.
        assertEquals(View.VISIBLE, g.findViewById(R.id.remove_btn).getVisibility());
        click(g, R.id.remove_btn);
        confirm("确定删除该商品？");
        assertTrue(g.isFinishing());
        assertTrue(records("OrderGoods").isEmpty());
        // After the result, the reloaded list's group 0 has no goods.
        assertNull(reopenedFirstGoods(g));
    }
}
