/*
 * Drives the customer-service screen and the screens it starts, logging in before each test. The
 * feedback test checks that input is validated before anything reaches the store. The rules test
 * loads the page the WebView was pointed at and checks the store's text in it, then removes a text
 * to get the empty case. The chat test checks the toast and a value the screen saves in shared
 * preferences.
 */
package com.dornevex.hdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feedback box, the rules pages and the chat button of the customer-service screen. */
public class ServiceTest extends ServerTest {

    /**
     * Runs before each test, so the feedback stored below belongs to user 1.
     */
    @Before
    public void logIn() throws Exception {
        login();
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneIsStopped() throws Exception {
        CoustomServerActivity service = Robolectric.setupActivity(CoustomServerActivity.class);
        service.findViewById(R.id.terrace_advise_relative).performClick();
        Intent intent = shadowOf(service).getNextStartedActivity();
        final TarreceAdviceActivity advice = Robolectric.buildActivity(TarreceAdviceActivity.class, intent).setup().get();

        // An empty box is refused before any request: the toast is checked with no wait, and the
        // opinions table stays empty.
        advice.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入要提交的建议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("opinions").isEmpty());
        // Runs whatever is queued on the main thread before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) advice.findViewById(R.id.edit_advice)).setText("希望增加夜间模式");
        // The counter shows the typed length against a limit of 1000, which is 8 for the eight
        // characters typed.
        assertEquals("8/1000", ((TextView) advice.findViewById(R.id.text_size)).getText().toString());
        advice.findViewById(R.id.submit_btn).performClick();
        // The screen closes once the feedback is stored, so the store is read only after that.
        waitFor(advice::isFinishing);
        assertEquals("希望增加夜间模式", server.store.find("opinions", "userid", "1").getString("content"));
    }

    @Test
    public void theRulesPageShowsTheRulesText() throws Exception {
        CoustomServerActivity service = Robolectric.setupActivity(CoustomServerActivity.class);
        service.findViewById(R.id.terrace_rule_relative).performClick();
        Intent intent = shadowOf(service).getNextStartedActivity();
        TarreceRulerActivity rules = Robolectric.buildActivity(TarreceRulerActivity.class, intent).setup().get();
        assertEquals("平台规则", ((TextView) rules.findViewById(R.id.txt_title)).getText().toString());
        final WebView web = rules.findViewById(R.id.turnPan_webview);
        // The page URL is set after the text arrives from the server, so the wait polls until a
        // URL has been loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            // The \A delimiter makes next() return the whole stream as one string.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The second line of the stored rule text must appear in the page served.
            assertTrue(page.contains(server.store.texts.getString("gll_rule_2").split("\n")[1]));
        }

        // With that text removed, the common-questions page has nothing to show, and says so with
        // a toast.
        server.store.texts.remove("gll_rule_1");
        service.findViewById(R.id.common_question_relative).performClick();
        Robolectric.buildActivity(TarreceRulerActivity.class, shadowOf(service).getNextStartedActivity()).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChatButtonReachesTheChatService() throws Exception {
        CoustomServerActivity service = Robolectric.setupActivity(CoustomServerActivity.class);
        service.findViewById(R.id.relative_cs_one).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("在线客服暂时无法连接，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The click also stores a non-empty image URL under "ImageUrl" in the "image" preferences.
        assertFalse(service.getSharedPreferences("image", Context.MODE_PRIVATE).getString("ImageUrl", "").isEmpty());
    }
}
