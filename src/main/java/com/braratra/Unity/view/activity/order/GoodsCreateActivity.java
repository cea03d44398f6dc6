/*
 * Lets the user create a new goods record in the cloud "OrderGoods" class, or edit and delete an
 * existing one, depending on whether the launching Intent carried extras. Each field is collected
 * on its own: name, unit and price come from InputResultActivity screens whose results arrive in
 * onActivityResult, and the category comes from a bottom list filled by a lazy query of the shop's
 * type-1 categories. The collected strings sit in the name, unit, price and currentEntity fields
 * until clickSave checks them and writes them through AVObject. A successful save or delete sets
 * RESULT_OK and finishes the screen.
 */
package com.braratra.Unity.view.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsCreateActivity extends BaseActivity {
    @BindView(R.id.category_tv)
    TextView categoryTV;
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.unit_tv)
    TextView unitTV;
    @BindView(R.id.price_tv)
    TextView priceTV;
    @BindView(R.id.remove_btn)
    Button removeBtn;

    /**
     * Id of the edited record. It stays null in create mode, and clickSave uses this null check to
     * choose between updating and inserting.
     */
    private String objectId;
    private String name;
    private String unit;
    private String price;
    /**
     * Category picked in the bottom list, null until the user chooses one. An edit therefore keeps
     * the stored categoryId unless a new category is picked.
     */
    private OCategoryEntity currentEntity;

    /**
     * Cache of the shop's categories. It stays empty until the first category query returns; after
     * that, clickCategory reuses it without querying again.
     */
    List<OCategoryEntity> categoryEntityList ;
    @Override
    protected void initView() {
        setTitle("商品");
        categoryEntityList=new ArrayList<>();
        showRightTitle("保存");
        // Extras mark edit mode; GoodsListActivity passes name, categoryName, unit, price as text
        // and objectId. The fields are prefilled from them and the delete button is shown.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null)
        {
            objectId = bundle.getString("objectId");
            categoryTV.setText(bundle.getString("categoryName"));
            name=bundle.getString("name");
            nameTV.setText(name);
            unit=bundle.getString("unit");
            unitTV.setText(unit);

            price=bundle.getString("price");
            priceTV.setText(price);

            removeBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_create;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
    }

    /**
     * Routes the bound button clicks to their handlers. right_btn has no case here; saving is
     * reached through the listener set on getRightTV in initListener.
     */
    @Override
    @OnClick({R.id.cate_btn, R.id.name_btn, R.id.remove_btn, R.id.right_btn, R.id.unit_btn, R.id.price_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.name_btn:
                clickName();
                break;
            case R.id.unit_btn:
                clickUnit();
                break;
            case R.id.price_btn:
                clicPrice();
                break;
            case R.id.remove_btn:
                clickRemove();
                break;
            case R.id.cate_btn:
                clickCategory();
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the record by id without fetching it first. The delete
     * action sits on the negative button and cancel on the positive one. On success the caller
     * gets RESULT_OK; on failure a long toast is shown and the screen stays open.
     */
    public void clickRemove()
    {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确定删除该商品？")
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A reference holding only the class name and objectId is enough for
                        // deleteInBackground.
                        AVObject avObject=AVObject.createWithoutData("OrderGoods",objectId);
                        showLoading();
                        avObject.deleteInBackground(new DeleteCallback() {
                            @Override
                            public void done(AVException e) {
                                dismissLoading();
                                if (e==null)
                                {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                else
                                {
                                    Toast.makeText(getContext(),"删除失败",Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }
    /**
     * Saves in one of two modes chosen by objectId. In edit mode the name, unit and price must be
     * non-empty and the category is optional. In create mode a category must be picked first, then
     * the same three checks run. The first failing check shows a short toast and returns, so at
     * most one message appears per tap.
     */
    public void clickSave()
    {
        if (objectId!=null)
        {
            if (name==null||name.length()==0)
            {
                Toast.makeText(getContext(),"请输入名称",Toast.LENGTH_SHORT).show();
                return;
            }

            if (unit==null||unit.length()==0)
            {
                Toast.makeText(getContext(),"请输入单位",Toast.LENGTH_SHORT).show();
                return;
            }

            if (price==null||price.length()==0)
            {
                Toast.makeText(getContext(),"请输入价格",Toast.LENGTH_SHORT).show();
                return;
            }

            showLoading();
            // Updating through a data-less reference writes only the fields put below, so other
            // stored fields keep their values.
            AVObject goods = AVObject.createWithoutData("OrderGoods", objectId);
            goods.put("name",name);
            goods.put("unit",unit);
            // Price is stored as a number; for example, the text "12.5" becomes 12.5.
            goods.put("price",Double.parseDouble(price));
            if (currentEntity!=null)
            {
                goods.put("categoryId", currentEntity.getObjectId());
            }

            goods.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {

                    dismissLoading();
                    if (e==null)
                    {
                        setResult(RESULT_OK);
                        finish();
                    }
                    else
                    {
                        Toast.makeText(getContext(),"保存失败",Toast.LENGTH_LONG).show();
                    }

                }
            });
            // Returning here means the create-mode checks below never run for an edit.
            return;
        }
        else
        {
            if (currentEntity==null)
            {
                Toast.makeText(getContext(),"请选择分类",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (name==null||name.length()==0)
        {
            Toast.makeText(getContext(),"请输入名称",Toast.LENGTH_SHORT).show();
            return;
        }

        if (unit==null||unit.length()==0)
        {
            Toast.makeText(getContext(),"请输入单位",Toast.LENGTH_SHORT).show();
            return;
        }

        if (price==null||price.length()==0)
        {
            Toast.makeText(getContext(),"请输入价格",Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading();
        AVObject goods = new AVObject("OrderGoods");
        goods.put("name",name);
        goods.put("unit",unit);
        goods.put("price",Double.parseDouble(price));
        // The new record is tied to the shop stored on the signed-in user, which is the same
        // shopId the category queries filter on.
        goods.put("shopId",AVUser.getCurrentUser().getString("shopId"));
        // currentEntity is non-null here, because create mode returned earlier when no category
        // was picked.
        goods.put("categoryId",currentEntity.getObjectId());

        goods.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {

                dismissLoading();
                if (e==null)
                {
                    setResult(RESULT_OK);
                    finish();
                }
                else
                {
                    Toast.makeText(getContext(),"保存失败",Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Loads the categories once, then shows the picker; later taps reuse categoryEntityList. The
     * query matches type 1 and the current user's shopId, the same filter GoodsListActivity uses.
     */
    public void clickCategory()
    {
        if (categoryEntityList.size()==0)
        {
            showLoading();
            AVQuery<AVObject> avQuery = new AVQuery<>("category");
            avQuery.whereEqualTo("type",1);
            avQuery.whereEqualTo("shopId",AVUser.getCurrentUser().getString("shopId"));
            avQuery.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {

                    dismissLoading();
                    if (e!=null)
                    {
                        showError("获取数据错误");
                        return;
                    }

                    // The list is cleared before refilling so it holds only this result.
                    categoryEntityList.clear();
                    for (AVObject avObject:list)
                    {
                        // Each cloud object is serialized to JSON and parsed into OCategoryEntity,
                        // so the entity's fields are filled from matching JSON keys.
                        Gson gson=new Gson();
                        String json=avObject.toJSONObject().toString();
                        OCategoryEntity entity=gson.fromJson(json,OCategoryEntity.class);
                        categoryEntityList.add(entity);
                    }
                    // The picker opens only after a successful fetch. An empty result still opens
                    // it, with no items.
                    chooseCategory();
                }
            });
        }
        else
        {
            chooseCategory();
        }
    }
    /**
     * Shows category names in list order, so the clicked position indexes straight back into
     * categoryEntityList.
     */
    public void chooseCategory()
    {
        List<String> values=new ArrayList<>();

        for (OCategoryEntity entity:categoryEntityList)
        {
            values.add(entity.getName());
        }

        BottomListDialog.Builder builder = new BottomListDialog.Builder(getContext());

        builder.addMenuListItem( values.toArray(new String[values.size()]), new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                currentEntity=categoryEntityList.get(position);
                categoryTV.setText(currentEntity.getName());
            }
        });
        builder.show();

    }
    /**
     * Opens the text input screen titled for the name; the entered text comes back through
     * onActivityResult.
     */
    public void clickName()
    {
        HashMap<String,Object> params = new HashMap<>();
        params.put("title", "商品名称");
        SkipUtil.getInstance(getActivity())
                .startNewActivityWithParams(InputResultActivity.class,
                        params);
    }

    /**
     * Request code 1 tells onActivityResult that the returned text is the unit.
     */
    public void clickUnit()
    {
        HashMap<String,Object> params = new HashMap<>();
        params.put("title", "商品单位");
        SkipUtil.getInstance(getActivity())
                .startNewActivityWithParamsAndCode(InputResultActivity.class,
                        params, 1);
    }

    /**
     * Request code 2 falls into the final else branch of onActivityResult, which treats the text
     * as the price.
     */
    public void clicPrice()
    {
        HashMap<String,Object> params = new HashMap<>();
        params.put("title", "商品价格");
        SkipUtil.getInstance(getActivity())
                .startNewActivityWithParamsAndCode(InputResultActivity.class,
                        params, 2);
    }

    /**
     * Only RESULT_OK results are used. The request code picks which field the returned "content"
     * fills, and any code other than 0 or 1 is treated as the price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (requestCode == 0) {
                name = bundle.getString("content");
                nameTV.setText(name);
            } else if (requestCode == 1){
                unit=bundle.getString("content");
                unitTV.setText(unit);

            } else
                {
                price = bundle.getString("content");
                // Normalizes the price through a double so the displayed and saved text match; for
                // example, "5" becomes "5.0" and "3.50" becomes "3.5".
                price=String.valueOf(Double.parseDouble(price));
                priceTV.setText(price);
            }

        }
    }

}
