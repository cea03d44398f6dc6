/*
 * Lists the current shop's table categories (type 0) in a RecyclerView and shows an empty-state
 * text when there are none. The add button opens InputResultActivity; a request code 0 result with
 * RESULT_OK is saved as a new category named by its "content" extra, and the list is then
 * reloaded. Tapping a row opens TableCategoryDetailActivity with request code 2 to rename or
 * delete it, and any other RESULT_OK return just reloads.
 */
package com.braratra.Unity.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.adapter.OCategoryAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TableCategoryActivity extends BaseActivity {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.no_data_tv)
	TextView noDataTV;

	OCategoryAdapter adapter;

	/**
	 * Shared with the adapter; refilled in place, then announced with notifyDataSetChanged.
	 */
	List<OCategoryEntity> entities;

	@Override
	protected void initView() {
		setTitle("台桌分类");
		showRightBtn();

		entities = new ArrayList<>();
		adapter = new OCategoryAdapter(getActivity(), entities);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_table_category;
	}

	@Override
	protected void initData() {
		requestData();
	}

	/**
	 * Uses the same filter as the table screen: category, type 0, current user's shopId. On error
	 * the previous entities and empty-state visibility stay unchanged.
	 */
	public void requestData() {
		showLoading();
		AVQuery<AVObject> query = new AVQuery<>("category");
		query.whereEqualTo("type", 0);
		query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
		query.findInBackground(new FindCallback<AVObject>() {
			@Override
			public void done(List<AVObject> list, AVException e) {
				dismissLoading();
				if (e == null) {
					entities.clear();
					for (AVObject object : list) {
						OCategoryEntity entity = new Gson().fromJson(object.toJSONObject().toString(), OCategoryEntity.class);
						entities.add(entity);
					}

					// The empty-state text appears only after a successful load that returns zero
					// categories.
					if (entities.size() != 0) {
						noDataTV.setVisibility(View.GONE);
					} else {
						noDataTV.setVisibility(View.VISIBLE);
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
		adapter.setOnClick(new OCategoryAdapter.MyClickListener() {
			@Override
			public void itemClick(int position) {
				OCategoryEntity entity = entities.get(position);
				HashMap<String, Object> map = new HashMap<>();
				map.put("title", entity.getName());
				map.put("objectId", entity.getObjectId());
				// Request code 2 makes the detail screen's RESULT_OK land in the else branch of
				// onActivityResult, which reloads.
				SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(TableCategoryDetailActivity.class, map, 2);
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
		HashMap<String, Object> map = new HashMap<>();
		map.put("title", "添加台桌分类");
		// onActivityResult treats request code 0 as an add-category result and reads its "content"
		// extra as the new name.
		SkipUtil.getInstance(getActivity()).startNewActivityWithParams(InputResultActivity.class, map);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				// data and its extras are used without null checks whenever code 0 returns
				// RESULT_OK.
				Bundle bundle = data.getExtras();
				showLoading();
				// New categories get type 0 and the user's shopId so that they match the list
				// query; without these they would not appear after the reload.
				AVObject category = new AVObject("category");
				category.put("name", bundle.getString("content"));
				category.put("type", 0);
				category.put("shopId", AVUser.getCurrentUser().getString("shopId"));
				category.saveInBackground(new SaveCallback() {
					@Override
					public void done(AVException e) {
						dismissLoading();
						if (e == null) {
							requestData();
						} else {
							showError("保存失败");
						}
					}
				});
			} else {
				// Any other request code with RESULT_OK, such as 2 from the detail screen, only
				// reloads the list.
				requestData();
			}
		}
	}
}
