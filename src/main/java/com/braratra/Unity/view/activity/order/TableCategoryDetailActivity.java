/*
 * Edits or deletes one category whose current name and objectId arrive as the "title" and
 * "objectId" extras. Saving writes only the name field of that object, and deleting goes through a
 * confirmation dialog first. Both finish with RESULT_OK on success, so the caller reloads.
 */
package com.braratra.Unity.view.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SystemUtil;
import com.braratra.Unity.view.activity.BaseActivity;

public class TableCategoryDetailActivity extends BaseActivity {

	@BindView(R.id.content_et)
	EditText contentET;

	/**
	 * Set in initView from the extras and used by both save and delete; the object is never loaded
	 * first.
	 */
	private String objectId;

	@Override
	protected int getLayout() {
		return R.layout.activity_table_detail;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// The extras bundle is used without a null check, so this screen needs both extras.
		Bundle bundle = this.getIntent().getExtras();
		contentET.setText(bundle.getString("title"));
		objectId = bundle.getString("objectId");
		showRightTitle("保存");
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

	public void clickSave() {
		SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
		String name = contentET.getText().toString();
		// Empty text is rejected with a toast and nothing is sent; whitespace-only text passes,
		// because isEmpty checks only the length.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
			return;
		}

		// createWithoutData builds a reference by id, so the save updates only the fields put on
		// it, here name, and does not overwrite the rest.
		AVObject category = AVObject.createWithoutData("category", objectId);
		category.put("name", name);
		showLoading();
		category.saveInBackground(new SaveCallback() {
			@Override
			public void done(AVException e) {
				dismissLoading();
				if (e == null) {
					setResult(RESULT_OK);
					finish();
				} else {
					showError("保存失败");
				}
			}
		});
	}

	@Override
	@OnClick({R.id.remove_btn})
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// Only remove_btn opens the dialog; the save action is wired separately in initListener.
		if (id == R.id.remove_btn) {
			new AlertDialog.Builder(getActivity())
					.setTitle("提示")
					.setMessage("确定删除该分类？")
					.setNegativeButton("删除",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog, int which) {
									AVObject category = AVObject.createWithoutData("category", objectId);
									showLoading();
									category.deleteInBackground(new DeleteCallback() {
										@Override
										public void done(AVException e) {
											// On success the screen closes with RESULT_OK; on
											// failure it stays open and shows an error.
											if (e == null) {
												setResult(RESULT_OK);
												finish();
											} else {
												showError("删除失败");
											}
										}
									});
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
		}
	}
}
