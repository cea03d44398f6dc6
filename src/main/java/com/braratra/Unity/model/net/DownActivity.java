/*
 * Downloads the file named by the "url" extra on a worker thread, shows whole-percent progress and
 * hands the file to the system installer through a FileProvider uri. Every view change made from
 * the worker goes through runOnUiThread, since views may only be touched on the UI thread. An
 * empty extra or any exception ends in downFailed.
 */
package com.braratra.Unity.model.net;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braratra.Unity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private TextView progressTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down);
        progressBar = findViewById(R.id.progress_bar);
        progressTV = findViewById(R.id.progress_tv);

        final String url = getIntent().getStringExtra("url");
        // An empty or missing extra fails at once; onCreate runs on the UI thread, so downFailed
        // may touch views directly.
        if (TextUtils.isEmpty(url)) {
            downFailed();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }).start();
    }

    private void download(String url) {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is the fallback.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        String name = Uri.parse(url).getLastPathSegment();
        // A path ending in /shop.apk saves as shop.apk; a url with no path segment falls back to
        // app.apk.
        if (TextUtils.isEmpty(name)) {
            name = "app.apk";
        }
        final File file = new File(dir, name);

        try {
            Request request = new Request.Builder().url(url).build();
            Response response = new OkHttpClient().newCall(request).execute();
            ResponseBody body = response.body();
            // Closing before throwing releases the connection; the IOException is handled by the
            // catch below like any other failure.
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; progress then stays unchanged
            // until the final 100.
            long total = body.contentLength();
            long current = 0;
            int lastPercent = -1;
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    if (total > 0) {
                        // current is a long, so current * 100 does not overflow for large files:
                        // 50,000 of 200,000 bytes gives 25. Only changes of the whole percent are
                        // posted, at most 101 updates.
                        int percent = (int) (current * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            showProgress(percent);
                        }
                    }
                }
            } finally {
                out.close();
                response.close();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(100);
                    install(file);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downFailed();
                }
            });
        }
    }

    /**
     * Callable from the worker thread, because the view changes are posted to the UI thread.
     */
    private void showProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                progressTV.setText("下载中 " + percent + "%");
            }
        });
    }

    // 交给系统安装器安装
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // is configured for the file's directory.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void downFailed() {
        progressTV.setText("下载失败");
        Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
    }
}
