/*
 * Shows and edits the current user's name, sex and avatar. initData fills the views from
 * AVUser.getCurrentUser() and loads any stored avatar through Picasso with a round transform.
 * Tapping the avatar opens a picture picker; onActivityResult handles the result, records
 * picturePath and previews the image. Tapping sex offers two choices in a dialog. saveInfo writes
 * the name, the shown sex text and, if a picture was picked, a new avatar file to the current
 * user, then saves in the background. A current user must be set before this screen opens.
 */
package com.braratra.Unity.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.RoundTransform;
import com.braratra.Unity.model.util.SystemUtil;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.FileNotFoundException;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.name_et)
    EditText nameET;
    @BindView(R.id.sex_tv)
    TextView sexTV;
    @BindView(R.id.avatar_iv)
    ImageView avatarIV;

    /**
     * Set only by a picker result with request code 21 and read by saveInfo; while it is null, the
     * stored avatar is left unchanged.
     */
    private String picturePath;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        setTitle("个人信息");
    }

    @Override
    protected void initData() {
        // The casts expect name and sex to be stored as strings, which is how RegisterActivity
        // stores them.
        nameET.setText((String) AVUser.getCurrentUser().get("name"));
        sexTV.setText((String) AVUser.getCurrentUser().get("sex"));
        AVFile file= (AVFile) AVUser.getCurrentUser().get("avatar");
        // Users without an avatar keep the layout's default image.
        if (file!=null){
            Picasso.with(getContext()).load(file.getUrl()).transform(new RoundTransform()).into(avatarIV);

        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.avatar_layout, R.id.sex_layout, R.id.save_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_layout:
                SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
                choosePic();
                break;
            case R.id.sex_layout:
                SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
                chooseSex();
                break;
            case R.id.save_btn:
                SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
                saveInfo();
                break;
        }
    }

    private void choosePic() {
        // Request code 21 must match the check in onActivityResult, or the picked image is
        // ignored.
        PictureSelector.create(getActivity(), 21)
                .selectPicture(true, 200, 200, 1, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves picturePath and the preview as they were.
        if (requestCode == 21 && data != null) {

            picturePath = data.getStringExtra("image_Path");
            // picturePath is recorded even if the file is missing; the preview only changes when
            // the file exists.
            File file = new File(picturePath);
            if (file.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(picturePath);
                avatarIV.setImageBitmap(bm);
            }
        }
    }

    private void chooseSex() {

        // The dialog passes the tapped index as which, so the order of this array decides which
        // text is shown.
        final String items[] = {"男", "女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择性别"); //设置标题
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the view changes here; the choice reaches the user record when saveInfo
                // copies sexTV's text.
                sexTV.setText(items[which]);
            }
        });
        builder.create().show();

    }

    /**
     * An empty name stops the save before anything is put on the user.
     */
    private void saveInfo() {
        if (TextUtils.isEmpty(nameET.getText().toString())) {
            showError("请输入姓名");
            return;
        }
        if (picturePath != null) {
            try {
                // The file is attached under the name avatar.jpg and goes up with the user's save.
                // If the local path can't be opened, the stack trace is printed and the save
                // continues without a new avatar.
                AVFile file = AVFile.withAbsoluteLocalPath("avatar.jpg", picturePath);
                AVUser.getCurrentUser().put("avatar", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        AVUser.getCurrentUser().put("name", nameET.getText().toString());
        AVUser.getCurrentUser().put("sex", sexTV.getText().toString());
        // dismissLoading runs first in the callback, so the indicator closes on both success and
        // failure.
        showLoading();
        AVUser.getCurrentUser().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException avException) {
                dismissLoading();
                if (avException == null) {
                    showSuccess("保存成功");
                } else {
                    showError("保存失败");
                }
            }
        });
    }
}
