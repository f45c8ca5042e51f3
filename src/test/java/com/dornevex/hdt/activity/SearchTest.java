/*
 * Drives the search input screen and the search result screen against the test server. The input
 * screen shows hot tags, a history kept through LoginUtil and typed suggestions, and starts the
 * result screen with the typed text as "content". Tests open the result screen directly with that
 * extra, wait for its asynchronous load, and then press row buttons whose effects are checked
 * through toasts and store rows.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.util.LoginUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Hot tags, history and suggestions; results, adding to the cart, collecting and sharing from them; no match. */
public class SearchTest extends ServerTest {

    /**
     * The intent names the result screen explicitly and carries the search text as "content"; the
     * results load after setup, so callers must wait.
     */
    private SearchResultActivity results(String content) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, SearchResultActivity.class).putExtra("content", content);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /**
     * Measures and lays out the list by hand at 1080 by 20000 pixels, so that every row of a short
     * result list is laid out and has a view holder; findViewHolderForAdapterPosition only finds
     * laid-out rows.
     */
    private View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsHotTagsAndHistoryAndSearchesWhatIsTyped() throws Exception {
        login();
        // The history is stored as comma-terminated entries; one entry gives the single history
        // tag checked below.
        LoginUtil.setInfo(SearchModifyActivity.SEARCH_HISTORY, "口红,");
        SearchModifyActivity activity = Robolectric.setupActivity(SearchModifyActivity.class);
        TagFlowLayout hot = activity.findViewById(R.id.hotsearch_flowlayout);
        // The five hot tags arrive from the server, so their count is polled.
        waitFor(() -> hot.getChildCount() == 5);
        assertEquals("T恤", ((TextView) hot.getChildAt(0)).getText().toString());
        assertEquals(1, ((TagFlowLayout) activity.findViewById(R.id.flow_layout)).getChildCount());

        ((EditText) activity.findViewById(R.id.et_search)).setText("鞋");
        RecyclerView suggestions = activity.findViewById(R.id.recycler_view);
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals(4, suggestions.getAdapter().getItemCount());

        activity.findViewById(R.id.search_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("鞋", next.getStringExtra("content"));
        // The new term is put in front of the stored history: "鞋," followed by "口红,".
        assertEquals("鞋,口红,", LoginUtil.getInfo(SearchModifyActivity.SEARCH_HISTORY));
    }

    @Test
    public void listsTheMatchesAndAddsToTheCartCollectsAndSharesFromThem() throws Exception {
        // A member order row for user 1 is added before login, so it is already in the store when
        // the session and the screens load.
        server.store.table("member_orders").add(JSONObject.parseObject("{\"userid\":\"1\",\"status\":\"1\"}"));
        login();
        SearchResultActivity activity = results("鞋");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The header counts matched brands, not goods: 1 brand for 2 items.
        assertEquals("品牌（1）", ((TextView) activity.findViewById(R.id.total_number)).getText().toString());
        View row = row(list, 0);
        assertEquals("鞋履集", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());

        ((TagFlowLayout) row.findViewById(R.id.flow_layout)).getChildAt(1).performClick();
        row.findViewById(R.id.txt_buy).performClick();
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.find("cart", "sid", "11").getIntValue("num"));

        row.findViewById(R.id.iv_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.where("collects", "cid", "4").size());

        // The share button opens a dialog; the wait checks that the dialog holding the brand view
        // is up, not just any dialog.
        row.findViewById(R.id.txt_btn_3).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_brand) != null);
        assertEquals("品牌：鞋履集", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_brand)).getText().toString());
    }

    @Test
    public void aSearchWithNoMatchSaysSo() throws Exception {
        login();
        // A term that nothing matches must show the no-data view and a brand count of 0.
        SearchResultActivity activity = results("没有这种商品");
        TextView none = activity.findViewById(R.id.txt_no_data);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("品牌（0）", ((TextView) activity.findViewById(R.id.total_number)).getText().toString());
    }
}
