/*
 * Checks that LevelActivity shows the level the server holds for the user, both in its message and
 * by selecting the matching level mark.
 */
package com.dornevex.hdt.activity;

import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The level screen. */
public class LevelActivityTest extends ServerTest {

    @Test
    public void showsTheUsersLevelFromTheServer() throws Exception {
        login();
        // The level is changed in the stored user row before the screen opens, so the shown level
        // can only have come from the server.
        server.store.find("users", "userid", "1").put("level", "金牌会员");
        LevelActivity activity = Robolectric.setupActivity(LevelActivity.class);
        TextView name = activity.findViewById(R.id.tv_level_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("恭喜您已经是金牌会员啦！", name.getText().toString());
        // Only the mark for the shown level is selected; the mark for the other level stays
        // unselected.
        assertTrue(activity.findViewById(R.id.txt_jp).isSelected());
        assertFalse(activity.findViewById(R.id.txt_yp).isSelected());
    }
}
