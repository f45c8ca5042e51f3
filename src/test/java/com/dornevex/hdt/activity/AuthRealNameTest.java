/*
 * Drives the real-name form through Robolectric against the test server. Fields are typed in, and
 * the ID photos are fed back through the picker result as temporary PNG files. Each submit is
 * judged by its toast, or by the approves row and uploaded files the server stored. tap drains the
 * main looper before every click, and shown reads back a photo's colour so waitFor can tell when a
 * picked image is on screen. The same name, ID number and account are then read back from the
 * result screen, drawn at a small screen size.
 */
package com.dornevex.hdt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-name check: the form shows and uploads both ID photos and submits; the result screen shows it back. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthRealNameTest extends ServerTest {

    /** Clicks a view once the clicks before it are done (the binders take one click at a time). */
    static void tap(View view) {
        // Draining the main looper first lets any work queued by the previous click finish before
        // this click lands.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Picks an image with these bytes in the picker that clicking the view opens. */
    static void pick(Activity activity, int id, byte[] image) throws Exception {
        click(activity, id);
        // The click must have started an activity for result; its request intent is what the faked
        // result is matched against.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picked image has to exist as a real file, because the result carries only a file URI
        // pointing at it.
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), image);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A picked photo: a PNG of one colour. */
    static byte[] png(int rgb) throws Exception {
        // 16 by 16 is plenty: shown scales whatever is drawn down to 8 by 8 and samples one pixel.
        // The assertions rebuild the same PNG later and compare bytes, so they rely on equal input
        // giving equal output.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The colour in the middle of what the image view shows, or 0 while it shows nothing. */
    static int shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // No drawable means nothing picked yet; returning 0 keeps waitFor polling.
        if (drawable == null) {
            return 0;
        }
        // For a picked png(0x00ff00), the centre pixel reads 0xff00ff00, and masking off the alpha
        // gives 0x00ff00, the colour that was passed in.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4) & 0xffffff;
    }

    @Test
    public void submitsTheCheckAndShowsItBack() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthRealNameActivity.class).putExtra("status", "");
        AuthRealNameActivity form = Robolectric.buildActivity(AuthRealNameActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        // Gender is set by a click rather than text; the result screen later shows txt_male as
        // visible.
        click(form, R.id.txt_male);
        ((EditText) form.findViewById(R.id.et_card_no)).setText("11010119900307123X");
        ((EditText) form.findViewById(R.id.et_pay_account)).setText("13800000000");
        pick(form, R.id.iv_z_frame, png(0x00ff00));
        // The picked photo may appear only after the looper runs, so the test waits for its colour
        // before submitting.
        waitFor(() -> shown(form.findViewById(R.id.iv_z)) == 0x00ff00);
        // Only the front photo is set, so submit is refused with the toast naming the missing
        // reverse-side photo.
        click(form, R.id.submit_btn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择上传身份证反面照", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.iv_f_frame, png(0x0000ff));
        waitFor(() -> shown(form.findViewById(R.id.iv_f)) == 0x0000ff);
        click(form, R.id.submit_btn);
        // With both photos set, the form submits and finishes itself with RESULT_OK.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JSONObject approve = server.store.find("approves", "userid", "1");
        assertEquals("0", approve.getString("status"));
        assertEquals("13800000000", approve.getString("z_pay_no"));
        // Each upload must match its picked PNG byte for byte.
        assertArrayEquals(png(0x00ff00), server.files.get(approve.getString("z_img")));
        assertArrayEquals(png(0x0000ff), server.files.get(approve.getString("f_img")));

        // At 360 by 640 dp, the pay-account field must still fit on screen in full.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        intent = new Intent(RuntimeEnvironment.getApplication(), AuthRealNameSuccess.class).putExtra("status", "0");
        AuthRealNameSuccess shown = Robolectric.buildActivity(AuthRealNameSuccess.class, intent).setup().get();
        TextView name = shown.findViewById(R.id.et_name);
        // The result screen fills its fields only after loading, so the name is awaited before any
        // field is compared.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("11010119900307123X", ((TextView) shown.findViewById(R.id.et_card_no)).getText().toString());
        assertEquals("13800000000", ((TextView) shown.findViewById(R.id.et_pay_account)).getText().toString());
        View pay = shown.findViewById(R.id.et_pay_account);
        Rect seen = new Rect();
        // getGlobalVisibleRect is true if any part shows; matching heights means no part of the
        // field is clipped.
        assertTrue(pay.getGlobalVisibleRect(seen) && seen.height() == pay.getHeight());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.txt_male).getVisibility());
        assertEquals("正在审核中...", ((TextView) shown.findViewById(R.id.txt_smrz_success_zm)).getText().toString());
    }
}
