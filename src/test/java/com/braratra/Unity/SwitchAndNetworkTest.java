package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.loggedInUser;
import static com.braratra.Unity.TestSupport.nextStarted;
import static com.braratra.Unity.TestSupport.nextStartedName;
import static com.braratra.Unity.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braratra.Unity.host.SwitchServer;
import com.braratra.Unity.model.entity.ResultEntity;
import com.braratra.Unity.model.net.DownActivity;
import com.braratra.Unity.model.net.FoodService;
import com.braratra.Unity.model.net.MyWebViewActivity;
import com.braratra.Unity.model.net.RetrofitUtils;
import com.braratra.Unity.view.activity.LoginActivity;
import com.braratra.Unity.view.activity.WelcomeActivity;
import com.braratra.Unity.view.activity.order.OMainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SwitchAndNetworkTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SwitchServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /** Starts the switch server answering this JSON and serving the files of the download folder. */
    private void switchAnswers(String json, File downloadDir) throws Exception {
        File config = temp.newFile();
        Files.write(config.toPath(), json.getBytes("UTF-8"));
        server = new SwitchServer(config, downloadDir);
        server.start();
        RetrofitUtils.SWITCH_URL = server.switchUrl();
    }

    /** Launches the splash and returns the activity it started once it closed. */
    private Intent splashGoesTo() throws Exception {
        final WelcomeActivity activity = TestSupport.launch(WelcomeActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        return nextStarted();
    }

    private void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void vs4OpensTheWebPageOfTheAnswer() throws Exception {
        switchAnswers("{\"status\":0,\"result\":{\"vs\":\"4\",\"url\":\"${server}/page.html\",\"ud\":\"\"}}", null);
        Intent intent = splashGoesTo();
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = server.baseUrl() + "/page.html";
        assertEquals(url, intent.getStringExtra("url"));
        MyWebViewActivity web = TestSupport.launch(MyWebViewActivity.class, intent);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void vs5DownloadsTheFileAndHandsItToTheInstaller() throws Exception {
        File downloads = temp.newFolder();
        byte[] apk = new byte[50000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        Files.write(new File(downloads, "app.apk").toPath(), apk);
        switchAnswers("{\"status\":0,\"result\":{\"vs\":\"5\",\"url\":\"\",\"ud\":\"${server}/download/app.apk\"}}", downloads);
        Intent intent = splashGoesTo();
        assertEquals(DownActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/download/app.apk", intent.getStringExtra("url"));

        final DownActivity down = TestSupport.launch(DownActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ProgressBar) down.findViewById(R.id.progress_bar)).getProgress() == 100;
            }
        });
        assertEquals("下载中 100%", ((TextView) down.findViewById(R.id.progress_tv)).getText().toString());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(install.getData()).readAllBytes());
    }

    @Test
    public void failedDownloadsSayDownloadFailed() throws Exception {
        switchAnswers("{}", temp.newFolder());
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), DownActivity.class)
                .putExtra("url", server.baseUrl() + "/download/none.apk");
        final DownActivity down = TestSupport.launch(DownActivity.class, missing);
        waitForToast("下载失败");
        assertEquals("下载失败", ((TextView) down.findViewById(R.id.progress_tv)).getText().toString());
        assertNull(nextStartedName());

        ShadowToast.reset();
        DownActivity noUrl = TestSupport.launch(DownActivity.class);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals("下载失败", ((TextView) noUrl.findViewById(R.id.progress_tv)).getText().toString());
    }

    @Test
    public void otherStatusGoesOnToLoginOrMain() throws Exception {
        switchAnswers("{\"status\":1,\"result\":{\"vs\":\"4\",\"url\":\"${server}/page.html\"}}", null);
        assertEquals(LoginActivity.class.getName(), splashGoesTo().getComponent().getClassName());
        loggedInUser("13800000031", "secret", "小馆");
        assertEquals(OMainActivity.class.getName(), splashGoesTo().getComponent().getClassName());
    }

    @Test
    public void noNetworkOrABadAnswerShowsRequestErrorAndGoesOn() throws Exception {
        switchAnswers("not json", null);
        assertEquals(LoginActivity.class.getName(), splashGoesTo().getComponent().getClassName());
        assertEquals("请求错误", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        WelcomeActivity activity = TestSupport.launch(WelcomeActivity.class);
        assertEquals("请求错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStartedName());
    }

    @Test
    public void foodServiceCallsReachTheBaseUrlWithTheirQueries() throws Exception {
        MockWebServer api = new MockWebServer();
        for (int i = 0; i < 5; i++) {
            api.enqueue(new MockResponse().setBody("{\"status\":0,\"result\":{\"n\":" + i + "}}"));
        }
        api.enqueue(new MockResponse().setResponseCode(500));
        api.start();
        try {
            FoodService service = RetrofitUtils.getInstance(api.url("/cook/").toString()).getRetrofit()
                    .create(FoodService.class);
            ResultEntity result = service.getCardData(1, "c1", "rand").blockingFirst();
            assertEquals(0, result.getStatus());
            assertEquals("{\"n\":0}", result.getStringResult());
            assertEquals("/cook/query?subject=1&model=c1&testType=rand", api.takeRequest().getPath());
            assertEquals("{\"n\":1}", service.getData(2, 0, 10).blockingFirst().getStringResult());
            assertEquals("/cook/index?cid=2&pn=0&rn=10", api.takeRequest().getPath());
            service.searchData("鱼", 1, 20).blockingFirst();
            RecordedRequest search = api.takeRequest();
            assertEquals("/cook/query.php", search.getRequestUrl().encodedPath());
            assertEquals("鱼", search.getRequestUrl().queryParameter("menu"));
            assertEquals("1", search.getRequestUrl().queryParameter("pn"));
            assertEquals("20", search.getRequestUrl().queryParameter("rn"));
            service.getCategory().blockingFirst();
            assertEquals("/cook/category", api.takeRequest().getPath());
            assertEquals("{\"n\":4}", service.getFoodById(7).blockingFirst().getStringResult());
            assertEquals("/cook/queryid?id=7", api.takeRequest().getPath());
            assertTrue(TestSupport.last(ShadowLog.getLogsForTag("Logger")).msg.contains("{\"status\":0,\"result\":{\"n\":4}}"));

            try {
                service.getCategory().blockingFirst();
                assertTrue("a 500 answer must fail", false);
            } catch (Exception e) {
                assertTrue(e.getMessage().contains("500"));
            }
        } finally {
            api.shutdown();
        }
    }
}
