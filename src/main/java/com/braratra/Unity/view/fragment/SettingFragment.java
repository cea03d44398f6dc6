/*
 * Settings screen that shows the login state and cache size, and routes taps on its rows to other
 * screens or to confirmation dialogs. Every tap goes through onMyOnclick, which reads the
 * "isLogin" preference and, for rows that need an account, either opens the target activity or
 * shows a login prompt. setUser refreshes the name, the button label and the cache size on each
 * resume and whenever the fragment is shown again. It stores the size text in cacheStr for the
 * clear-cache dialog. Loading and result messages use the shared dialog from BaseFragment.
 */
package com.braratra.Unity.view.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.CustomDialog;
import com.braratra.Unity.model.util.DataCleanManager;
import com.braratra.Unity.model.util.PreferencesHelper;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.FeedbackActivity;
import com.braratra.Unity.view.activity.LoginActivity;
import com.braratra.Unity.view.activity.UserInfoActivity;
import com.braratra.Unity.view.activity.order.ChangePasswordActivity;
import com.braratra.Unity.view.activity.order.CreateShopActivity;

public class SettingFragment extends BaseFragment {
   @BindView(R.id.name_tv) TextView nameTV;
   @BindView(R.id.login_btn) Button loginBtn;
   @BindView(R.id.cache_tv)TextView cacheTV;

   /**
    * Last cache size text read by setUser; it is placed inside the clear-cache confirmation
    * message.
    */
   private String cacheStr;

   @Override
   protected void initView(View view) {

   }

   @Override
   protected int getLayout() {
      return R.layout.fragment_setting;
   }

   @Override
   protected void initListener() {

   }

   /**
    * The annotation binds this handler to all six rows; the login flag is read again on every tap,
    * so a logout takes effect at once.
    */
   @Override @OnClick({R.id.login_btn,R.id.user_layout,R.id.shop_layout,R.id.feed_layout,R.id.cache_layout,R.id.change_layout})
   protected void onMyOnclick(View v) {
      Boolean isLogin = PreferencesHelper.getIntance().getBoolean("isLogin");
      switch (v.getId()){
         case R.id.cache_layout:
            clearCache();
            break;
         case R.id.change_layout:
            if(isLogin) {
               SkipUtil.getInstance(getActivity()).startNewActivity(ChangePasswordActivity.class);
            } else {
               alertLogin();
            }
            break;
         // Feedback, like clearing the cache, opens without a login check.
         case R.id.feed_layout:
            SkipUtil.getInstance(getActivity()).startNewActivity(FeedbackActivity.class);
            break;
         // The same button logs out when logged in and opens login otherwise, matching the label
         // set in setUser.
         case R.id.login_btn:
            if(isLogin) {
               logout();
            } else {
               SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
            }
            break;
         case R.id.shop_layout:
            if(isLogin) {
               SkipUtil.getInstance(getActivity()).startNewActivity(CreateShopActivity.class);
            } else {
               alertLogin();
            }
            break;
         case R.id.user_layout:
            if(isLogin) {
               SkipUtil.getInstance(getActivity()).startNewActivity(UserInfoActivity.class);
            } else {
               alertLogin();
            }

            break;
      }
   }

   /**
    * Shown in place of account-only screens; the positive button opens the login activity, and the
    * negative button has no listener.
    */
   private void alertLogin() {
      new CustomDialog.Builder(getActivity())
            .setTitle("登录提醒")
            .setMessage("登录后可进行此操作，是否前往登录")
            .setPositionButton("前往登录", new DialogInterface.OnClickListener() {
               @Override public void onClick(DialogInterface dialog, int which) {
                  SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
               }
            })
            .setNegativeButton("取消", null)
            .create()
            .show();
   }

   private void clearCache() {
      new CustomDialog.Builder(getActivity())
            .setTitle("清除缓存")
            .setMessage("确认清除"+cacheStr+"缓存？")
            .setPositionButton("确认清除", new DialogInterface.OnClickListener() {
               @Override public void onClick(DialogInterface dialog, int which) {
                  showLoadingText("清理中");
                  // Clearing is delayed by 1500 ms behind a loading dialog; after that the loading
                  // dialog is dismissed, the success dialog is shown, the cache is deleted, and
                  // the label is reset to "0K", in that order.
                  new Handler().postDelayed(new Runnable() {
                     @Override public void run() {
                        dismissLoading();
                        showSuccess("清理成功");
                        DataCleanManager.clearAllCache(getContext());
                        cacheTV.setText("0K");
                     }
                  },1500);
               }
            })
            .setNegativeButton("取消", null)
            .create()
            .show();
   }

   private void logout() {
      new CustomDialog.Builder(getActivity())
            .setTitle("退出登录")
            .setMessage("退出登录后数据无法同步，确定退出登录?")
            .setPositionButton("退出登录", new DialogInterface.OnClickListener() {
               @Override public void onClick(DialogInterface dialog, int which) {
                  // The flag is cleared before leaving, so the login screen and any later check
                  // see the user as logged out; the hosting activity is then finished.
                  PreferencesHelper.getIntance().putBoolean("isLogin",false);
                  SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
                  getActivity().finish();
               }
            })
            .setNegativeButton("取消", null)
            .create()
            .show();
   }

   @Override protected void initData() {

   }

   /**
    * Fragments switched by hide and show do not get onResume, so the display is refreshed here
    * when the fragment is shown again.
    */
   @Override public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      if(!hidden){
         setUser();
      }
   }

   @Override public void onResume() {
      super.onResume();
      setUser();
   }

   private void setUser() {
      // When logged in, the displayed name is read from the current AVUser's "name" field and cast
      // to String.
      if(PreferencesHelper.getIntance().getBoolean("isLogin")){
         nameTV.setText((String) AVUser.getCurrentUser().get("name"));
         loginBtn.setText("退出登录");
      }else{
         nameTV.setText("登录后可同步数据");
         loginBtn.setText("登录/注册");
      }
      // A failure to read the cache size is only logged, which leaves the previous cacheTV text
      // and cacheStr unchanged.
      try {
         cacheStr = DataCleanManager.getTotalCacheSize(getContext());
         cacheTV.setText(cacheStr);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
