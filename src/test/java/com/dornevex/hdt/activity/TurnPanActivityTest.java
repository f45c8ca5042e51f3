/*
 * Logs in, opens the main screen and waits for the coupon pop-up that carries the turnpan button,
 * then clicks that button. It builds the next activity from the intent the main screen started and
 * checks its title. It then fetches the URL the web view last loaded over a real connection and
 * asserts that the returned HTML names the demo user and the coupon.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TurnPanActivityTest extends ServerTest {

    @Test
    public void theCouponPopUpOpensTheLotteryPageForTheUser() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MainActivityTest.dialog(main, R.id.turnpan_btn) != null);
        MainActivityTest.dialog(main, R.id.turnpan_btn).findViewById(R.id.turnpan_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        TurnPanActivity activity = Robolectric.buildActivity(TurnPanActivity.class, intent).setup().get();
        assertEquals("幸运大转盘", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        WebView web = activity.findViewById(R.id.turnPan_webview);
        InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // stream as one string.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        assertTrue(html.contains("演示用户"));
        assertTrue(html.contains("品牌折扣券"));
    }
}
