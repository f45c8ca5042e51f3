/*
 * Drives the settings screen against `server` from ServerTest. Each test logs in, builds
 * SettingActivity with Robolectric, taps a row, then checks the screen, any toast or started
 * intent, and the rows in `server.store`. Pop-up choices go through ShoppingCartFragmentTest.tap
 * and MainActivityTest.dialog. An intent the screen fires is replayed by building the next
 * activity from it. Values loaded from the server are checked through waitFor rather than read
 * once.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.fragment.ShoppingCartFragmentTest;
import com.dornevex.hdt.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings: mark-up, pay password, cache, web pages, version, logging out.
 */
public class SettingActivityTest extends ServerTest {

    /**
     * Set by each test; click and text always act on whichever activity was built last.
     */
    private SettingActivity activity;

    private void click(int id) {
        // Runs queued main-looper work first, so posted handlers and view updates settle before
        // the click lands.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savesTheMarkUp() throws Exception {
        login();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The label fills in from the server's answer, so it is polled; the seed user starts with
        // no mark-up.
        waitFor(() -> "不加价".equals(text(R.id.txt_add_price)));
        assertEquals("未设置", text(R.id.txt_set_pay_pwd));

        click(R.id.rl_add_price);
        ShoppingCartFragmentTest.tap("自定义加价金额");
        waitFor(() -> MainActivityTest.dialog(activity, R.id.et_price) != null);
        View popup = MainActivityTest.dialog(activity, R.id.et_price);
        // Pressing OK with the field empty is refused with the "输入金额" toast, and the same pop-up
        // is then reused for the real entry.
        popup.findViewById(R.id.ok).performClick();
        assertEquals("输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.et_price)).setText("5");
        popup.findViewById(R.id.ok).performClick();
        // Entering 5 is shown as "加价5.00元" and saved with two decimals, both in the user's server
        // row and in the cached login info.
        waitFor(() -> "加价5.00元".equals(text(R.id.txt_add_price)));
        assertEquals("5.00", server.store.find("users", "userid", "1").getString("raise_price"));
        assertEquals("5.00", LoginUtil.getInfo("raise_price"));

        click(R.id.rl_add_price);
        ShoppingCartFragmentTest.tap("不加价");
        waitFor(() -> "不加价".equals(text(R.id.txt_add_price)));
        // Choosing "不加价" stores "0.00" rather than clearing the field.
        assertEquals("0.00", server.store.find("users", "userid", "1").getString("raise_price"));
    }

    @Test
    public void aUserWithAPayPasswordChangesItAfterGivingTheOldOne() throws Exception {
        JSONObject user = server.store.find("users", "userid", "1");
        // The old password is put on the seed user before login, so the screen opens asking for
        // the original one first.
        user.put("pay_pwd", "654321");
        login();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(R.id.rl_set_pay_pwd);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        SetCommissionPayPwdActivity pwd = Robolectric.buildActivity(SetCommissionPayPwdActivity.class, next).setup().get();
        TextView tip = pwd.findViewById(R.id.txt_tip);
        assertEquals("请输入原支付密码", tip.getText().toString());
        // Three entries in order: the old password, then the new one, then the new one again to
        // confirm.
        for (String entered : new String[]{"654321", "111111", "111111"}) {
            // The field is emptied after each accepted step; waiting for that keeps an entry from
            // landing on the previous step.
            waitFor(() -> ((EditText) pwd.findViewById(R.id.et_pwd)).getText().length() == 0);
            ((EditText) pwd.findViewById(R.id.et_pwd)).setText(entered);
            pwd.findViewById(R.id.txt_confirm).performClick();
        }
        waitFor(pwd::isFinishing);
        // The new password is checked on the user object taken from the store at the start of the
        // test.
        assertEquals("111111", user.getString("pay_pwd"));
    }

    @Test
    public void clearsTheCacheAndOpensTheWebPages() throws Exception {
        login();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File cached = new File(activity.getCacheDir(), "image.tmp");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        // Rebuilt after writing the 4096-byte file so the size label is worked out with the file
        // present: 4096 / 1024 gives "4.0K".
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("4.0K", text(R.id.txt_cache));
        click(R.id.rl_clear);
        ShoppingCartFragmentTest.tap("确定");
        // Confirming the clear deletes the file, and the label drops to "0K".
        assertFalse(cached.exists());
        assertEquals("0K", text(R.id.txt_cache));

        click(R.id.txt_about_us);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        // The "\\A" delimiter matches only the start of input, so next() returns the whole page as
        // one token.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // The about page must contain the second line of the store's configuration_3 text.
        assertTrue(html.contains(server.store.texts.getString("configuration_3").split("\n")[1]));

        // With configuration_2 gone, the rules page has nothing to load and reports that with a
        // toast.
        server.store.texts.remove("configuration_2");
        click(R.id.txt_rule);
        Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theVersionRowSaysWhetherThereIsAnUpdate() throws Exception {
        login();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> "有更新".equals(text(R.id.txt_set_version_txt)));
        click(R.id.txt_set_version_txt);
        waitFor(() -> MainActivityTest.dialog(activity, R.id.comfir_btn) != null);

        // Lowering the stored versioncode to 1 removes the update; a fresh activity then shows
        // "1.0", and a click only says the app is current.
        server.store.table("versions").getJSONObject(0).put("versioncode", 1);
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> "1.0".equals(text(R.id.txt_set_version_txt)));
        click(R.id.txt_set_version_txt);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutClearsTheLoginAndReturnsToTheLogin() throws Exception {
        login();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(R.id.txt_quit);
        ShoppingCartFragmentTest.tap("确定");
        assertFalse(LoginUtil.getLoginState());
        // Logging out empties the cached user id instead of keeping the last one.
        assertEquals("", LoginUtil.getInfo("userid"));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
