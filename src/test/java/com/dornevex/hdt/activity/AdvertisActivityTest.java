/*
 * Home banner and advert page tests. The banner's slides are found in LiveFragment's list, and
 * each click is checked for the screen it starts and that screen's extras, or for a toast when
 * there is no jump. The advert page's tests check that its image leads to the right shop, or
 * reports an ended activity.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.fragment.IndexFragment;
import com.dornevex.hdt.fragment.child.LiveFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home banner's jumps, and the advert page's goods.
 */
public class AdvertisActivityTest extends ServerTest {

    /** The banner's page at that position, turned to. */
    private static View page(ViewPager pages, int position) {
        // Switches pages without animation. The measure and layout at 720x300 give every page a
        // real position, so page p sits at left p*720: page 2 is at 1440.
        pages.setCurrentItem(position, false);
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 300);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == position * 720) {
                return pages.getChildAt(i);
            }
        }
        // A page that is not among the pager's laid-out children fails the test here.
        throw new AssertionError("no page " + position);
    }

    @Test
    public void theBannerOpensTheScreenEachSlideNames() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's first fragment is the index, and the index's first child fragment is the
        // live tab.
        IndexFragment index = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        LiveFragment live = (LiveFragment) index.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = live.getView().findViewById(R.id.recycler_view);
        // More than one item means the server's reply has filled the list beyond its first row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // The banner is the first child of the list's first row, and its pager is the banner's
        // first child.
        Banner banner = (Banner) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pages.getAdapter().getCount() == 3);

        // The first slide names a shop, so it opens ShopActivity with bid "2".
        page(pages, 0).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("bid"));

        page(pages, 1).performClick();
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertisActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("夏日特惠", advert.getStringExtra("titel"));

        // The third slide names no target: nothing is started and a toast explains why.
        page(pages, 2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("暂不能跳转", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdvertLeadsToItsGoods() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisActivity.class)
                .putExtra("img", "advert/summer.png").putExtra("titel", "夏日特惠").putExtra("type", "1").putExtra("sort", "1");
        AdvertisActivity activity = Robolectric.buildActivity(AdvertisActivity.class, intent).setup().get();
        assertEquals("夏日特惠", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // The shop to open comes from a server request, so the test waits for the started screen.
        activity.findViewById(R.id.image_view).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("bid"));
        assertEquals("6", shop.getStringExtra("cid"));

        // With sort "9", the server reports the activity as ended.
        intent.putExtra("sort", "9");
        AdvertisActivity ended = Robolectric.buildActivity(AdvertisActivity.class, intent).setup().get();
        // Runs the new screen's startup work queued on the main looper before the click.
        shadowOf(Looper.getMainLooper()).idle();
        ended.findViewById(R.id.image_view).performClick();
        waitFor(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(ended).getNextStartedActivity());
    }
}
