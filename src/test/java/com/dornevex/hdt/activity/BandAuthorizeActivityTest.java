/*
 * Opens the licence screen with brand 1's stored image path and waits for the picture to load as a
 * bitmap. It then checks that tapping the picture starts a view intent at the full image address
 * AppConfig builds from that path.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.base.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BandAuthorizeActivityTest extends ServerTest {

    @Test
    public void showsTheBrandsLicenceAndOpensItInThePreview() throws Exception {
        String licence = server.store.find("brands", "bid", "1").getString("image_url");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BandAuthorizeActivity.class)
                .putExtra("image_url", licence);
        BandAuthorizeActivity activity = Robolectric.buildActivity(BandAuthorizeActivity.class, intent).setup().get();
        assertEquals("查看授权书", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        final ImageView image = activity.findViewById(R.id.image);
        // The image arrives from the server later, so the test waits until the view holds a
        // BitmapDrawable.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

        image.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        // The preview receives the full path from AppConfig.getImagePath, not the raw stored
        // value.
        assertEquals(AppConfig.getImagePath(licence), preview.getDataString());
    }
}
