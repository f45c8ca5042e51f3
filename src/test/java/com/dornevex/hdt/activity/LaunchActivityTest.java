/*
 * Checks the launch path. LaunchActivity waits one second and then opens the start screen, the
 * login screen or MainActivity, depending on the first-run flag and the stored login. MainActivity
 * counts down a splash advert until the user skips it. The first-run flag lives in the "data"
 * preferences, so tests that need a later run set or clear it first. launch() steps the main
 * looper past the delay and returns the screen that was opened.
 */
package com.dornevex.hdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.bean.LoginAdvertisBean;
import com.dornevex.hdt.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the first run, and the splash advert.
 */
public class LaunchActivityTest extends ServerTest {

    /** Starts the launcher and lets its one-second delay pass; answers the screen it opened. */
    private Intent launch() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the paused main looper by the one-second delay, so the delayed step runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A stored login is checked with the server first, so the screen may open only after that
        // reply, or a toast may come instead; either one ends the wait.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theFirstRunShowsTheStartScreenOnceThenTheLogin() throws Exception {
        Intent next = launch();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        start.findViewById(R.id.txt_start).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Leaving the start screen for login also finishes it, so back does not return to it.
        assertTrue(start.isFinishing());
        // Pressing start writes isFirst as false; reading it with a default of true proves a value
        // was stored.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("isFirst", true));

        // A second launch in the same test reads the stored flag and goes straight to login.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aStoredLoginGetsTheAdvertAndTheSplashCountsDownUntilSkipped() throws Exception {
        // Marks the first run as done, so the launch goes on to check the stored login instead of
        // opening the start screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        login();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The advert fetched during launch is handed to MainActivity in the intent as a
        // serializable extra.
        LoginAdvertisBean advert = (LoginAdvertisBean) next.getSerializableExtra("LoginAdvertisBean");
        assertEquals("advert/login.png", advert.getSrc_login_img());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View splash = main.findViewById(R.id.Realtive_image);
        TextView skip = main.findViewById(R.id.txt_jump);
        assertEquals(View.VISIBLE, splash.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1.1 seconds the countdown has ticked once, so the skip label shows one second less
        // than it started with.
        assertEquals("跳过(2)", skip.getText().toString());
        skip.performClick();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void aStoredLoginWhoseTokenIsNoLongerValidSaysSoAndOpensTheLogin() throws Exception {
        login();
        // Replaces the stored token, so the server no longer accepts it.
        LoginUtil.setInfo("token", "stale");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheSplashOpensNothingAfterIt() throws Exception {
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Leaving before the one-second delay ends must cancel the delayed step, so idling past it
        // starts nothing.
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(first).getNextStartedActivity());

        // Left while the advert request is out: its reply opens nothing either.
        login();
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        second.onBackPressed();
        // Polls in real time, for up to ten seconds, until the advert reply posts work to the main
        // looper, then runs that work. The check then covers the reply itself and not only the
        // delay.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
