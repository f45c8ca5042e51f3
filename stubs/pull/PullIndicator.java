package pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in for no package by itself: the header and footer view shared by the stand-ins for
 * com.scwang.smartrefresh.layout and com.dengzq.simplerefreshlayout. A centred row of a spinner,
 * shown while working, and the label of the PullLayout state it was last told.
 */
public class PullIndicator extends LinearLayout {

    /** Labels by state: IDLE, PULL, RELEASE, WORKING, NO_MORE. */
    private final CharSequence[] mLabels = new CharSequence[5];
    private final ProgressBar mProgress;
    private final TextView mText;
    private int mState = PullLayout.IDLE;

    public PullIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        addView(mProgress);
        mText = new TextView(context);
        mText.setPadding(pad / 2, 0, 0, 0);
        addView(mText);
    }

    /** Sets the label shown in state (the PULL label is shown while idle too). */
    protected void setLabel(int state, CharSequence label) {
        mLabels[state] = label;
        if (state == PullLayout.PULL) {
            mLabels[PullLayout.IDLE] = label;
        }
        onPullState(mState);
    }

    public void onPullState(int state) {
        mState = state;
        mProgress.setVisibility(state == PullLayout.WORKING ? VISIBLE : GONE);
        mText.setText(mLabels[state]);
    }
}
