/*
 * Checks that FxRuleActivity loads its text from the server through three outcomes: the text is
 * held, the server refuses, or no server answers. Each test differs only in the store or server
 * state set before the screen is opened.
 */
package com.dornevex.hdt.activity;

import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FxRuleActivityTest extends ServerTest {

    @Test
    public void showsTheRulesTheServerHolds() throws Exception {
        // The rule text is read from the store's texts map under "fx_rule", so putting it there
        // decides what the screen shows.
        server.store.texts.put("fx_rule", "规则一");
        FxRuleActivity activity = Robolectric.setupActivity(FxRuleActivity.class);
        final TextView text = activity.findViewById(R.id.text_rule);
        waitFor(() -> text.getText().length() > 0);
        assertEquals("规则一", text.getText().toString());
        assertEquals("分销规则", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void showsTheServersMessageWhenRefused() throws Exception {
        // With no text stored, the server refuses, and the screen shows the server's own message
        // as a toast instead of filling the view.
        server.store.texts.remove("fx_rule");
        Robolectric.setupActivity(FxRuleActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tellsTheUserWhenNoServerAnswers() throws Exception {
        // Stopping the server makes the request fail, and the test checks only for the network
        // word in the toast rather than its whole text.
        server.stop();
        Robolectric.setupActivity(FxRuleActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("网络"));
    }
}
