/*
 * Covers the team sales screens. TeamSaleActivity shows a month list and totals, and
 * TeamSaleDetailActivity, reached from the title bar, lists members and has a month picker.
 * TodaySalesActivity, in commission mode, shows day and month bill tabs. friendOrderedToday adds a
 * sale by a friend of the demo user so today's figures are non-zero. views walks a dialog's view
 * tree to reach the picker's wheels and buttons.
 */
package com.dornevex.hdt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.fragment.Sales.TodaySalesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class TeamSaleActivityTest extends ServerTest {

    /** A friend of the demo user (userid 11) paid an order of 100.00 today. */
    private void friendOrderedToday() {
        JSONObject sale = new JSONObject();
        sale.put("order_no", "T1");
        sale.put("userid", "11");
        sale.put("money", "100.00");
        sale.put("dg_money", "5.00");
        sale.put("fx_money", "10.00");
        // Dated now, so the sale counts for today and for the current month.
        sale.put("order_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.store.table("sales").add(sale);
    }

    @Test
    public void showsTheTeamByMonthAndItsMembersInAMonth() throws Exception {
        login();
        friendOrderedToday();
        TeamSaleActivity activity = Robolectric.setupActivity(TeamSaleActivity.class);
        final RecyclerView months = activity.findViewById(R.id.recycler_view);
        waitFor(() -> months.getAdapter() != null);
        assertEquals(3, months.getAdapter().getItemCount());
        // Today's figure is the added sale's fx_money, 10.00, not its 100.00 amount.
        assertEquals("10.00", text(activity, R.id.today_sales_number));
        assertEquals("646.00", text(activity, R.id.txt_team_number));
        assertEquals("28.00", text(activity, R.id.txt_sales_number));
        // 64.60 is 10 percent of the 646.00 team total.
        assertEquals("64.60", text(activity, R.id.txt_refund_number));

        // 我的团队 reads on the title bar.
        TextView right = activity.findViewById(R.id.txt_right);
        View bar = (View) activity.findViewById(R.id.txt_title).getParent();
        // Compares the text colour with the bar's ColorDrawable colour; equal colours would leave
        // the label unreadable.
        assertNotEquals(((ColorDrawable) bar.getBackground()).getColor(), right.getCurrentTextColor());
        right.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        TeamSaleDetailActivity team = Robolectric.buildActivity(TeamSaleDetailActivity.class, detail).setup().get();
        final RecyclerView members = team.findViewById(R.id.recycler_view);
        waitFor(() -> members.getAdapter() != null);
        // Two members, and the month total equals the 100.00 sale added today.
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals("100.00", text(team, R.id.all_sale_mong));
        // Calendar.MONTH counts from 0, hence the +1 to get the month number in the label.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月销售额", text(team, R.id.txt_sales));

        // Another month, through the month picker.
        team.findViewById(R.id.txt_right).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Wheels come back in tree order; the first is taken as the year and the second as the
        // month.
        List<NumberPicker> wheels = views(picker, NumberPicker.class);
        wheels.get(0).setValue(2019);
        wheels.get(1).setValue(5);
        // The picker's buttons are found by their text, and every TextView reading "确定" is
        // clicked.
        for (TextView button : views(picker, TextView.class)) {
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        waitFor(() -> "5月销售额".equals(text(team, R.id.txt_sales)));
        // May 2019 holds 89.00 of sales and no dg_money.
        assertEquals("89.00", text(team, R.id.all_sale_mong));
        assertEquals("0.00", text(team, R.id.all_dg_mong));
    }

    @Test
    public void offersToBuildATeamWhileThereIsNone() throws Exception {
        login();
        // Clearing the inviter of every user invited by user 1 leaves the demo user without a
        // team.
        for (JSONObject friend : server.store.where("users", "inviter", "1")) {
            friend.put("inviter", "");
        }
        TeamSaleActivity activity = Robolectric.setupActivity(TeamSaleActivity.class);
        waitFor(() -> activity.findViewById(R.id.creat_team_Linear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.team_sale_Linear).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_right).getVisibility());
        activity.findViewById(R.id.creat_team_btn).performClick();
        assertEquals(InviteFriendsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTodaysCommissionAndTheBillsByDayAndByMonth() throws Exception {
        login();
        friendOrderedToday();
        // type "2" opens the screen as the commission view, as the title checked below shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodaySalesActivity.class).putExtra("type", "2");
        TodaySalesActivity activity = Robolectric.buildActivity(TodaySalesActivity.class, intent).setup().get();
        final TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Both tabs and both fragments must exist before the bill lists can be read.
        waitFor(() -> tabs.getTabCount() == 2 && activity.getSupportFragmentManager().getFragments().size() >= 2);
        assertEquals("我的佣金", text(activity, R.id.txt_title));
        assertEquals("10.00", text(activity, R.id.today_sales_number));
        assertEquals("累计佣金64.60元", text(activity, R.id.total_sales_number));
        assertEquals("日账单", tabs.getTabAt(0).getText().toString());
        assertEquals("月账单", tabs.getTabAt(1).getText().toString());
        List<Integer> rows = new ArrayList<>();
        // Collects the item count of each TodaySalesFragment in the fragment manager's order,
        // skipping any other fragment it holds.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TodaySalesFragment) {
                rows.add(((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            }
        }
        // Today and three days in 2019; this month and two in 2019.
        assertEquals("[4, 3]", rows.toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that includes the root and visits children in index order, so results
     * follow the view tree; a view that is not a ViewGroup ends its branch.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
