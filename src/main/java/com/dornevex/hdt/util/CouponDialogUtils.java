/*
 * Fills the coupon pop-up's views from the server's coupon beans. Three sale slots are filled from
 * the sale list and one special slot from the first special coupon. Any slot without a coupon has
 * both of its views hidden. Each shown coupon gets its value text, and its button shows whether
 * the coupon was already taken.
 */
package com.dornevex.hdt.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.ViewHolder;
import com.dornevex.hdt.R;
import com.dornevex.hdt.bean.GetCouponBean;

import java.util.List;

/**
 * Fills the home coupon pop-up: the three sale coupons, the special one, and the game button.
 */
public class CouponDialogUtils {

    /**
     * Matched by index with SALE_BUTTONS, so the two arrays must keep the same length and order.
     */
    private static final int[] SALE_TEXTS = {R.id.coupon_one_txt, R.id.coupon_two_txt, R.id.coupon_three_txt};
    private static final int[] SALE_BUTTONS = {R.id.coupon_one_btn, R.id.coupon_two_btn, R.id.coupon_three_btn};

    public CouponDialogUtils(Context context) {
    }

    /**
     * Both lists must be non-null; sale coupons beyond the third are not shown. games_state "0"
     * hides the game button, and any other value, null included, shows it.
     */
    public void initdialog(ViewHolder holder, List<GetCouponBean> saleList, List<GetCouponBean> specialList, String games_state) {
        for (int i = 0; i < SALE_BUTTONS.length; i++) {
            setCoupon(holder, SALE_TEXTS[i], SALE_BUTTONS[i], i < saleList.size() ? saleList.get(i) : null);
        }
        setCoupon(holder, R.id.special_coupon_txt, R.id.special_coupon_btn, specialList.size() > 0 ? specialList.get(0) : null);
        holder.getView(R.id.turnpan_btn).setVisibility("0".equals(games_state) ? View.GONE : View.VISIBLE);
    }

    /** One coupon: its name and value, and the button that takes it (or says it was taken). */
    private void setCoupon(ViewHolder holder, int textId, int buttonId, GetCouponBean coupon) {
        TextView text = holder.getView(textId);
        TextView button = holder.getView(buttonId);
        if (coupon == null) {
            text.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            return;
        }
        // Ticket type "2" shows a discount, e.g. discount 8 gives "8折"; every other type shows a
        // threshold deal, e.g. require 100 and high 20 give "满100减20".
        String value = "2".equals(coupon.getTicket_type()) ? coupon.getDiscount() + "折"
                : "满" + coupon.getRequire_money() + "减" + coupon.getHigh_money();
        text.setText(coupon.getC_name() + "  " + value);
        // Only "1" counts as taken; any other value, null included, shows the take button.
        if ("1".equals(coupon.getIs_get())) {
            button.setText("已领取");
            button.setBackgroundResource(R.drawable.bg_receive_checked_btn);
        } else {
            button.setText("立即领取");
            button.setBackgroundResource(R.drawable.bg_receive_check_btn);
        }
    }
}
