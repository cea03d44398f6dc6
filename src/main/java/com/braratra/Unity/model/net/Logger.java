/*
 * OkHttp interceptor logging each request's method and url and each response's code, url and body,
 * returning the response unchanged.
 */
package com.braratra.Unity.model.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class Logger implements Interceptor {
    private static final String TAG = "Logger";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "request: " + request.method() + " " + request.url());

        Response response = chain.proceed(request);
        // peekBody copies at most 1 MiB without consuming the body, so the caller still reads it
        // in full.
        String body = response.peekBody(1024 * 1024).string();
        Log.d(TAG, "response: " + response.code() + " " + response.request().url() + "\n" + body);
        return response;
    }
}
