/*
 * Builds a Retrofit client for a caller-chosen base URL: each one gets its own OkHttp client,
 * RxJava2 call adapters and Gson conversion, and getRetrofit() exposes it for creating service
 * interfaces.
 */
package com.braratra.Unity.model.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    /**
     * Candidate base URLs for getInstance; Retrofit requires a base URL to end in '/', as each of
     * these does.
     */
    public static String BASE_URL = "http://v.juhe.cn/jztk/";
    public static String SWITCH_URL = "https://app-config.example/web/user/getAppMsg/";
    public static String SWITCJ_51_URL = "http://switch-api.example/api/";

    private static volatile RetrofitUtils instance;
    private final Retrofit retrofit;

    private static OkHttpClient getOkHttpClient() {
        // Only connecting is capped at 5000 ms; read and write timeouts keep OkHttp's defaults.
        return new OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .addInterceptor(new Logger())
            .build();
    }

    private RetrofitUtils(String url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {

        return retrofit;
    }

    // Builds a fresh instance for the given base URL on every call
    public static RetrofitUtils getInstance(String url) {
        // The static field is overwritten each time, so it holds only the latest instance.
        instance = new RetrofitUtils(url);
        return instance;
    }
}
