/*
 * Checks InviteFriends2Activity: it shows the invited friend count and the user's level, opens the
 * reward rules page, and shares a bind link. Sharing is run twice, first without WeChat installed
 * and then with it, to cover both branches of the same button. shareTo drives the share dialog
 * each time.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteFriends2ActivityTest extends ServerTest {

    @Test
    public void showsTheFriendsAndLevelOpensTheRulesAndSharesTheLink() throws Exception {
        login();
        InviteFriends2Activity activity = Robolectric.setupActivity(InviteFriends2Activity.class);
        final TextView level = activity.findViewById(R.id.txt_level);
        // The level text is empty until the server answers, so a non-empty level marks the screen
        // as filled.
        waitFor(() -> level.getText().length() > 0);
        assertEquals("银牌会员", level.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.invite_number)).getText().toString());

        activity.findViewById(R.id.txt_right).performClick();
        // The rules button starts RewardRules directly and synchronously, so no wait is needed
        // before reading the intent.
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardRules.class.getName(), rules.getComponent().getClassName());
        assertEquals("invite/reward_rules.png", rules.getStringExtra("src"));
        // The intent is fed back to build the rules page, which checks that RewardRules starts
        // from exactly the extras it was sent.
        RewardRules page = Robolectric.buildActivity(RewardRules.class, rules).setup().get();
        assertEquals("奖励规则", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());

        // Without WeChat the share says so; with it, the link goes to the share sheet.
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission is granted up front, so the share is not stopped by a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shareTo(activity);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package with WeChat's package name makes the share take the branch where
        // WeChat is present.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        shareTo(activity);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link ends with the bind page address for user_id=1, the logged-in user.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/agent/bind/index.html?user_id=1"));
        assertEquals("邀请好友", shared.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Taps invite, waits for the dialog to show, picks WeChat, and waits for the dialog to close,
     * so each call leaves no dialog open for the next one.
     */
    private void shareTo(InviteFriends2Activity activity) throws Exception {
        activity.findViewById(R.id.invite_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_wx).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
