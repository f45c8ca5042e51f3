package com.dornevex.hdt.util;

import android.content.Context;

/**
 * Fills the double-zero pop-up, which holds the same coupons and buttons as the coupon pop-up.
 */
public class DoubleZeroDialogUtils extends CouponDialogUtils {

    public DoubleZeroDialogUtils(Context context) {
        super(context);
    }
}
