/*
 * Walks a paying member from the main screen to the share card. The member_orders row makes the
 * entry visible, and Share2Activity writes a QR image named qr_* into its files directory and
 * shows it. Sharing to the moments option then yields an intent whose image is read back. Native
 * graphics mode gives real pixels, so the QR file can be decoded with ZXing and the card measured
 * with ImageIO.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.dornevex.hdt.ShareHelp.install;
import static com.dornevex.hdt.ShareHelp.sharedIntent;
import static com.dornevex.hdt.ShareHelp.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Share2ActivityTest extends ServerTest {

    @Test
    public void makesTheMiniProgramCardWithItsCodeAndSharesIt() throws Exception {
        // A VIP (a paid membership) finds the entry on the main screen in the session he logs in.
        server.store.table("member_orders").add(JSONObject.parseObject("{\"userid\":\"1\",\"status\":\"1\"}"));
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = main.findViewById(R.id.txt_begin_share);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        final Share2Activity activity = Robolectric.buildActivity(Share2Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final File dir = activity.getFilesDir();
        // Checking the length as well as existence keeps decode from reading a file that is still
        // empty.
        waitFor(() -> qrFile(dir) != null && qrFile(dir).length() > 0
                && ((ImageView) activity.findViewById(R.id.img_bg_code)).getDrawable() instanceof BitmapDrawable);
        // The code holds the mini program's start page with the logged-in user's id, 1, as
        // referrer.
        assertEquals("pages/index/index?referrer=1", decode(qrFile(dir)));

        activity.findViewById(R.id.txt_share).performClick();
        waitFor(() -> topDialog(activity) != null);
        install("com.tencent.mm");
        topDialog(activity).findViewById(R.id.txt_pyq).performClick();
        // A one-slot array lets the lambda hand back the intent it found, since a captured local
        // must be effectively final.
        final Intent[] shared = new Intent[1];
        waitFor(() -> (shared[0] = sharedIntent()) != null);
        Uri card = shared[0].getParcelableExtra(Intent.EXTRA_STREAM);
        BufferedImage image = ImageIO.read(new File(card.getPath()));
        // Compares the saved card's pixel width with the laid-out scroll view, so a cropped or
        // scaled card fails.
        assertEquals(activity.findViewById(R.id.scroll_view).getWidth(), image.getWidth());
    }

    private static File qrFile(File dir) {
        // Only names starting with "qr_" count; listFiles gives null when the directory cannot be
        // listed, and the first match wins if there are several.
        File[] files = dir.listFiles((d, name) -> name.startsWith("qr_"));
        return files == null || files.length == 0 ? null : files[0];
    }

    private static String decode(File file) throws Exception {
        BufferedImage image = ImageIO.read(file);
        // Pixels come out as packed ARGB ints in row order, with a stride equal to the width,
        // which is the layout RGBLuminanceSource expects.
        int[] rgb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // HybridBinarizer turns luminance into black and white before QRCodeReader reads it;
        // decode throws when no code is found, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), rgb)))).getText();
    }
}
