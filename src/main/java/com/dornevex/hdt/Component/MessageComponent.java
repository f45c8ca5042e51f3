package com.dornevex.hdt.Component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.dornevex.hdt.R;

/**
 * <p>消息指导图</p>
 * <span>Describe: 消息指导图MessageComponent</span>
 */
public class MessageComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);
        ImageView img = new ImageView(inflater.getContext());
        img.setImageResource(R.mipmap.message_guide);
        ll.removeAllViews();
        ll.addView(img);
        return ll;
    }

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
        // This value is negative, unlike IconComponent's 80, so the image is shifted the opposite
        // way along x from its anchor.
        return -30;
    }

    @Override
    public int getYOffset() {
        return 5;
    }
}
