/*
 * Each test logs in, and most of them host CommunityFragment in a bare FragmentActivity through
 * openCommunity, which waits for the three category tabs. posts then waits until the current tab's
 * list reaches a given count and has its last row laid out. row, text, content and comments read
 * views from those laid-out rows, and praisers reads a post's praisers array from the store. The
 * tests cover posts and comments per tab, praise that toggles on a second click, refusal of an
 * empty reply, and the delete button shown only on the author's rows. They also cover search by
 * text, and publishing with two picked photos, which uploads both and puts the post at the top.
 */
package com.dornevex.hdt.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.activity.CommunitySearchActivity;
import com.dornevex.hdt.activity.PublishActivity;
import com.dornevex.hdt.adapter.SheQuFixPagerAdapter;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community tab, its posts, praise, comments, deleting, search and publishing.
 */
public class CommunityTest extends ServerTest {

    /**
     * Set by openCommunity; the publishing test uses it to click publish and read the intent it
     * started.
     */
    private FragmentActivity host;

    @Test
    public void showsTheCategoriesAsTabsOverTheirPosts() throws Exception {
        login();
        TabLayout tabs = openCommunity();
        assertEquals("官方", tabs.getTabAt(0).getText().toString());
        assertEquals("晒单", tabs.getTabAt(1).getText().toString());
        assertEquals("交流", tabs.getTabAt(2).getText().toString());
        // The first tab holds one post, an official one whose icon is visible.
        RecyclerView posts = posts(1);
        assertEquals("社区公约", text(posts, 0, R.id.txt_detail_title));
        assertEquals(View.VISIBLE, row(posts, 0).findViewById(R.id.icon_offical).getVisibility());

        tabs.getTabAt(1).select();
        // The second tab holds two posts: row 0 is the post the delete test removes as cid 3, and
        // row 1 is cid 2, which already has one comment.
        posts = posts(2);
        assertEquals("跑鞋到货了，脚感很软。", content(posts, 0));
        assertEquals("新买的纯棉T恤，穿着很舒服，推荐！", content(posts, 1));
        assertEquals("阿杰：颜色好看吗？", text(comments(posts, 1), 0, R.id.comment_content));
    }

    @Test
    public void praiseCountsOnceAndAgainTakesItBack() throws Exception {
        login();
        openCommunity().getTabAt(1).select();
        RecyclerView posts = posts(2);
        // Post cid 2 starts at one praise; the first click adds user 1 to make two praisers, and
        // the second click removes user 1 again.
        assertEquals("1", text(posts, 1, R.id.txt_zan));

        row(posts, 1).findViewById(R.id.txt_zan).performClick();
        waitFor(() -> "2".equals(text(posts, 1, R.id.txt_zan)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(row(posts, 1).findViewById(R.id.txt_zan).isSelected());
        assertEquals(2, praisers("2").size());
        assertTrue(praisers("2").contains("1"));

        row(posts, 1).findViewById(R.id.txt_zan).performClick();
        waitFor(() -> "1".equals(text(posts, 1, R.id.txt_zan)));
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        assertFalse(praisers("2").contains("1"));
    }

    @Test
    public void aCommentAppearsUnderThePostAndAnEmptyOneIsRefused() throws Exception {
        login();
        openCommunity().getTabAt(1).select();
        RecyclerView posts = posts(2);

        row(posts, 1).findViewById(R.id.txt_comment).performClick();
        // The reply box is a plain Dialog, so ShadowDialog.getLatestDialog returns it; an empty
        // commit leaves it showing.
        Dialog reply = ShadowDialog.getLatestDialog();
        reply.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        assertTrue(reply.isShowing());

        ((EditText) reply.findViewById(R.id.et_reply)).setText("很好看");
        reply.findViewById(R.id.btn_commit).performClick();
        // The reply list grows from one to two, and the new line is prefixed by the commenter's
        // nickname.
        waitFor(() -> comments(posts, 1).getAdapter().getItemCount() == 2);
        assertEquals("演示用户：很好看", text(comments(posts, 1), 1, R.id.comment_content));
        assertEquals("2", text(posts, 1, R.id.txt_comment));
        assertEquals(2, server.store.find("posts", "cid", "2").getJSONArray("comment").size());
    }

    @Test
    public void theAuthorDeletesTheirPostAndSeesNoDeleteOnAnothers() throws Exception {
        login();
        openCommunity().getTabAt(1).select();
        RecyclerView posts = posts(2);
        // Row 0 (cid 3) belongs to the logged-in user and shows delete; row 1 hides it with GONE
        // rather than INVISIBLE.
        assertEquals(View.VISIBLE, row(posts, 0).findViewById(R.id.txt_del).getVisibility());
        assertEquals(View.GONE, row(posts, 1).findViewById(R.id.txt_del).getVisibility());

        row(posts, 0).findViewById(R.id.txt_del).performClick();
        // The alert's confirm button is found by its text by walking the dialog's view tree.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("新买的纯棉T恤，穿着很舒服，推荐！", content(posts, 0));
        assertNull(server.store.find("posts", "cid", "3"));
        assertNotNull(server.store.find("posts", "cid", "2"));
    }

    @Test
    public void searchFindsPostsByText() throws Exception {
        login();
        CommunitySearchActivity search = Robolectric.setupActivity(CommunitySearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("防晒");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // The adapter may be set only after results come back, so it is checked for null before
        // its count is read.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals("大家夏天都用什么防晒？求推荐。", content(found, 0));
    }

    @Test
    public void publishingTextWithTwoPhotosAddsThePostToTheList() throws Exception {
        login();
        openCommunity().getTabAt(2).select();
        // The third tab starts with one post; after publishing it should hold two, with the new
        // one first.
        RecyclerView posts = posts(1);

        host.findViewById(R.id.txt_publish).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, open).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("新到的防晒霜，清爽不油腻");

        RecyclerView photos = publish.findViewById(R.id.rv_img);
        // The photo grid starts with a single cell, whose click starts a picker for a result.
        waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.iv_grid_image).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        Uri one = Uri.parse("content://photos/1.jpg");
        Uri two = Uri.parse("content://photos/2.jpg");
        shadowOf(publish.getContentResolver()).registerInputStream(one, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(publish.getContentResolver()).registerInputStream(two, new ByteArrayInputStream(new byte[]{4, 5, 6}));
        // Both URIs go into one ClipData as a multi-select result; each is registered with three
        // bytes so the uploaded sizes can be checked.
        ClipData clip = ClipData.newRawUri("", one);
        clip.addItem(new ClipData.Item(two));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, picked);
        // Two photos plus the starting cell make three grid items.
        assertEquals(3, photos.getAdapter().getItemCount());

        publish.findViewById(R.id.txt_publish).performClick();
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new post is stored as cid 5; its img array names two different uploaded files, the
        // first of three bytes.
        JSONArray img = server.store.find("posts", "cid", "5").getJSONArray("img");
        assertEquals(2, img.size());
        assertEquals(3, server.files.get(img.getString(0)).length);
        assertFalse(img.getString(0).equals(img.getString(1)));

        // The tab's list refreshes to two posts, with the new one at position 0 holding both
        // images.
        waitFor(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals("新到的防晒霜，清爽不油腻", content(posts, 0));
        assertEquals(2, ((RecyclerView) row(posts, 0).findViewById(R.id.recycler_view_img)).getAdapter().getItemCount());
    }

    /** Shows the community tab in a screen, as the main screen does, once its categories came. */
    private TabLayout openCommunity() throws Exception {
        host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its views exist before the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commitNow();
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        return tabs;
    }

    /** The post list of the tab shown, once it holds that many posts. */
    private RecyclerView posts(int count) throws Exception {
        ViewPager pager = host.findViewById(R.id.view_pager);
        // The pager's current fragment and its view appear only after the tab change is processed,
        // so both are awaited before the list is looked up.
        waitFor(() -> ((SheQuFixPagerAdapter) pager.getAdapter()).getCurrentFragment() != null
                && ((SheQuFixPagerAdapter) pager.getAdapter()).getCurrentFragment().getView() != null);
        RecyclerView posts = ((SheQuFixPagerAdapter) pager.getAdapter()).getCurrentFragment().getView().findViewById(R.id.recycler_view);
        // Waiting for the last row's holder as well makes sure the rows are bound, since row
        // returns null for positions that are not laid out.
        waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == count && row(posts, count - 1) != null);
        return posts;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Positions that are not laid out have no holder, and row passes that null on to its
        // caller.
        return holder == null ? null : holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String content(RecyclerView list, int position) {
        return ((ExpandableTextView) row(list, position).findViewById(R.id.txt_content)).getText().toString();
    }

    private static RecyclerView comments(RecyclerView posts, int position) {
        return row(posts, position).findViewById(R.id.comment_recycler);
    }

    private JSONArray praisers(String cid) {
        return server.store.find("posts", "cid", cid).getJSONArray("praisers");
    }

    /** Clicks the view under root that shows the text. */
    private static boolean click(View root, String text) {
        // A depth-first search that clicks the first TextView whose whole text equals the argument
        // and returns true; alert buttons match because a Button is a TextView. It returns false
        // if nothing matches, and the caller here ignores the result.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
