package com.dornevex.hdt.Component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.dornevex.hdt.R;

public class ShareRelativeComponent implements Component {

    /**
     * Wraps the share_relative_guide image in a full-width, wrap-height vertical container. A
     * fresh view is built per call.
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
        img.setImageResource(R.mipmap.share_relative_guide);
        ll.removeAllViews();
        ll.addView(img);
        return ll;
    }

    /**
     * Uses the same 2/32/20/-5 values as ShareComponent. Change both together to keep them
     * matching.
     */
    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 20;
    }

    @Override
    public int getYOffset() {
        return -5;
    }
}
