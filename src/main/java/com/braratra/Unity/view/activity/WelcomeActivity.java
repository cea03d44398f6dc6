/*
 * Start screen that asks a remote switch service where to go next. When a network is available,
 * initData fetches a ResultEntity through Retrofit on the io scheduler and handles it on the main
 * thread. With status 0, a vs of "4" opens MyWebViewActivity with url and "5" opens DownActivity
 * with ud. Any other result goes to pushToMain, which also runs when there is no network or the
 * request fails. pushToMain opens OMainActivity or LoginActivity according to the isLogin flag
 * that RegisterActivity sets, and every exit path finishes this activity.
 */
package com.braratra.Unity.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.ResultEntity;
import com.braratra.Unity.model.entity.SwitchEntity;
import com.braratra.Unity.model.net.DownActivity;
import com.braratra.Unity.model.net.FoodService;
import com.braratra.Unity.model.net.MyWebViewActivity;
import com.braratra.Unity.model.net.RetrofitUtils;
import com.braratra.Unity.model.util.PreferencesHelper;
import com.braratra.Unity.model.util.SkipUtil;
import com.braratra.Unity.model.util.Tools;
import com.braratra.Unity.view.activity.order.OMainActivity;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

public class WelcomeActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {

        hideNaviView();

    }

    @Override
    protected void initData() {
        // All routing starts here, so the screen stays only until the request answers or fails.
        getDataBy51();
    }

    @Override
    protected void initListener() {

    }

    /**
     * With no ids, the binding attaches this handler to the root view, and the empty body makes
     * taps do nothing.
     */
    @OnClick
    public void onViewClicked(View view) {

    }

    private void getDataBy51() {
        // Without a network, the request is skipped and the user is routed at once after an error
        // toast.
        if (Tools.checkNetworkCanble(getActivity())){
            Retrofit retrofit = RetrofitUtils.getInstance(RetrofitUtils.SWITCH_URL).getRetrofit();
            FoodService service = retrofit.create(FoodService.class);
            Observable<ResultEntity> observable = service.getSwitch();
            // The request runs on an io thread, and results return on the main thread, where
            // toasts and activity starts take place.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.d("result", "onSubscribe: " + d);
                        }

                        @Override
                        public void onNext(ResultEntity result) {
                            // A non-zero status skips parsing and goes straight to pushToMain.
                            if (result.getStatus() == 0) {
                                // The payload is a JSON string inside the result, parsed a second
                                // time with Gson into SwitchEntity.
                                SwitchEntity switchEntity = new Gson().fromJson(result.getStringResult(), SwitchEntity.class);
                                // This is an exact string comparison: only "4" or "5" leave this
                                // screen for a page other than the main or login one.
                                if (switchEntity.getVs().equals("4")) {
                                    Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                                    intent.putExtra("url", switchEntity.getUrl());
                                    startActivity(intent);
                                    finish();

                                }else if (switchEntity.getVs().equals("5")) {
                                    Intent intent = new Intent(getContext(), DownActivity.class);
                                    intent.putExtra("url", switchEntity.getUd());
                                    startActivity(intent);
                                    finish();

                                } else {
                                    pushToMain();
                                }
                            } else {
                                pushToMain();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request still routes the user through pushToMain, after a
                            // long toast.
                            Toast.makeText(getContext(), "请求错误", Toast.LENGTH_LONG).show();
                            pushToMain();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else{
            Toast.makeText(getContext(), "请求错误", Toast.LENGTH_LONG).show();
            pushToMain();
        }


    }

    /**
     * Both branches finish this activity, so Back does not return to the start screen.
     */
    public void pushToMain() {
        // Only a stored true sends the user to OMainActivity; any other value leads to
        // LoginActivity.
        if (PreferencesHelper.getIntance().getBoolean("isLogin")) {
            SkipUtil.getInstance(getActivity()).startNewActivity(OMainActivity.class);
            finish();
        } else {
            SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
            finish();
        }
    }
}
