/*
 * Drives the message screens under Robolectric against a test server whose store the tests read
 * and change directly. Each test logs in, opens the kinds list through open(), which waits until
 * the rows are laid out, and then taps through. Robolectric only records the intent of a tapped
 * row, so each next screen is built from getNextStartedActivity(). The assertions check both the
 * views and the store rows: is_read flags and deleted rows. The h800dp qualifier gives a tall
 * screen, and the child counts depend on it, since a RecyclerView has children only for rows it
 * has laid out.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The kinds of messages with their unread marks, a kind's list, the detail, deleting; the announcements. */
@Config(qualifiers = "h800dp")
public class MessageTest extends ServerTest {

    /**
     * Runs before each test, so every screen opened here starts from the session that login() sets
     * up.
     */
    @Before
    public void logIn() throws Exception {
        login();
    }

    /**
     * Throws if the id is missing or is not a TextView, which makes a wrong id fail the test at
     * once rather than compare against null.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * setupActivity runs the activity through create, start and resume, but the kinds arrive from
     * the server later, so this polls until exactly `kinds` rows are children before returning.
     */
    private MessageActivity open(final int kinds) throws Exception {
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == kinds);
        return activity;
    }

    /**
     * Children are the laid-out rows, so a position matches the adapter position only while the
     * list sits at its top, as it does after open().
     */
    private static View row(MessageActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    @Test
    public void aKindListsItsMessagesAndReadsThem() throws Exception {
        MessageActivity activity = open(5);
        // Row 2 is expected to be the kind with unread messages, with its unread mark shown, while
        // row 3 has nothing unread and its mark is gone.
        View orders = row(activity, 2);
        assertEquals("订单通知", text(orders, R.id.message_item_name));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.message_item_notread).getVisibility());
        assertEquals(View.GONE, row(activity, 3).findViewById(R.id.message_item_notread).getVisibility());

        // The click only records the started intent; building NotifyMessageActivity from that
        // intent keeps the extras the list put in it.
        orders.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotifyMessageActivity.class.getName(), intent.getComponent().getClassName());
        NotifyMessageActivity notify = Robolectric.buildActivity(NotifyMessageActivity.class, intent).setup().get();
        final RecyclerView list = notify.findViewById(R.id.recycler_view);
        // The kind's messages load asynchronously; two rows are expected.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("订单通知", ((TextView) notify.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("订单已签收", text(list.getChildAt(0), R.id.txt_name));
        // Opening the kind's list is expected to mark message 4 read in the store, not just in the
        // view.
        assertEquals("1", server.store.find("messages", "news_id", "4").getString("is_read"));
    }

    @Test
    public void theAnnouncementsOpenTheirDetail() throws Exception {
        MessageActivity activity = open(5);
        row(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficAnnounActvity.class.getName(), intent.getComponent().getClassName());
        OfficAnnounActvity announcements = Robolectric.buildActivity(OfficAnnounActvity.class, intent).setup().get();
        final RecyclerView list = announcements.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("官方公告", ((TextView) announcements.findViewById(R.id.txt_title)).getText().toString());
        // Tapping the first announcement records the intent for MessageDetailActivity, which is
        // then built by hand.
        list.getChildAt(0).performClick();

        intent = shadowOf(announcements).getNextStartedActivity();
        final MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        // The detail's text arrives after setup, so the wait ends on a non-empty name rather than
        // on a fixed delay.
        waitFor(() -> ((TextView) detail.findViewById(R.id.txt_name)).getText().length() > 0);
        assertEquals("春节发货安排", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("春节期间物流暂停，节后恢复发货。", ((TextView) detail.findViewById(R.id.txt_content)).getText().toString());
        // Opening the detail marks message 2 read on the server.
        assertEquals("1", server.store.find("messages", "news_id", "2").getString("is_read"));
    }

    @Test
    public void checkedKindsAreDeleted() throws Exception {
        final MessageActivity activity = open(5);
        final TextView right = activity.findViewById(R.id.txt_right);
        // The first tap on the right-hand button enters edit mode, and the wait covers the
        // checkboxes appearing.
        right.performClick();
        waitFor(() -> row(activity, 4).findViewById(R.id.iv_choose).getVisibility() == View.VISIBLE);
        ((CheckBox) row(activity, 4).findViewById(R.id.iv_choose)).setChecked(true);
        // The second tap deletes the checked kind: the list drops from 5 to 4 rows, the button
        // returns to its edit label, and the store keeps no type 5 rows.
        right.performClick();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 4);
        assertEquals("编辑", right.getText().toString());
        assertTrue(server.store.where("messages", "type", "5").isEmpty());

        // A reply of that kind comes in later: editing again with nothing checked deletes nothing.
        server.store.table("messages").add(JSONObject.parseObject("{\"news_id\":\"8\",\"userid\":\"1\",\"type\":\"5\","
                + "\"title\":\"客服回复\",\"content\":\"已为您补发。\",\"create_time\":\"2026-01-12 12:00:00\",\"is_read\":\"0\"}"));
        // Edit mode is entered again; the wait is for the label to switch to the delete label
        // before the delete tap.
        right.performClick();
        waitFor(() -> "删除".equals(right.getText().toString()));
        right.performClick();
        // Waits for the latest dialog to close before reading the store, so the round with the
        // server has ended.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With nothing checked, the new type 5 message must survive: exactly 1 row remains.
        assertEquals(1, server.store.where("messages", "type", "5").size());
    }

    /**
     * The detail is opened directly with message id 99, which the test expects the store not to
     * hold, so the screen must answer with the not-found toast.
     */
    @Test
    public void aMessageThatIsGoneIsRefused() throws Exception {
        Robolectric.buildActivity(MessageDetailActivity.class, new Intent().putExtra("news_id", "99")).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
    }
}
