/*
 * Each test logs in first, and approve adds a real-name record whose status decides whether the
 * user may withdraw. openWithdrawal goes from the wallet screen through its withdraw button to the
 * withdrawal screen and checks the balance text on both. askCode types an amount, confirms it and
 * asks for a verification code from the dialog that opens. The tests read the newest code from the
 * store's codes table. They then check the balance, the withdrawal record and the bill after a
 * success. They also cover the refusals for too large an amount, a wrong code and a balance that
 * fell meanwhile, and the redirect of a user with no approval record.
 */
package com.dornevex.hdt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The balance, and a withdrawal with the code sent to the user's phone. */
public class WalletTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        login();
    }

    /** The real-name check the demo user passed (status 1), with the Alipay account withdrawals go to. */
    private void approve(String status) {
        JSONObject approve = new JSONObject();
        approve.put("userid", "1");
        approve.put("card_name", "张三");
        approve.put("w_pay_no", "");
        approve.put("z_pay_no", "zhangsan@alipay");
        // The status comes from the caller; the tests here pass only "1".
        approve.put("status", status);
        server.store.table("approves").add(approve);
    }

    /** A tap, and what the screen does with it on its main thread (its buttons ignore a second tap until then). */
    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted before the test reads toasts or fragments; askCode
        // relies on this to find the dialog fragment right after confirming.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String balance() {
        return server.store.find("users", "userid", "1").getString("balance");
    }

    /** Opens the withdrawal screen from the wallet, as a verified user does. */
    private TixianActivity openWithdrawal() throws Exception {
        AssetManageActivity asset = Robolectric.setupActivity(AssetManageActivity.class);
        final TextView yue = asset.findViewById(R.id.txt_yue);
        // The balance text starts empty, so any text means the wallet reply arrived; it must then
        // read 1250.00.
        waitFor(() -> yue.getText().length() > 0);
        assertEquals("1250.00", yue.getText().toString());
        click(asset.findViewById(R.id.txt_tixian));
        waitFor(() -> shadowOf(asset).peekNextStartedActivity() != null);
        Intent intent = shadowOf(asset).getNextStartedActivity();
        assertEquals(TixianActivity.class.getName(), intent.getComponent().getClassName());
        final TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class, intent).setup().get();
        // The screen counts as ready only when it shows the balance and has the txt_zfb option
        // selected; the success test later expects the money to go to the approval's z_pay_no
        // account.
        waitFor(() -> ((TextView) tixian.findViewById(R.id.txt_yue)).getText().length() > 0
                && tixian.findViewById(R.id.txt_zfb).isSelected());
        assertEquals("您的当前余额：1250.00", ((TextView) tixian.findViewById(R.id.txt_yue)).getText().toString());
        assertEquals("13800000000", ((TextView) tixian.findViewById(R.id.txt_phone)).getText().toString());
        return tixian;
    }

    /** Types the amount, confirms, and has the code sent: answers the code dialog's view. */
    private Dialog askCode(TixianActivity tixian, String amount) throws Exception {
        ((EditText) tixian.findViewById(R.id.et_withdraw_money)).setText(amount);
        click(tixian.findViewById(R.id.txt_confirm));
        Dialog dialog = null;
        // Every fragment is cast to DialogFragment and the last one's dialog is kept, so the
        // screen must hold only the code dialog at this point.
        for (Fragment fragment : tixian.getSupportFragmentManager().getFragments()) {
            dialog = ((DialogFragment) fragment).getDialog();
        }
        final View code = dialog.findViewById(R.id.txt_code);
        code.performClick();
        // The code was sent once the button counts down.
        waitFor(() -> !code.isClickable());
        return dialog;
    }

    private String lastCode() {
        JSONArray codes = server.store.table("codes");
        // The newest code is the last row; an empty codes table makes the index -1 and the lookup
        // fails.
        return codes.getJSONObject(codes.size() - 1).getString("code");
    }

    @Test
    public void withdrawalWithTheRightCodeLowersTheBalance() throws Exception {
        approve("1");
        TixianActivity tixian = openWithdrawal();
        Dialog dialog = askCode(tixian, "300");
        ((EditText) dialog.findViewById(R.id.et_code)).setText(lastCode());
        dialog.findViewById(R.id.txt_confirm).performClick();
        waitFor(() -> shadowOf(tixian).peekNextStartedActivity() != null);

        Intent intent = shadowOf(tixian).getNextStartedActivity();
        assertEquals(TixianResultActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(tixian.isFinishing());
        // 1250.00 minus 300 gives 950.00, and the newest bill records the same 300.00 as a
        // negative amount.
        assertEquals("950.00", balance());
        JSONObject withdrawal = server.store.find("withdrawals", "userid", "1");
        assertEquals("300.00", withdrawal.getString("money"));
        assertEquals("zhangsan@alipay", withdrawal.getString("out_type_no"));
        JSONArray bills = server.store.table("bills");
        assertEquals("-300.00", bills.getJSONObject(bills.size() - 1).getString("money"));

        TixianResultActivity result = Robolectric.buildActivity(TixianResultActivity.class, intent).setup().get();
        assertEquals("申请成功", ((TextView) result.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void aWrongCodeOrTooMuchIsRefused() throws Exception {
        approve("1");
        TixianActivity tixian = openWithdrawal();
        ((EditText) tixian.findViewById(R.id.et_withdraw_money)).setText("1300");
        click(tixian.findViewById(R.id.txt_confirm));
        assertEquals("输入金额请小于当前余额", ShadowToast.getTextOfLatestToast());

        Dialog dialog = askCode(tixian, "1200");
        ((EditText) dialog.findViewById(R.id.et_code)).setText("000000".equals(lastCode()) ? "111111" : "000000");
        dialog.findViewById(R.id.txt_confirm).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Meanwhile the balance has dropped below the amount on the screen.
        server.store.find("users", "userid", "1").put("balance", "1000.00");
        ((EditText) dialog.findViewById(R.id.et_code)).setText(lastCode());
        dialog.findViewById(R.id.txt_confirm).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the balance stays at the lowered 1000.00 and no result screen has
        // started.
        assertEquals("1000.00", balance());
        assertNull(shadowOf(tixian).getNextStartedActivity());
    }

    @Test
    public void anUnverifiedUserIsSentToTheRealNameCheck() throws Exception {
        // No approve call is made here, so the store holds no approval for user 1 and the withdraw
        // button leads to the real-name screen with a toast.
        AssetManageActivity asset = Robolectric.setupActivity(AssetManageActivity.class);
        final TextView yue = asset.findViewById(R.id.txt_yue);
        waitFor(() -> yue.getText().length() > 0);
        click(asset.findViewById(R.id.txt_tixian));
        waitFor(() -> shadowOf(asset).peekNextStartedActivity() != null);
        assertEquals("暂未认证，无法提现", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthRealNameActivity.class.getName(), shadowOf(asset).getNextStartedActivity().getComponent().getClassName());
    }
}
