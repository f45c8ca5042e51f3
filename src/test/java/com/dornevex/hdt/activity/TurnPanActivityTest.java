package com.dornevex.hdt.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TurnPanActivityTest extends ServerTest {

    @Test
    public void opensTheLotteryPageItIsGivenForTheUser() throws Exception {
        JSONObject user = login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnPanActivity.class);
        intent.putExtra("titel", "锦鲤大礼包");
        intent.putExtra("imageurl", "http://127.0.0.1:" + server.port() + "/lottery");
        TurnPanActivity activity = Robolectric.buildActivity(TurnPanActivity.class, intent).setup().get();
        assertEquals("锦鲤大礼包", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        WebView web = activity.findViewById(R.id.turnPan_webview);
        assertEquals("http://127.0.0.1:" + server.port() + "/lottery?userid=1&token=" + user.getString("token"),
                shadowOf(web).getLastLoadedUrl());
    }
}
