/*
 * Collects one piece of text and returns it to the screen that started this one. initView titles
 * the screen from the "title" extra and shows a right-hand "保存" (save) label, and initListener
 * wires that label to clickSave. clickSave hides the keyboard and rejects empty input with a
 * toast. Otherwise it puts the text under "content" in the launching intent, sets RESULT_OK and
 * finishes.
 */
package com.braratra.Unity.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SystemUtil;
import com.braratra.Unity.view.activity.BaseActivity;

public class InputResultActivity extends BaseActivity {

    @BindView(R.id.content_et)
    EditText contentET;

    @Override
    protected int getLayout() {
        return R.layout.activity_input_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // getExtras() must not be null here, so callers have to start this screen with a "title"
        // extra.
        String title = getIntent().getExtras().getString("title");
        setTitle(title);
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

    public void clickSave(){
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String content = contentET.getText().toString();
        if (TextUtils.isEmpty(content)){
            Toast.makeText(getContext(),"请输入内容",Toast.LENGTH_LONG).show();
            return;
        }
        // The incoming intent is reused, so the result carries the original extras, such as
        // "title", next to the new "content" value.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
