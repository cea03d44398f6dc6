/*
 * Hosts the main tab screen, where three fragments share one frame and a tab click shows one
 * fragment and hides the one shown before. initData creates the fragments, adds all three to the
 * frame and shows only the home fragment. onClick first calls pushCreate, which blocks every tab
 * switch while the current user has no "shopId" and instead offers a dialog leading to
 * CreateShopActivity. Back key presses go through exit, which needs a second press within two
 * seconds to close the app.
 */
package com.braratra.Unity.view.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.braratra.Unity.R;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.view.activity.BaseActivity;
import com.braratra.Unity.view.fragment.SettingFragment;
import com.braratra.Unity.view.fragment.order.MainFragment;
import com.braratra.Unity.view.fragment.order.OrderFragment;

public class OMainActivity extends BaseActivity {


    /**
     * Static, so one flag is shared by all instances. The first back press sets it, and the
     * handler clears it two seconds later.
     */
    private static boolean isExit;
    /**
     * Index into fragments of the fragment now shown; it starts at 0, the home fragment.
     */
    private int currentIndex;
    private OrderFragment orderFragment;
    private MainFragment mainFragment;
    private SettingFragment settingFragment;
    /**
     * The array order fixes the tab indexes: 0 is home, 1 is orders and 2 is settings.
     */
    private Fragment[] fragments;

    @Override
    @OnClick({R.id.rb_recommend, R.id.rb_tong, R.id.rb_sign, R.id.rb_mine})
    public void onClick(View view) {
        super.onClick(view);
        if (pushCreate() == false) {
            // rb_recommend keeps the default 0. rb_sign and rb_mine both map to index 2, so they
            // show the same settings fragment under different titles.
            int nextIndex = 0;
            switch (view.getId()) {
                case R.id.rb_tong:
                    nextIndex = 1;
                    setNoBackTitle("点单");
                    break;
                case R.id.rb_sign:
                    nextIndex = 2;
                    setNoBackTitle("设置");
                    hideRightItem();
                    break;
                case R.id.rb_recommend:
                    setNoBackTitle("首页");
                    hideRightItem();
                    break;
                case R.id.rb_mine:
                    nextIndex = 2;
                    setNoBackTitle("我的");
                    hideRightItem();
                    break;
            }
            // Skipping an unchanged index stops the transaction from hiding the fragment it just
            // showed. For example, at index 1 a second tap on rb_tong only resets the title.
            if (nextIndex != currentIndex) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(fragments[nextIndex]).hide(fragments[currentIndex]);
                transaction.commit();
                currentIndex = nextIndex;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_omain;
    }

    @Override
    protected void initData() {
        currentIndex = 0;
        orderFragment = new OrderFragment();
        mainFragment = new MainFragment();
        settingFragment = new SettingFragment();
        fragments = new Fragment[]{mainFragment, orderFragment, settingFragment};
        // All three fragments stay attached to frame_layout, and later tab switches only change
        // which one is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!mainFragment.isAdded()) {
            transaction.add(R.id.frame_layout, mainFragment);
        }
        if (!orderFragment.isAdded()) {
            transaction.add(R.id.frame_layout, orderFragment);
        }
        if (!settingFragment.isAdded()) {
            transaction.add(R.id.frame_layout, settingFragment);
        }

        transaction.show(mainFragment).hide(orderFragment).hide(settingFragment);
        transaction.commit();

    }

    /**
     * Returns true and shows a dialog the user cannot cancel when the user's "shopId" is null, so
     * onClick does nothing further. Returns false once a shop is bound. The dialog's button opens
     * CreateShopActivity.
     */
    public boolean pushCreate() {
        if (AVUser.getCurrentUser().get("shopId") == null) {
            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您还未绑定店铺，请前往创建店铺").setPositiveButton("前往创建", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SkipUtil.getInstance(getActivity()).startNewActivity(CreateShopActivity.class);
                }
            }).setCancelable(false).create().show();
            return true;
        } else {
            return false;

        }
    }

    @Override
    protected void initView() {
        setNoBackTitle("首页");

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; exit() alone decides whether the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // On the first press the method sets the flag, shows a "press again to exit" toast and
        // schedules message 0 after 2000 ms to reset it. A second press before then finishes the
        // activity and ends the process with System.exit(0).
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }


    /**
     * Any message clears isExit; only exit() posts to this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
}
