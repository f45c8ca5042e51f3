/*
 * Checks InviteFriendsActivity, which lists the user's invite codes and pays rewards. One test
 * shares a code as a QR image and opens the rules page. The other taps each reward, including a
 * double tap, and checks the server records each reward once. open() logs in and waits for the
 * three code rows; row() reads a row by position from the same list.
 */
package com.dornevex.hdt.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteFriendsActivityTest extends ServerTest {

    /**
     * Logs in, starts the screen, and returns only when the list holds three code rows, so each
     * test can index rows 0 to 2.
     */
    private InviteFriendsActivity open() throws Exception {
        login();
        InviteFriendsActivity activity = Robolectric.setupActivity(InviteFriendsActivity.class);
        final RecyclerView codes = activity.findViewById(R.id.invitefriends_RecyclerView);
        waitFor(() -> codes.getChildCount() == 3);
        return activity;
    }

    /**
     * getChildAt indexes the laid-out child views, so this is null for a row that is not currently
     * laid out.
     */
    private static View row(InviteFriendsActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.invitefriends_RecyclerView)).getChildAt(position);
    }

    @Test
    public void showsTheCodesSharesOneAsQrImageAndOpensTheRules() throws Exception {
        InviteFriendsActivity activity = open();
        assertEquals("2", ((TextView) activity.findViewById(R.id.invitefriends_popel_number)).getText().toString());
        assertEquals("银牌会员", ((TextView) activity.findViewById(R.id.invitefriends_level)).getText().toString());
        // Row 2 is a code no friend has used yet, so it shows the use button.
        View unused = row(activity, 2);
        assertEquals("邀请码： HDT5W6X4", ((TextView) unused.findViewById(R.id.invitefriends_code)).getText().toString());
        assertEquals(View.VISIBLE, unused.findViewById(R.id.invitefriends_use_btn).getVisibility());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // With WeChat's package installed, the share dialog takes the branch that starts the share
        // sheet.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        unused.findViewById(R.id.invitefriends_use_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_wx).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请码： HDT5W6X4", shared.getStringExtra(Intent.EXTRA_TEXT));
        // Only a non-empty image file is checked here; its content is not decoded.
        assertTrue(new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        activity.findViewById(R.id.txt_right).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardRules.class.getName(), rules.getComponent().getClassName());
        assertEquals("invite/reward_rules.png", rules.getStringExtra("src"));
    }

    @Test
    public void takesEachRewardOnce() throws Exception {
        InviteFriendsActivity activity = open();
        // A code a friend used: its reward, tapped twice before the answer.
        View used = row(activity, 0).findViewById(R.id.invitefriends_receive_btn);
        assertEquals(View.VISIBLE, used.getVisibility());
        // Both taps happen before the first reply can arrive. The first is expected to succeed and
        // the second to be told the reward is already taken.
        used.performClick();
        used.performClick();
        waitFor(() -> ShadowToast.showedToast("领取成功") && ShadowToast.showedToast("奖励已领取"));
        // Exactly one reward row for code HDT7K2Q9 proves the double tap was paid once.
        assertEquals(1, server.store.where("rewards", "what", "HDT7K2Q9").size());
        // The list is redrawn after the reward, so the row is looked up again instead of reusing
        // the old view.
        waitFor(() -> row(activity, 0) != null
                && row(activity, 0).findViewById(R.id.invitefriends_received_btn).getVisibility() == View.VISIBLE);

        // The rewards for the two friends.
        final View receive = activity.findViewById(R.id.invite_btn);
        // The invite button is selected while there are friend rewards to take; once they are
        // taken it is cleared.
        assertTrue(receive.isSelected());
        receive.performClick();
        waitFor(() -> !receive.isSelected());
        GridView grid = activity.findViewById(R.id.grid_view);
        // After the take, grid cell 1 shows as reached and cell 2 does not; getView builds each
        // cell fresh from the adapter.
        assertTrue(grid.getAdapter().getView(1, null, grid).isSelected());
        assertFalse(grid.getAdapter().getView(2, null, grid).isSelected());
        receive.performClick();
        waitFor(() -> "暂无可领取的奖励".equals(ShadowToast.getTextOfLatestToast()));
        // Two friend rewards are stored, one for each of the two friends counted on the screen,
        // and the second tap adds none.
        assertEquals(2, server.store.where("rewards", "kind", "friend").size());
    }
}
