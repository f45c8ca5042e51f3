package com.dornevex.hdt.activity;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.constant.UrlUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registering and resetting the password, through their screens. */
public class AccountScreensTest extends ServerTest {

    /**
     * Sets the field's text directly, without simulated key presses.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and waits for the toast that the server's reply brings. */
    private String click(Activity activity, int id) throws Exception {
        // The toast is cleared first, so the text returned belongs to this click and not to an
        // earlier one.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Waits for a toast or for the screen to finish. A screen that finishes without a toast
        // makes this return null.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || activity.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code the server "sent" last to the account, as the user reads it in the SMS. */
    private String sms(String account) {
        // The codes come back in store order and the loop keeps the last one, so a resent code
        // wins. If no code was sent, sent stays null and getString throws.
        JSONObject sent = null;
        for (JSONObject code : server.store.where("codes", "account", account)) {
            sent = code;
        }
        return sent.getString("code");
    }

    private int loginStatus(String account, String pwd) throws Exception {
        // Returns the login's status field. The tests expect 1 for a good account and password and
        // 0 for a rejected one.
        return new org.json.JSONObject(server.answer(UrlUtils.login(2, "", "", account, pwd, "").toString())).optInt("status");
    }

    @Test
    public void registersANewPhoneWithTheCodeItReceived() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.et_phone, "13900000001");
        click(activity, R.id.txt_code);
        // Putting "9" in front of the real code gives a wrong code, which the server rejects
        // before registering.
        type(activity, R.id.et_code, "9" + sms("13900000001"));
        type(activity, R.id.et_pwd, "abc123");
        assertEquals("验证码错误", click(activity, R.id.txt_register));

        type(activity, R.id.et_code, sms("13900000001"));
        // The inviter stored for this invitation code is user "1", as the check below shows.
        type(activity, R.id.et_invitation_code, "HD0001");
        assertEquals("注册成功", click(activity, R.id.txt_register));
        assertTrue(activity.isFinishing());
        assertEquals(1, loginStatus("13900000001", "abc123"));
        assertEquals("1", server.store.find("users", "phone", "13900000001").getString("inviter"));

        RegisterActivity again = Robolectric.setupActivity(RegisterActivity.class);
        type(again, R.id.et_phone, "13900000001");
        // An already registered phone is refused at the code request, before any code is sent.
        assertEquals("该账号已注册", click(again, R.id.txt_code));
        type(again, R.id.et_phone, "13900000002");
        click(again, R.id.txt_code);
        type(again, R.id.et_code, sms("13900000002"));
        type(again, R.id.et_pwd, "abc123");
        type(again, R.id.et_invitation_code, "NOSUCH");
        assertEquals("邀请码不存在", click(again, R.id.txt_register));
    }

    @Test
    public void resetsThePasswordWithTheRightCode() throws Exception {
        ForgetPwdActivity activity = Robolectric.setupActivity(ForgetPwdActivity.class);
        type(activity, R.id.et_email, "13800000000");
        click(activity, R.id.txt_code);
        type(activity, R.id.et_pwd, "newpwd");
        type(activity, R.id.et_pwd_repeat, "newpwd");
        // The wrong code must leave the old password working, as the login check after it shows.
        type(activity, R.id.et_code, "9" + sms("13800000000"));
        assertEquals("验证码错误", click(activity, R.id.txt_confirm));
        assertEquals(1, loginStatus("13800000000", "123456"));

        // Eleven minutes later the code has expired; read in time, it works.
        JSONObject sent = server.store.find("codes", "account", "13800000000");
        long time = sent.getLongValue("time");
        // Moving the send time back eleven minutes makes the server treat the code as expired;
        // time is kept so it can be restored.
        sent.put("time", time - 11 * 60 * 1000);
        type(activity, R.id.et_code, sms("13800000000"));
        assertEquals("验证码已过期", click(activity, R.id.txt_confirm));
        sent.put("time", time);
        assertEquals("找回密码成功", click(activity, R.id.txt_confirm));
        assertTrue(activity.isFinishing());
        assertEquals(1, loginStatus("13800000000", "newpwd"));
        // After the reset, the old password no longer logs in.
        assertEquals(0, loginStatus("13800000000", "123456"));
    }
}
