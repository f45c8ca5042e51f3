package com.dornevex.hdt.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dornevex.hdt.R;

/**
 * What a pull up shows in SimpleRefreshLayout once the list said there is no more.
 */
public class SimpleBottomView extends TextView {

    public SimpleBottomView(Context context) {
        super(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(context.getResources().getColor(R.color.text_99));
        setText("没有更多了");
    }
}
