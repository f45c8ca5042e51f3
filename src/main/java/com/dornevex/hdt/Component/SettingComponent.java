package com.dornevex.hdt.Component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.dornevex.hdt.R;

public class SettingComponent implements Component {


    /**
     * Wraps the setting_guide image in a full-width, wrap-height vertical container. A fresh view
     * is built per call.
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
        img.setImageResource(R.mipmap.setting_guide);
        ll.removeAllViews();
        ll.addView(img);
        return ll;
    }

    /**
     * Uses the same 4/48/-30/5 values as the message and cart guides. Editing one alone makes them
     * differ.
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
