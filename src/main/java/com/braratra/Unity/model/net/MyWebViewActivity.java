/*
 * Shows the page from the "url" extra in a WebView with JavaScript enabled; back presses step
 * through the page history before closing the screen.
 */
package com.braratra.Unity.model.net;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braratra.Unity.R;

public class MyWebViewActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 页面内的链接继续在本WebView中打开
        webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        // Without the extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released together
        // with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
