/*
 * Checks MainActivity: the home tab's unread count, product lists and tab switching, the guide
 * overlays after the splash, the coupon pop-up, and the version check that downloads an update
 * through UpdataService. main() logs in and starts the screen. The static helpers find pop-ups,
 * fragments and the guide overlay among the live fragments and window views, and dialog() is
 * package-visible for other tests.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.bean.LoginAdvertisBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.fragment.IndexFragment;
import com.dornevex.hdt.fragment.MineFragment;
import com.dornevex.hdt.fragment.ShoppingCartFragment;
import com.dornevex.hdt.fragment.child.LiveFragment;
import com.dornevex.hdt.service.UpdataService;
import com.dornevex.hdt.util.LoginUtil;
import com.othershe.nicedialog.BaseNiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab and the tabs; the coupon pop-up; the version check and the download.
 */
public class MainActivityTest extends ServerTest {

    /**
     * Logs in before starting the screen, so the requests it makes on start carry the login.
     */
    private MainActivity main() throws Exception {
        login();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of the shown pop-up that holds the view of that id, once the pop-up is up. */
    static View dialog(FragmentActivity activity, int id) throws Exception {
        // A pop-up counts only once its view exists and holds the wanted id. Until then this
        // returns null, which waitFor keeps polling on.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the given class, or null, so callers that need it present
     * either wait or assert on it.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The guide overlay on the window, or null. */
    private static View guide(MainActivity main) {
        // The guide is added straight onto the window's decor view, so it is found by its class's
        // package among the decor's children.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getName().startsWith("com.blog.www.guideview")) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theHomeTabShowsTheServersHomeAndATappedProductOpensItsBrand() throws Exception {
        // Adds one unread message for userid 1, so the expected count below is at least 1.
        server.store.table("messages").add(JSONObject.parseObject("{\"news_id\":\"900\",\"userid\":\"1\",\"type\":\"1\",\"is_read\":\"0\"}"));
        MainActivity main = main();
        IndexFragment index = fragment(main, IndexFragment.class);
        TextView unread = index.getView().findViewById(R.id.message_item_notread);
        // Derives the expected badge from the store: each message of userid 1 counts unless
        // is_read is "1". Seeded rows plus the one added above give the count the badge must show.
        int expected = 0;
        for (JSONObject m : server.store.where("messages", "userid", "1")) {
            expected += "1".equals(m.getString("is_read")) ? 0 : 1;
        }
        final String count = String.valueOf(expected);
        waitFor(() -> count.equals(unread.getText().toString()));

        final LiveFragment live = (LiveFragment) index.getChildFragmentManager().getFragments().get(0);
        final RecyclerView list = live.getView().findViewById(R.id.recycler_view);
        // The first home tab's list has 7 items; the test waits for the adapter before counting
        // because the list has none until the reply arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // The first row holds a nested list of categories as its second child, and it must list
        // every row of the classify table.
        RecyclerView categories = (RecyclerView) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        waitFor(() -> categories.getAdapter().getItemCount() == server.store.table("classify").size());

        // Lays the list out tall enough for its first rows to be children, so getChildAt(1) is not
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        TextView first = list.getChildAt(1).findViewById(R.id.txt_name);
        assertEquals("优衣坊", first.getText().toString());
        first.performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // Tapping a product opens ShopActivity with its brand id and category id as extras.
        assertEquals("1", shop.getStringExtra("bid"));
        assertEquals("1", shop.getStringExtra("cid"));

        main.findViewById(R.id.rb_mine).performClick();
        // Tab switches commit fragment transactions on the main looper, so it is idled before
        // checking visibility.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(main, MineFragment.class).isVisible());
        assertTrue(index.isHidden());
        main.findViewById(R.id.rb_shoppint_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(main, ShoppingCartFragment.class).isVisible());
        assertTrue(fragment(main, MineFragment.class).isHidden());
    }

    @Test
    public void aSecondHomeTabListsItsProductsToo() throws Exception {
        // Adds a second home tab with mid 6, so a second LiveFragment is created with
        // selectedIndex 6.
        server.store.table("home_tabs").add(JSONObject.parseObject("{\"mid\":\"6\",\"content\":\"品牌特卖\"}"));
        MainActivity main = main();
        IndexFragment index = fragment(main, IndexFragment.class);
        final LiveFragment[] second = new LiveFragment[1];
        // Searches the child fragments on each poll, because the second tab's fragment and its
        // view appear only after the tabs reply.
        waitFor(() -> {
            for (Fragment f : index.getChildFragmentManager().getFragments()) {
                if (f instanceof LiveFragment && f.getArguments().getInt("selectedIndex") == 6 && f.getView() != null) {
                    second[0] = (LiveFragment) f;
                }
            }
            return second[0] != null;
        });
        final RecyclerView list = second[0].getView().findViewById(R.id.recycler_view);
        // The second tab lists 6 items, one fewer than the first tab's 7.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void theGuideOverlaysShowOnceAfterTheSplash() throws Exception {
        login();
        LoginAdvertisBean advert = new LoginAdvertisBean();
        advert.setSrc_login_img("advert/login.png");
        // Starting MainActivity with an advert extra makes it show the splash first, and the
        // guides come after it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("LoginAdvertisBean", advert);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertNull(guide(main));
        // Four seconds lets the splash run out, after which the first guide is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNotNull(guide(main));
        // The first tap moves to a second guide; only the second tap removes the overlay.
        guide(main).performClick();
        assertNotNull(guide(main));
        guide(main).performClick();
        assertNull(guide(main));
        // Closing the last guide stores isIndexFrist as false, so a later MainActivity shows no
        // guide.
        assertFalse(main.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("isIndexFrist", true));

        MainActivity again = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(guide(again));
    }

    @Test
    public void theCouponPopUpOffersCouponsAndTakingOneIsRecorded() throws Exception {
        login();
        // Sends the server a get_coupons request for C1003 with the user's token before the screen
        // opens, so the pop-up shows its second coupon as taken.
        server.answer(UrlUtils.get_coupons("1", LoginUtil.getInfo("token"), "C1003").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dialog(main, R.id.coupon_one_btn) != null);
        View popup = dialog(main, R.id.coupon_one_btn);
        TextView first = popup.findViewById(R.id.coupon_one_btn);
        TextView taken = popup.findViewById(R.id.coupon_two_btn);
        assertEquals("立即领取", first.getText().toString());
        assertEquals("已领取", taken.getText().toString());

        first.performClick();
        waitFor(() -> "已领取".equals(first.getText().toString()));
        // Checks that C1001 is among the user_coupons rows of userid 1 after the tap.
        boolean recorded = false;
        for (JSONObject coupon : server.store.where("user_coupons", "userid", "1")) {
            recorded |= "C1001".equals(coupon.getString("key_no"));
        }
        assertTrue(recorded);
        taken.performClick();
        // Tapping a coupon already taken only shows a toast; no request is awaited.
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsOfferedAndItsFileDownloadedForTheInstaller() throws Exception {
        MainActivity main = main();
        waitFor(() -> dialog(main, R.id.comfir_btn) != null);
        View popup = dialog(main, R.id.comfir_btn);
        // The pop-up's title shows the newer version name sent by the server.
        assertEquals("版本更新  (ver1.1)", ((TextView) popup.findViewById(R.id.versionname)).getText().toString());

        // Without the right to install apps the user is sent to the setting first.
        popup.findViewById(R.id.comfir_btn).performClick();
        // Without permission to install apps, the first tap shows a toast and opens the
        // unknown-sources setting instead of downloading.
        assertEquals("安装应用需要打开未知来源权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup.findViewById(R.id.comfir_btn).performClick();
        // With both install permission and storage permission granted, the tap starts the download
        // and the button shows that it is downloading.
        assertEquals("正在下载...", ((TextView) popup.findViewById(R.id.comfir_btn)).getText().toString());
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(UpdataService.class.getName(), download.getComponent().getClassName());

        // The started service is built and run by hand, because Robolectric records the start
        // intent without running the service.
        Robolectric.buildService(UpdataService.class, download).create().startCommand(0, 1);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update/hdt.apk");
        // The file under the cache's update folder must match, byte for byte, the file the server
        // holds for the url in the service's intent.
        assertArrayEquals(server.files.get(download.getStringExtra("url")), Files.readAllBytes(apk.toPath()));
    }
}
