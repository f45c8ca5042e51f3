package com.dornevex.hdt.Component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.dornevex.hdt.R;

/**
 * <p>分享指导图</p>
 * <span>Describe: 分享指导图ShareComponent</span>
 */
public class ShareComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);
        ImageView img = new ImageView(inflater.getContext());
        img.setImageResource(R.mipmap.share_guide);
        ll.removeAllViews();
        ll.addView(img);
        return ll;
    }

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
        // The negative y offset moves the image the other way from the positive 5 used by the
        // anchor-4 components.
        return -5;
    }
}
