/*
 * Shows the shop's goods grouped by category in an expandable list with pull-to-refresh.
 * Categories load at start and on each refresh. Goods for a category are fetched only when its
 * group is expanded with an empty list. Tapping a goods item fetches its category name and opens
 * GoodsCreateActivity in edit mode. The adapter shares the entities and lists fields, which stay
 * parallel by index: lists.get(i) holds the goods of entities.get(i).
 */
package com.braratra.Unity.view.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;
import com.braratra.Unity.model.entity.OrderGoods;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.GoodsListAdapter;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.expend_list)
    ExpandableListView listView;

    /**
     * The adapter reads these same list instances, so they are changed in place and never
     * reassigned.
     */
    List<OCategoryEntity> entities;
    List<List<OrderGoods>> lists;
    GoodsListAdapter adapter;
    @Override
    protected void initView() {
        setTitle("商品设置");
        showRightBtn();
        entities=new ArrayList<>();
        lists=new ArrayList<>();
        adapter=new GoodsListAdapter(getContext(),entities,lists);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initData() {

        requestCategory();
    }
    /**
     * Reloads the categories for the user's shop and resets each group's goods to an empty list,
     * so every group fetches its goods again on its next expansion. The refresh animation ends
     * whether the query succeeded or not.
     */
    public void requestCategory()
    {
        showLoading();

        AVQuery<AVObject> avQuery = new AVQuery<>("category");
        avQuery.whereEqualTo("type",1);
        avQuery.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));


        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {

                dismissLoading();
                refreshLayout.finishRefresh();
                if (e!=null)
                {
                    showError("获取数据错误");
                    return;
                }

                // Groups are collapsed while the old count is still known, before the data they
                // index is cleared.
                for (int i=0;i<entities.size();i++)
                {
                    listView.collapseGroup(i);
                }
                entities.clear();
                lists.clear();
                for (AVObject avObject:list)
                {
                    Gson gson=new Gson();
                    String json=avObject.toJSONObject().toString();
                    OCategoryEntity entiy=gson.fromJson(json,OCategoryEntity.class);
                    entities.add(entiy);
                    // One empty goods list per category keeps lists aligned with entities.
                    List<OrderGoods> goods=new ArrayList<>();
                    lists.add(goods);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                requestCategory();
            }
        });
        // Consumes every group click by returning true and handles expansion itself. An expanded
        // group collapses; a group with cached goods expands at once; an empty group fetches goods
        // whose categoryId matches and expands when they arrive. A category with no goods is
        // queried again on each click, since its list stays empty.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, View v, final int groupPosition, long id) {

                if (parent.isGroupExpanded(groupPosition))
                {
                    parent.collapseGroup(groupPosition);
                }
                else
                {

                    if (lists.get(groupPosition).size()>0)
                    {
                        parent.expandGroup(groupPosition);
                        return true;
                    }
                    showLoading();
                    final OCategoryEntity entity=entities.get(groupPosition);
                    AVQuery<AVObject> avQuery = new AVQuery<>("OrderGoods");
                    avQuery.whereEqualTo("categoryId",entity.getObjectId());

                    avQuery.findInBackground(new FindCallback<AVObject>()
                    {
                        @Override
                        public void done(List<AVObject> list, AVException e) {

                            dismissLoading();
                            if (e!=null)
                            {
                                showError("获取数据错误");
                                return;
                            }
                            // Clearing before adding keeps results from piling up if a second
                            // fetch for the same group returns.
                            lists.get(groupPosition).clear();
                            for (AVObject avObject:list)
                            {
                                Gson gson=new Gson();
                                String json=avObject.toJSONObject().toString();
                                OrderGoods entiy=gson.fromJson(json,OrderGoods.class);
                                lists.get(groupPosition).add(entiy);
                            }
                            parent.expandGroup(groupPosition);
                        }
                    });
                }

                return true;
            }
        });

        // Opens the tapped goods for editing after fetching its category by id, since OrderGoods
        // carries only categoryId and the edit screen shows the category name. All values are
        // passed as strings; for example, price 12.5 is sent as "12.5" and parsed back there.
        // Returning false leaves the click unconsumed.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                final OrderGoods entity=lists.get(groupPosition).get(childPosition);
                showLoading();
                AVQuery<AVObject> avQuery = new AVQuery<>("category");
                avQuery.getInBackground(entity.getCategoryId(), new GetCallback<AVObject>() {
                    @Override
                    public void done(AVObject avObject, AVException e) {

                        dismissLoading();
                        // A null result shows a toast instead of opening the editor.
                        if (avObject!=null)
                        {
                            HashMap<String,Object> params = new HashMap<>();
                            params.put("name", entity.getName());
                            params.put("categoryName", avObject.get("name"));
                            params.put("unit", entity.getUnit());
                            params.put("price", String.valueOf(entity.getPrice()));
                            params.put("objectId", entity.getObjectId());
                            SkipUtil.getInstance(getActivity())
                                    .startNewActivityWithParams(GoodsCreateActivity.class,
                                            params);
                        }
                        else
                        {
                            Toast.makeText(getContext(),"获取数据错误",Toast.LENGTH_LONG).show();
                        }
                    }
                });


                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.right_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.right_btn:
                clickRightIV();
                break;
        }
    }
    /**
     * Offers two actions by position: 0 opens category management and 1 creates goods. Creating is
     * blocked while no categories are loaded, because GoodsCreateActivity requires a category
     * before saving. In that case an alert offers to open category management instead, and it
     * cannot be dismissed by tapping outside.
     */
    public void clickRightIV()
    {
        String[] strings=new String[]{"管理商品分类","添加商品"};
        BottomListDialog.Builder builder = new BottomListDialog.Builder(getContext());
        builder.addMenuListItem( strings, new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {

                if (position==0)
                {
                    SkipUtil.getInstance(getActivity())
                            .startNewActivity(GoodsCategoryActivity.class);
                }
                else
                {
                    if (entities.size()==0)
                    {
                        new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("您还未添加商品分类，请前往添加")
                                .setNegativeButton("添加分类", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SkipUtil.getInstance(getActivity())
                                                .startNewActivity(GoodsCategoryActivity.class);
                                    }
                                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(false).create().show();

                        return;
                    }
                    SkipUtil.getInstance(getActivity())
                            .startNewActivity(GoodsCreateActivity.class);
                }
            }
        });
        builder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK reloads the categories, which also empties every
        // cached goods list.
        if (requestCode == 0&&resultCode == RESULT_OK) {
            requestCategory();
        }

    }
}
