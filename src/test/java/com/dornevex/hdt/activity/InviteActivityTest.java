/*
 * Checks InviteActivity, which shows the logged-in user's invite code as text and as a QR image
 * and shares both. The shared QR image file is read back with ImageIO and decoded with ZXing, so
 * the test checks what the image encodes and not only that a file exists.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InviteActivityTest extends ServerTest {

    @Test
    public void showsTheUsersCodeAsTextAndQrImageAndSharesIt() throws Exception {
        login();
        InviteActivity activity = Robolectric.setupActivity(InviteActivity.class);
        final ImageView qr = activity.findViewById(R.id.iv_code);
        // The QR drawable is set only after the user's data has arrived, so its presence marks the
        // screen as filled.
        waitFor(() -> qr.getDrawable() != null);
        assertEquals("邀请码：HD0001", ((TextView) activity.findViewById(R.id.txt_invite_code)).getText().toString());
        assertEquals("演示用户", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());

        // Inviting shares the code's text and its QR image file.
        activity.findViewById(R.id.txt_invite).performClick();
        // The share may be started after some work off the main thread, so the test waits for the
        // chooser intent instead of reading it right after the click.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity is a chooser, and the share intent itself is carried as its
        // EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请码：HD0001", shared.getStringExtra(Intent.EXTRA_TEXT));
        BufferedImage image = ImageIO.read(new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
        // Copies the image's ARGB pixels row by row, with the scan width equal to the image width,
        // into the form RGBLuminanceSource takes.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // The decoded text is the bare code, without the label that prefixes it in the shared
        // text.
        assertEquals("HD0001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
    }
}
