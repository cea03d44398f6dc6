package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.click;
import static com.braratra.Unity.TestSupport.idle;
import static com.braratra.Unity.TestSupport.launch;
import static com.braratra.Unity.TestSupport.loggedInUser;
import static com.braratra.Unity.TestSupport.pull;
import static com.braratra.Unity.TestSupport.records;
import static com.braratra.Unity.TestSupport.save;
import static com.braratra.Unity.TestSupport.text;
import static com.braratra.Unity.TestSupport.type;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.braratra.Unity.view.activity.order.InputResultActivity;
import com.braratra.Unity.view.activity.order.SettingActivity;
import com.braratra.Unity.view.activity.order.TableActivity;
import com.braratra.Unity.view.activity.order.TableCategoryActivity;
import com.braratra.Unity.view.activity.order.TableCategoryDetailActivity;
import com.braratra.Unity.view.activity.order.TableCreateActivity;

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
public class TablesTest {

    private String shop;
    private final Map<Activity, Intent> started = new HashMap<>();

    @Before
    public void setUp() {
        shop = loggedInUser("13800000066", "secret", "小馆").getString("shopId");
    }

    private AVObject category(String name, int type, String shopId) {
        return save("category", "name", name, "type", type, "shopId", shopId);
    }

    private <T extends Activity> T follow(Activity from, Class<T> cls, int code) {
        idle();
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        assertEquals(code, next.requestCode);
        started.put(from, next.intent);
        return launch(cls, next.intent);
    }

    private void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started.get(parent), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private TableActivity tables() {
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.btn_table);
        return follow(setting, TableActivity.class, 0);
    }

    private TableCategoryActivity categories() {
        TableActivity tables = tables();
        click(tables, R.id.right_btn);
        assertEquals(asList("管理台桌分类", "添加台桌"), menu(-1));
        menu(0);
        return follow(tables, TableCategoryActivity.class, 0);
    }

    /** Opens the first table of group g, as the edit screen. */
    private TableCreateActivity editTable(TableActivity tables, int g) {
        tapRow(tables, g);
        tapRow(tables, g + 1);
        return follow(tables, TableCreateActivity.class, 0);
    }

    private static ViewGroup list(Activity a) {
        ViewGroup list = a.findViewById(R.id.expend_list);
        list = list != null ? list : (ViewGroup) a.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static List<String> rows(Activity a) {
        ViewGroup list = list(a);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(find(list.getChildAt(i), TextView.class).getText().toString());
        }
        return names;
    }

    private static void tapRow(Activity a, int flat) {
        ExpandableListView list = (ExpandableListView) list(a);
        list.performItemClick(list.getChildAt(flat), flat, list.getItemIdAtPosition(flat));
        idle();
    }

    private static List<String> menu(int i) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        List<String> items = new ArrayList<>();
        for (int k = 0; k < list.getCount(); k++) {
            items.add((String) list.getItemAtPosition(k));
        }
        if (i >= 0) {
            list.performItemClick(null, i, i);
            idle();
        }
        return items;
    }

    private static <T> T find(View view, Class<T> cls) {
        T found = cls.isInstance(view) ? cls.cast(view) : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), cls);
        }
        return found;
    }

    private static void pressAlert(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private void input(Activity from, String title, String value) {
        InputResultActivity input = follow(from, InputResultActivity.class, 0);
        assertEquals(title, text(input, R.id.title_tv));
        type(input, R.id.content_et, value);
        click(input, R.id.right_tv);
        back(from, input);
    }

    @Test
    public void tableScreenGroupsShopTableCategoriesOpensTablesAndRefreshes() {
        AVObject hall = category("大厅", 0, shop);
        category("热菜", 1, shop);
        category("别家", 0, "other-shop");
        save("table", "name", "A1", "categoryId", hall.getObjectId(), "shopId", shop);
        TableActivity tables = tables();
        assertEquals(asList("大厅"), rows(tables));
        tapRow(tables, 0);
        assertEquals(asList("大厅", "A1"), rows(tables));
        tapRow(tables, 1);
        TableCreateActivity edit = follow(tables, TableCreateActivity.class, 0);
        assertEquals("大厅", text(edit, R.id.category_tv));
        assertEquals("A1", text(edit, R.id.name_tv));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.remove_btn).getVisibility());

        category("包间", 0, shop);
        pull(tables.findViewById(R.id.refresh_layout), 600);
        assertEquals(asList("大厅", "包间"), rows(tables));
    }

    @Test
    public void addingTableWithoutCategoryLeadsToCategoriesWhereOneIsAdded() {
        TableActivity tables = tables();
        click(tables, R.id.right_btn);
        menu(1);
        assertNull(shadowOf(tables).getNextStartedActivityForResult());
        pressAlert("您还未添加台桌分类，请前往添加");
        TableCategoryActivity cats = follow(tables, TableCategoryActivity.class, 0);
        assertEquals(View.VISIBLE, cats.findViewById(R.id.no_data_tv).getVisibility());
        click(cats, R.id.right_btn);
        input(cats, "添加台桌分类", "大厅");
        assertEquals("大厅 0 " + shop, fields(records("category").get(0), "name", "type", "shopId"));
        assertEquals(asList("大厅"), rows(cats));
        assertEquals(View.GONE, cats.findViewById(R.id.no_data_tv).getVisibility());
    }

    @Test
    public void renamesThenDeletesTableCategoryRefusingEmptyName() {
        category("大厅", 0, shop);
        TableCategoryActivity cats = categories();
        TableCategoryDetailActivity detail = categoryDetail(cats);
        assertEquals("大厅", text(detail, R.id.content_et));
        type(detail, R.id.content_et, "");
        click(detail, R.id.right_tv);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        type(detail, R.id.content_et, "包间");
        click(detail, R.id.right_tv);
        back(cats, detail);
        assertEquals("包间", records("category").get(0).getString("name"));
        assertEquals(asList("包间"), rows(cats));

        detail = categoryDetail(cats);
        click(detail, R.id.remove_btn);
        pressAlert("确定删除该分类？");
        back(cats, detail);
        assertTrue(records("category").isEmpty());
        assertEquals(View.VISIBLE, cats.findViewById(R.id.no_data_tv).getVisibility());
    }

    private TableCategoryDetailActivity categoryDetail(TableCategoryActivity cats) {
        list(cats).getChildAt(0).performClick();
        return follow(cats, TableCategoryDetailActivity.class, 2);
    }

    @Test
    public void createsTableInChosenCategoryAndRefusesMissingFields() {
        category("大厅", 0, shop);
        AVObject room = category("包间", 0, shop);
        category("热菜", 1, shop);
        TableActivity tables = tables();
        click(tables, R.id.right_btn);
        menu(1);
        TableCreateActivity create = follow(tables, TableCreateActivity.class, 0);
        assertEquals(View.GONE, create.findViewById(R.id.remove_btn).getVisibility());
        click(create, R.id.right_tv);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        click(create, R.id.cate_btn);
        assertEquals(asList("大厅", "包间"), menu(1));
        assertEquals("包间", text(create, R.id.category_tv));
        click(create, R.id.right_tv);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue(records("table").isEmpty());
        assertFalse(create.isFinishing());

        click(create, R.id.name_btn);
        input(create, "台桌名称", "B2");
        click(create, R.id.right_tv);
        assertEquals("B2 " + room.getObjectId() + " " + shop, fields(records("table").get(0), "name", "categoryId", "shopId"));
        back(tables, create);
        assertEquals(asList("大厅", "包间"), rows(tables));
    }

    @Test
    public void editsTableIntoSameRecordThenDeletesIt() {
        AVObject hall = category("大厅", 0, shop);
        AVObject room = category("包间", 0, shop);
        AVObject a1 = save("table", "name", "A1", "categoryId", hall.getObjectId(), "shopId", shop);
        TableActivity tables = tables();
        TableCreateActivity edit = editTable(tables, 0);
        click(edit, R.id.cate_btn);
        menu(1);
        click(edit, R.id.name_btn);
        input(edit, "台桌名称", "A2");
        click(edit, R.id.right_tv);
        List<AVObject> saved = records("table");
        assertEquals(1, saved.size());
        assertEquals(a1.getObjectId(), saved.get(0).getObjectId());
        assertEquals("A2 " + room.getObjectId() + " " + shop, fields(saved.get(0), "name", "categoryId", "shopId"));
        back(tables, edit);

        edit = editTable(tables, 1);
        assertEquals("A2", text(edit, R.id.name_tv));
        click(edit, R.id.remove_btn);
        pressAlert("确定删除该台桌？");
        assertTrue(records("table").isEmpty());
        back(tables, edit);
        assertEquals(asList("大厅", "包间"), rows(tables));
    }

    private static String fields(AVObject o, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(text.length() > 0 ? " " : "").append(o.get(key));
        }
        return text.toString();
    }
}
