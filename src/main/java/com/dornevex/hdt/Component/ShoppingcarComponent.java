package com.dornevex.hdt.Component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.dornevex.hdt.R;

/**
 * <p>购物车指导图</p>
 * <span>Describe: 购物车指导图ShoppingcarComponent</span>
 */
public class ShoppingcarComponent implements Component {



    /**
     * Wraps the shoppingcar_guide image in a full-width, wrap-height vertical container. A new
     * view is returned on each call.
     */
    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);
        ImageView img = new ImageView(inflater.getContext());
        img.setImageResource(R.mipmap.shoppingcar_guide);
        ll.removeAllViews();
        ll.addView(img);
        return ll;
    }

    /**
     * Shares the 4/48/-30/5 values with the message and setting guides. Changing one alone makes
     * them differ.
     */
    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return -30;
    }

    @Override
    public int getYOffset() {
        return 5;
    }
}
