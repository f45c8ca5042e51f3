package com.dornevex.hdt.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * The repeating animations of the label and coupon icons.
 */
public class AnimationUtils {

    /**
     * A beat: the view grows a little and shrinks back, over and over.
     */
    public static void heartAnimation(View view) {
        ScaleAnimation beat = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        beat.setDuration(500);
        beat.setRepeatCount(Animation.INFINITE);
        beat.setRepeatMode(Animation.REVERSE);
        view.startAnimation(beat);
    }

    /**
     * A shake: the view swings a few degrees either way, over and over.
     */
    public static void CouponAnimation(View view) {
        RotateAnimation shake = new RotateAnimation(-10f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(150);
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shake);
    }

    public static void clearAnimation(View view) {
        view.clearAnimation();
    }
}
