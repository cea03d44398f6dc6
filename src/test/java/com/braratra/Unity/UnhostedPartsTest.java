package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.idle;
import static com.braratra.Unity.TestSupport.loggedInUser;
import static com.braratra.Unity.TestSupport.nextStartedName;
import static com.braratra.Unity.TestSupport.pull;
import static com.braratra.Unity.TestSupport.save;
import static com.braratra.Unity.TestSupport.sweetTitle;
import static com.braratra.Unity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.*;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.avos.avoscloud.AVUser;
import com.braratra.Unity.model.entity.*;
import com.braratra.Unity.model.net.WaitDialog;
import com.braratra.Unity.view.activity.order.*;
import com.braratra.Unity.view.adapter.*;
import com.braratra.Unity.view.fragment.order.*;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;

import java.io.*;
import java.time.Duration;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnhostedPartsTest {

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
    private final List<Object> clicks = new ArrayList<>();
    private AppCompatActivity host;

    @Before
    public void startHost() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private <T> List<T> list(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    private Fragment show(Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private RecyclerView showList(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return layout(list);
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private File dish() throws IOException {
        File image = new File(host.getFilesDir(), "dish.png");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(17, 17, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return image;
    }

    private static int coverWidth(View row) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // Picasso delivers in delayed batches
        return ((ImageView) row.findViewById(R.id.cover_iv)).getDrawable().getIntrinsicWidth();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(view.findViewById(id).getVisibility() == View.VISIBLE ? text(view, id) : "-");
        }
        return texts;
    }

    private List<FoodEntity> foods(String albums) {
        return list("[{title:'鱼香肉丝',tags:'川菜',albums:[" + albums + "]},{title:'回锅肉',tags:'家常',albums:[]}]", FoodEntity.class);
    }

    private static int countColor(View row) {
        return ((TextView) row.findViewById(R.id.integral_tv)).getCurrentTextColor();
    }

    private static void order(String shop, String table, double money) {
        save("order", "shopId", shop, "tableId", "id" + table, "tableName", table, "totalMoney", money);
    }

    @Test
    public void tongjiSumsTodaysOrdersPerTableAndReloads() throws Exception {
        AVUser user = loggedInUser("13800000041", "secret", "小馆");
        String shop = user.getString("shopId");
        order(shop, "一号桌", 30.0);
        order(shop, "二号桌", 60.0);
        order(shop, "一号桌", 10.0);
        order("other", "别家", 99.0);
        final Fragment fragment = show(new TongjiFragment());
        final View root = fragment.getView();
        waitFor(() -> "¥100.00".equals(text(root, R.id.money_tv)));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("一号桌", "40.00%", "¥40.00"), texts(row(list, 0), R.id.name_tv, R.id.percent_tv, R.id.money_tv));
        assertEquals(Arrays.asList("二号桌", "60.00%", "¥60.00"), texts(row(list, 1), R.id.name_tv, R.id.percent_tv, R.id.money_tv));

        order(shop, "二号桌", 20.0);
        pull(root.findViewById(R.id.refresh_layout), 600);
        waitFor(() -> "¥120.00".equals(text(root, R.id.money_tv)));

        order(shop, "三号桌", 30.0);
        host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        waitFor(() -> "¥150.00".equals(text(root, R.id.money_tv)));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void tongjiStopsSpinningWhenItsRefreshFails() {
        loggedInUser("13800000043", "secret", "小馆");
        View list = show(new TongjiFragment()).getView().findViewById(R.id.recycler_view);
        TestSupport.offline();
        assertTrue(pull(list, 600));
        assertEquals("Network is unreachable.", sweetTitle());
    }

    @Test
    public void oSettingButtonsOpenTheirScreens() {
        loggedInUser("13800000042", "secret", "小馆");
        View root = show(new OSettingFragment()).getView();
        int[] buttons = {R.id.btn_table, R.id.btn_goods, R.id.btn_remark, R.id.btn_staff, R.id.btn_pay};
        Class<?>[] screens = {TableActivity.class, GoodsListActivity.class, RemarkActivity.class,
                RoleActivity.class, PayTypeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            root.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), nextStartedName());
        }
    }

    @Test
    public void foodAdaptersShowTitlesFirstImagesAndReportClicks() throws Exception {
        List<FoodEntity> foods = foods("'file://" + dish() + "','file:///none.png'");
        MainAdapter main = new MainAdapter(host, foods);
        main.setOnClick(new MainAdapter.MyClickListener() {
            public void clickFood(int index) { clicks.add(index); }
            public void clickListener(View view) { clicks.add(view.getId()); }
        });
        RecyclerView list = showList(main);
        assertEquals(Arrays.asList("鱼香肉丝", "回锅肉"), Arrays.asList(text(row(list, 1), R.id.title_view), text(row(list, 2), R.id.title_view)));
        row(list, 0).findViewById(R.id.cate_jc).performClick();
        row(list, 2).performClick();
        waitFor(() -> { // Picasso delivers in delayed batches; only the first album exists
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((ImageView) row(list, 1).findViewById(R.id.cover_image)).getDrawable().getIntrinsicWidth() == 17;
        });

        RelationAdapter relation = new RelationAdapter(host, foods);
        relation.setOnClick(index -> clicks.add(index));
        row(showList(relation), 1).performClick();
        FoodItemAdapater items = new FoodItemAdapater(host, foods);
        items.setOnClickListener(entity -> clicks.add(entity));
        RecyclerView itemRows = showList(items);
        assertEquals("回锅肉", text(row(itemRows, 1), R.id.name_tv));
        row(itemRows, 0).performClick();
        FoodListAdapter foodList = new FoodListAdapter(host, foods);
        foodList.setOnIndexClickListener(entity -> clicks.add(entity));
        RecyclerView foodRows = showList(foodList);
        assertEquals(Arrays.asList("回锅肉", "家常"), texts(row(foodRows, 1), R.id.title_view, R.id.desc_view));
        row(foodRows, 1).performClick();
        assertEquals(Arrays.<Object>asList(R.id.cate_jc, 1, 1, foods.get(0), foods.get(1)), clicks);

        RecyclerView steps = showList(new StepItemAdapter(host,
                list("[{img:'file:///a.png',step:'切丝'},{img:'file:///b.png',step:'下锅'}]", FoodEntity.Step.class)));
        assertEquals("下锅", text(row(steps, 1), R.id.step_tv));
    }

    @Test
    public void searchAdapterShowsHistoryOrFoods() {
        List<Object> data = new ArrayList<Object>(Arrays.asList("红烧肉", "酸菜鱼"));
        SearchAdapter search = new SearchAdapter(host, data);
        search.setOnClickListener(new SearchAdapter.MyClickListener() {
            public void onClick(String keyword) { clicks.add(keyword); }
            public void onRemove() { clicks.add("remove"); }
            public void onClickFood(FoodEntity food) { clicks.add(food); }
        });
        RecyclerView list = showList(search);
        assertEquals("酸菜鱼", text(row(list, 2), R.id.title_view));
        row(list, 0).findViewById(R.id.food_mapo).performClick();
        row(list, 0).findViewById(R.id.remove_btn).performClick();
        row(list, 1).performClick();

        List<FoodEntity> foods = foods("");
        data.clear();
        data.addAll(foods);
        search.isHistory = false;
        list = showList(search);
        assertEquals(2, search.getItemCount());
        assertEquals(Arrays.asList("回锅肉", "家常"), texts(row(list, 1), R.id.title_view, R.id.desc_view));
        row(list, 1).performClick();
        assertEquals(Arrays.<Object>asList("麻婆豆腐", "remove", "红烧肉", foods.get(1)), clicks);
    }

    @Test
    public void categoryAdaptersMarkTheSelectedRowAndReportClicks() {
        CategoryAdapter categories = new CategoryAdapter(host, list("[{name:'菜式'},{name:'菜系'}]", AllCategoryEntity.class));
        categories.setIndex(1);
        categories.setOnClickListener(position -> clicks.add(position));
        RecyclerView list = showList(categories);
        assertEquals(Arrays.asList("菜式", "-"), texts(row(list, 0), R.id.title_view, R.id.selected_title_view));
        assertEquals(Arrays.asList("-", "菜系"), texts(row(list, 1), R.id.title_view, R.id.selected_title_view));
        row(list, 1).performClick();
        row(list, 0).performClick();

        CategoryItemAdapter items = new CategoryItemAdapter(host,
                list("[{name:'家常菜'},{name:'快手菜'}]", AllCategoryEntity.CategoryEntity.class));
        items.setOnClickListener(position -> clicks.add("item" + position));
        list = showList(items);
        assertEquals("快手菜", text(row(list, 1), R.id.name_tv));
        row(list, 1).findViewById(R.id.name_tv).performClick();
        assertEquals(Arrays.<Object>asList(0, "item1"), clicks);
    }

    @Test
    public void recycledRowsDropTheLastDaysMarksAndPicture() throws Exception {
        List<CalendarEntity> days = list("[{date:'2024-03-05 10:00',show:true,sign:true},"
                + "{date:'2024-03-05 10:00',show:true,sign:true},{date:'2024-03-06 10:00',show:true,now:true}]", CalendarEntity.class);
        RecyclerView list = showList(new CalendarItemAdapter(days));
        View first = row(list, 0);
        days.clear();
        days.addAll(list("[{date:'2024-03-07 10:00',show:true},{show:false},{show:false}]", CalendarEntity.class));
        list.getAdapter().notifyDataSetChanged();
        assertSame(first, row(layout(list), 0));
        int[] ids = {R.id.sign_day_tv, R.id.now_day_tv, R.id.day_tv};
        assertEquals(Arrays.asList("-", "-", "07"), texts(row(list, 0), ids));
        assertEquals(Arrays.asList("-", "-", ""), texts(row(list, 1), ids));
        assertEquals(Arrays.asList("-", "-", ""), texts(row(list, 2), ids));
        for (int i = 0; i < 3; i++) {
            assertNull(row(list, i).findViewById(R.id.back_view).getBackground());
        }

        List<FoodEntity> foods = foods("'file://" + dish() + "'");
        FoodEntity plain = foods.remove(1);
        RecyclerView rows = showList(new FoodItemAdapater(host, foods));
        waitFor(() -> coverWidth(row(rows, 0)) == 17);
        foods.set(0, plain);
        rows.getAdapter().notifyDataSetChanged();
        assertEquals(48, coverWidth(row(layout(rows), 0)));
    }

    @Test
    public void calendarIntegralAndWaitDialogShowTheirData() {
        RecyclerView days = showList(new CalendarItemAdapter(list("[{date:'2024-03-05 10:00',show:true,sign:true},"
                + "{date:'2024-03-06 10:00',show:true,now:true},{date:'2024-03-07 10:00',show:true},{show:false}]",
                CalendarEntity.class)));
        int[] ids = {R.id.sign_day_tv, R.id.now_day_tv, R.id.day_tv};
        assertEquals(Arrays.asList("05", "-", "-"), texts(row(days, 0), ids));
        assertEquals(Arrays.asList("-", "06", "-"), texts(row(days, 1), ids));
        assertEquals(Arrays.asList("-", "-", "07"), texts(row(days, 2), ids));
        assertEquals(Arrays.asList("-", "-", ""), texts(row(days, 3), ids));

        RecyclerView integral = showList(new IntegralAdapter(host, list("[{name:'签到',type:0,count:5,createdAt:'2024-03-05 10:00'},"
                + "{name:'兑换',type:1,count:20,createdAt:'2024-03-06 18:30'}]", IntegralEntity.class)));
        int[] cols = {R.id.desc_tv, R.id.integral_tv, R.id.time_tv};
        assertEquals(Arrays.asList("签到", "+5", "2024-03-05 10:00:00"), texts(row(integral, 0), cols));
        assertEquals(Arrays.asList("兑换", "-20", "2024-03-06 18:30:00"), texts(row(integral, 1), cols));
        assertEquals(host.getColor(R.color.color_success), countColor(row(integral, 0)));
        assertEquals(host.getColor(R.color.color_warn), countColor(row(integral, 1)));

        WaitDialog wait = new WaitDialog(host);
        wait.show();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() == wait && wait.isShowing());
        assertEquals("正在请求，请稍候…", shadowOf(wait).getMessage());
    }
}
