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
import java.util.Map;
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

    @After
    public void stopServer() throws Exception {
        // A request still on its way when a test ends would answer into the next test (the toast
        // of a request the stopped server broke off): the app's threads end against this server
        // first, and what they post to the main looper is dropped with it.
        long end = System.currentTimeMillis() + 10000;
        while (appThreadRunning() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        server.stop();
    }

    /** Whether another thread runs the app's code (a request, a download, a payment). */
    private static boolean appThreadRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.dornevex.hdt.")) {
                    return true;
                }
            }
        }
        return false;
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
