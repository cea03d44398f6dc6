/*
 * Shows the current shop's table categories as groups of an expandable list, and loads each
 * group's tables from the "table" class only when that group is opened. The parallel lists
 * entities and lists share indices: requestCategory rebuilds both with one empty table list per
 * category, and the group click handler fills the list at the same position. Tapping a table
 * fetches its category's name, then opens TableCreateActivity with that name, the table name and
 * its objectId. The right button offers category management or adding a table, and adding a table
 * is allowed only once at least one category exists.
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
import com.braratra.Unity.model.entity.TableEntity;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.TableListAdapter;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TableActivity extends BaseActivity {

	@BindView(R.id.expend_list)
	ExpandableListView listView;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;

	/**
	 * Categories shown as groups; index i here matches lists.get(i).
	 */
	List<OCategoryEntity> entities;
	/**
	 * Tables per category; an empty inner list means the group's tables have not been fetched yet,
	 * or the category has none.
	 */
	List<List<TableEntity>> lists;
	TableListAdapter adapter;

	@Override
	protected void initView() {
		setTitle("台桌设置");
		showRightBtn();

		entities = new ArrayList<>();
		lists = new ArrayList<>();
		// The adapter holds these same list instances, so they are cleared and refilled in place
		// and then announced with notifyDataSetChanged, never replaced.
		adapter = new TableListAdapter(getContext(), entities, lists);
		listView.setAdapter(adapter);

	}

	@Override
	protected void initData() {
		requestCategory();
	}

	/**
	 * Queries categories with type 0 that belong to the current user's shopId. It runs on first
	 * load, on pull-to-refresh and when request code 0 returns RESULT_OK. It dereferences
	 * getCurrentUser() directly, so a user must be logged in.
	 */
	public void requestCategory() {
		showLoading();
		AVQuery<AVObject> query = new AVQuery<>("category");
		query.whereEqualTo("type", 0);
		query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
		query.findInBackground(new FindCallback<AVObject>() {
			@Override
			public void done(List<AVObject> list, AVException e) {
				// The loading dialog and the refresh spinner stop on success and on error alike.
				dismissLoading();
				refreshLayout.finishRefresh();
				if (e == null) {
					// Collapses every group currently shown before the data is replaced, so no
					// group stays expanded over a position whose tables are about to be discarded.
					for (int i = 0; i < entities.size(); i++) {
						listView.collapseGroup(i);
					}

					entities.clear();
					lists.clear();
					for (AVObject object : list) {
						OCategoryEntity entity = new Gson().fromJson(object.toJSONObject().toString(), OCategoryEntity.class);
						entities.add(entity);
						// Each category starts with an empty table list, so after a refresh every
						// group reloads its tables when it is next opened.
						lists.add(new ArrayList<TableEntity>());
					}

					adapter.notifyDataSetChanged();
				} else {
					showError("获取数据错误");
				}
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

		//点击分类
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(final ExpandableListView expandableListView, View view, final int groupPosition, long id) {
				// Every branch returns true, which marks the click as handled so the list never
				// toggles the group itself. Groups expand only through the explicit calls here.
				if (expandableListView.isGroupExpanded(groupPosition)) {
					expandableListView.collapseGroup(groupPosition);
				} else {
					// A non-empty cached list expands at once without a query. An empty one,
					// whether never loaded or belonging to a category with no tables, starts a
					// fresh query on every open.
					if (lists.get(groupPosition).size() > 0) {
						expandableListView.expandGroup(groupPosition);
						return true;
					}

					showLoading();
					OCategoryEntity entity = entities.get(groupPosition);
					AVQuery<AVObject> query = new AVQuery<>("table");
					query.whereEqualTo("categoryId", entity.getObjectId());
					query.findInBackground(new FindCallback<AVObject>() {
						@Override
						public void done(List<AVObject> list, AVException e) {
							dismissLoading();
							if (e == null) {
								// Cleared before refilling so that a repeated query for the same
								// group does not duplicate rows; groupPosition is the final value
								// captured at click time.
								lists.get(groupPosition).clear();
								for (AVObject object : list) {
									TableEntity entity = new Gson().fromJson(object.toJSONObject().toString(), TableEntity.class);
									lists.get(groupPosition).add(entity);
								}
								// Expanding after the fill makes the adapter read the new
								// children; a category with zero tables still expands and shows no
								// children.
								expandableListView.expandGroup(groupPosition);
							} else {
								showError("获取数据错误");
							}
						}
					});
				}

				return true;
			}
		});

		//点击台桌
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
				final TableEntity entity = lists.get(groupPosition).get(childPosition);

				//获取分类名称
				showLoading();
				// The category name is fetched by the table's categoryId before the screen opens,
				// because TableEntity supplies only the id here.
				new AVQuery<AVObject>("category").getInBackground(entity.getCategoryId(), new GetCallback<AVObject>() {
					@Override
					public void done(AVObject object, AVException e) {
						dismissLoading();
						// A null object, whether from an error or a missing category, shows a
						// toast and the screen is not opened.
						if (object != null) {
							HashMap<String, Object> map = new HashMap<>();
							map.put("name", entity.getName());
							map.put("categoryName", object.get("name"));
							map.put("objectId", entity.getObjectId());
							SkipUtil.getInstance(getActivity()).startNewActivityWithParams(TableCreateActivity.class, map);
						} else {
							Toast.makeText(getContext(), "获取数据错误", Toast.LENGTH_LONG).show();
						}
					}
				});
				// Returning false leaves the child click unconsumed.
				return false;
			}
		});
	}

	@Override
	@OnClick({R.id.right_btn})
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.right_btn) {
			clickRightIV();
		}
	}

	public void clickRightIV() {
		// Position 0 opens category management; any other position is the add-table entry.
		String[] items = new String[]{"管理台桌分类", "添加台桌"};
		new BottomListDialog.Builder(getContext()).addMenuListItem(items, new OnClickPositionListener() {
			@Override
			public void onClickPosition(int position) {
				if (position == 0) {
					SkipUtil.getInstance(getActivity()).startNewActivity(TableCategoryActivity.class);
				} else {
					// entities reflects the last successful category load. When it is empty, a
					// dialog offers to go to category management instead of opening the create
					// screen.
					if (entities.size() == 0) {
						new AlertDialog.Builder(getActivity())
								.setTitle("提示")
								.setMessage("您还未添加台桌分类，请前往添加")
								.setNegativeButton("添加分类",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog, int which) {
												SkipUtil.getInstance(getActivity()).startNewActivity(TableCategoryActivity.class);
											}
										}
								)
								.setPositiveButton("取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog, int which) {
											}
										}
								)
								.setCancelable(false)
								.create().show();
						return;
					}
					SkipUtil.getInstance(getActivity()).startNewActivity(TableCreateActivity.class);
				}
			}
		}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads categories only when request code 0 returns RESULT_OK; any other result leaves
		// the list as it is.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				requestCategory();
			}
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_table;
	}
}
