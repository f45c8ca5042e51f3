/*
 * Checks LoginActivity's ways in: by password, by an SMS code, and by QQ for an account that first
 * needs a phone bound. Every success goes through assertOpensMain. It needs MainActivity to be
 * started with the login advert and the login state to be stored. The activity field holds the
 * screen under test, and type and click work on it, so each test assigns it first.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in by password and by SMS code; third-party login and phone binding.
 */
public class LoginActivityTest extends ServerTest {

    /**
     * Set by each test before type or click is used.
     */
    private LoginActivity activity;

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Runs whatever is queued on the main looper before tapping, so any work posted by earlier
     * taps or replies has run first.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Waits for the screen to open MainActivity, which it does after the login advert arrives. */
    private void assertOpensMain() throws Exception {
        // The screen opens MainActivity only after the advert request returns, so the wait is for
        // that second reply and not for the login reply.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.hasExtra("LoginAdvertisBean"));
        assertTrue(LoginUtil.getLoginState());
    }

    /**
     * The stored row of userid 1, whose token a successful login must leave in LoginUtil.
     */
    private JSONObject demo() {
        return server.store.find("users", "userid", "1");
    }

    @Test
    public void logsInByPassword() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen starts in SMS mode; this switches it to email and password.
        click(R.id.txt_login_pwd);
        type(R.id.et_email, "demo@example.com");
        type(R.id.et_pwd, "123456");
        click(R.id.txt_login);
        assertOpensMain();
        assertEquals(demo().getString("token"), LoginUtil.getInfo("token"));
        assertEquals("1", LoginUtil.getInfo("userid"));
    }

    @Test
    public void logsInBySmsCode() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.et_phone, "13800000000");
        click(R.id.txt_code);
        // The reply's codeid goes with the login: the button counts down once the screen has it.
        waitFor(() -> !activity.findViewById(R.id.txt_code).isClickable());
        // Reads the code the server stored when it sent the SMS; the codes table is expected to
        // hold only this one.
        type(R.id.et_code, server.store.table("codes").getJSONObject(0).getString("code"));
        click(R.id.txt_login);
        assertOpensMain();
        assertEquals(demo().getString("token"), LoginUtil.getInfo("token"));
    }

    @Test
    public void aWrongPasswordOrCodeIsRefusedAndEmptyFieldsAreStoppedOnTheScreen() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty fields are caught on the screen without any request, so these toasts can be
        // asserted at once.
        click(R.id.txt_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone, "13800000000");
        click(R.id.txt_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_code, "000000");
        click(R.id.txt_login);
        // A wrong code needs the server's reply, so the test waits for the toast instead of
        // asserting it at once.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        click(R.id.txt_login_pwd);
        type(R.id.et_email, "demo@example.com");
        click(R.id.txt_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pwd, "654321");
        click(R.id.txt_login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No failed attempt may open MainActivity or leave a stored login.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(LoginUtil.getLoginState());
    }

    @Test
    public void anUnknownQqAccountHasAPhoneBoundAndIsThenLoggedIn() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without the QQ app installed, the tap only shows a toast.
        click(R.id.iv_qq_login);
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        click(R.id.iv_qq_login);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The new account was created on the server without a phone; the bind screen gets its
        // userid as an extra.
        JSONObject user = server.store.find("users", "userid", bind.getStringExtra("userid"));
        assertEquals("", user.getString("phone"));
        // The user is not logged in until a phone is bound.
        assertFalse(LoginUtil.getLoginState());

        BindPhoneActivity binding = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        ((EditText) binding.findViewById(R.id.et_phone)).setText("13800000000");
        binding.findViewById(R.id.txt_code).performClick();
        // 13800000000 already belongs to an account, so the code request is refused.
        waitFor(() -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) binding.findViewById(R.id.et_phone)).setText("13900000009");
        binding.findViewById(R.id.txt_code).performClick();
        waitFor(() -> !binding.findViewById(R.id.txt_code).isClickable());
        ((EditText) binding.findViewById(R.id.et_code)).setText(server.store.table("codes").getJSONObject(0).getString("code"));
        shadowOf(Looper.getMainLooper()).idle();
        binding.findViewById(R.id.txt_confirm).performClick();
        // The bind screen finishes once the server accepts the phone and code.
        waitFor(binding::isFinishing);
        // Hands the bind screen's result back to the login screen as if returning from it, which
        // makes the login screen open MainActivity.
        shadowOf(activity).receiveResult(bind, shadowOf(binding).getResultCode(), shadowOf(binding).getResultIntent());
        assertOpensMain();
        // The user row read before the binding shows the new phone only because the store keeps
        // and updates that same object.
        assertEquals("13900000009", user.getString("phone"));
        assertEquals(user.getString("userid"), LoginUtil.getInfo("userid"));
        assertEquals(user.getString("token"), LoginUtil.getInfo("token"));
    }
}
