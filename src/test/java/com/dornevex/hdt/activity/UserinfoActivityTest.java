/*
 * Logs in, opens the profile screen and waits until the server's data fills the nickname field,
 * then checks each profile field. It opens the nickname dialog and confirms it empty to get the
 * refusal toast. It confirms again with a new name and checks both the screen and the store's
 * users row. Last, it picks a red PNG for the avatar and waits until the image shows that colour
 * and headimgurl names uploaded bytes equal to the picked image.
 */
package com.dornevex.hdt.activity;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The profile: the server's data, a new nickname, a new photo shown and uploaded to the stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserinfoActivityTest extends ServerTest {

    private static String text(UserinfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The nickname dialog's view, once the click has opened it. */
    private static View dialog(UserinfoActivity activity) {
        // Idling the main looper runs the pending fragment transaction, so the dialog fragment is
        // listed before the search; otherwise the loop can find none and return null.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void showsTheProfileAndChangesNicknameAndPhoto() throws Exception {
        login();
        UserinfoActivity activity = Robolectric.setupActivity(UserinfoActivity.class);
        // The field starts empty, so any nickname text means the profile reply has been applied.
        waitFor(() -> text(activity, R.id.et_nickname).length() > 0);
        assertEquals("演示用户", text(activity, R.id.et_nickname));
        assertEquals("13800000000", text(activity, R.id.et_phone));
        assertEquals("银牌会员", text(activity, R.id.txt_sale_level));
        assertEquals("A001", text(activity, R.id.txt_sale_no));
        assertEquals("未认证", text(activity, R.id.txt_auth_status));

        AuthRealNameTest.click(activity, R.id.et_nickname);
        View dialog = dialog(activity);
        dialog.findViewById(R.id.ok).performClick();
        // With the text field still empty, the first confirm only shows a toast and leaves the
        // dialog open for the second try.
        assertEquals("输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_price)).setText("新昵称");
        dialog.findViewById(R.id.ok).performClick();
        waitFor(() -> text(activity, R.id.et_nickname).equals("新昵称"));
        JSONObject user = server.store.find("users", "userid", "1");
        assertEquals("新昵称", user.getString("nickname"));

        AuthRealNameTest.pick(activity, R.id.iv_avater, AuthRealNameTest.png(0xff0000));
        waitFor(() -> AuthRealNameTest.shown(activity.findViewById(R.id.iv_avater)) == 0xff0000);
        // Only the start of the stored file name is fixed, so the wait matches its prefix before
        // the bytes are compared.
        waitFor(() -> user.getString("headimgurl").startsWith("logo_1_"));
        assertArrayEquals(AuthRealNameTest.png(0xff0000), server.files.get(user.getString("headimgurl")));
    }
}
