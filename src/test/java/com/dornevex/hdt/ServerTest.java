package com.dornevex.hdt;

import android.os.Looper;

import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh API server stand-in on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        server.start();
        AppConfig.SERVER = "http://127.0.0.1:" + server.port();
        // ButterKnife's click debounce opens again through a runnable posted on the main looper; a
        // test that ends right after a click leaves it shut for the next test, so each test opens it.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets the requests still under way finish first, so that none reaches the next test. */
    @After
    public void stopServer() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("HttpModeBase".equals(thread.getName())) {
                thread.join(30000);
            }
        }
        server.stop();
    }

    /** Logs the demo user in through the server, and keeps the login as LoginActivity does. */
    protected JSONObject login() throws Exception {
        JSONObject reply = new JSONObject(server.answer(UrlUtils.login(2, "", "", "13800000000", "123456", "").toString()));
        JSONObject user = reply.getJSONObject("result");
        LoginUtil.setLoginState(true);
        for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
            String key = keys.next();
            LoginUtil.setInfo(key, user.optString(key));
        }
        return user;
    }

    /** Runs the main looper until the condition holds, as the app waits for the server's reply. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
