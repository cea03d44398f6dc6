/*
 * Robolectric tests of where the splash screen leads. Before each test, a local switch server
 * answering from stubs/host/switch.json starts and RetrofitUtils.SWITCH_URL is pointed at it;
 * after each test it shuts down. Each test launches WelcomeActivity, waits for it to finish and
 * compares the next started activity's class name, with nobody logged in, with a logged-in user,
 * and with the server already down.
 */
package com.braratra.Unity;

import static com.braratra.Unity.TestSupport.loggedInUser;
import static com.braratra.Unity.TestSupport.nextStartedName;
import static com.braratra.Unity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.braratra.Unity.host.SwitchServer;
import com.braratra.Unity.model.net.RetrofitUtils;
import com.braratra.Unity.view.activity.LoginActivity;
import com.braratra.Unity.view.activity.WelcomeActivity;
import com.braratra.Unity.view.activity.order.OMainActivity;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private SwitchServer server;

    @Before
    public void startSwitchServer() throws Exception {
        // With a null download folder, only the switch path is answered, and every other path gets
        // 404.
        server = new SwitchServer(new File("stubs/host/switch.json"), null);
        server.start();
        // The server binds a port picked at start(), so the URL can only be read after start().
        RetrofitUtils.SWITCH_URL = server.switchUrl();
    }

    @After
    public void stopSwitchServer() throws Exception {
        server.shutdown();
    }

    private String splashGoesTo() throws Exception {
        final WelcomeActivity activity = TestSupport.launch(WelcomeActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        return nextStartedName();
    }

    @Test
    public void splashGoesToLoginWhenNobodyIsLoggedIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void splashGoesToMainWhenLoggedIn() throws Exception {
        loggedInUser("13800000001", "secret", "小馆");
        assertEquals(OMainActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void unreachableSwitchServerShowsErrorAndGoesOn() throws Exception {
        // Stopping the server before launch makes the switch request fail, but the splash is still
        // expected to go on to login and show the error toast.
        server.shutdown();
        assertEquals(LoginActivity.class.getName(), splashGoesTo());
        assertEquals("请求错误", ShadowToast.getTextOfLatestToast());
    }
}
