package pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stands in for no package by itself: the pull handling shared by the stand-ins for
 * com.scwang.smartrefresh.layout and com.dengzq.simplerefreshlayout. A vertical layout of header
 * box, the layout's one child (the content) and footer box. A drag down while the content (or the
 * scrolling view under the finger) is at its top opens the header box, a drag up while it is at
 * its end opens the footer box. Let go past the threshold and the subclass starts its refresh or
 * load-more; the box stays open until the subclass finishes it.
 */
public abstract class PullLayout extends LinearLayout {

    public static final int IDLE = 0;
    public static final int PULL = 1;
    public static final int RELEASE = 2;
    public static final int WORKING = 3;
    public static final int NO_MORE = 4;

    private final FrameLayout mTop;
    private final FrameLayout mBottom;
    private View mContent;
    private final int mTouchSlop;
    private final int mThreshold;
    private int mTopState = IDLE;
    private int mBottomState = IDLE;
    private float mDownX;
    private float mDownY;
    /** 1 while the header is dragged open, -1 the footer, 0 none. */
    private int mDragging;

    private final Runnable mFinishTop = new Runnable() {
        @Override
        public void run() {
            if (mTopState == WORKING) {
                setHeight(mTop, 0);
                setState(true, IDLE);
            }
        }
    };
    private final Runnable mFinishBottom = new Runnable() {
        @Override
        public void run() {
            if (mBottomState == WORKING) {
                setHeight(mBottom, 0);
                setState(false, IDLE);
            }
        }
    };

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTop = new FrameLayout(context);
        mBottom = new FrameLayout(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    /** Whether a pull may start at the top (true) or at the end (false). */
    protected abstract boolean canPull(boolean top);

    /** Whether a pull at the end loads more; false shows the no-more state instead. */
    protected boolean canLoadMore() {
        return true;
    }

    /** Called once the header opened to refresh, or the footer to load more. */
    protected abstract void onPullStart(boolean top);

    /** Puts the layout's child between the header and footer boxes. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mContent.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mTop, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mBottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** Replaces old (may be null) by view in the header box (top) or footer box. */
    protected void replacePullView(boolean top, View old, View view) {
        FrameLayout box = top ? mTop : mBottom;
        if (old != null) {
            box.removeView(old);
        }
        if (view != null) {
            box.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, top ? Gravity.BOTTOM : Gravity.TOP));
        }
        onStateChanged(top, top ? mTopState : mBottomState);
    }

    /** Tells the views in the box of the new state; subclasses may do more. */
    protected void onStateChanged(boolean top, int state) {
        FrameLayout box = top ? mTop : mBottom;
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof PullIndicator) {
                ((PullIndicator) box.getChildAt(i)).onPullState(state);
            }
        }
    }

    /** Opens the header (top) or footer and starts its work as a pull let go would, unless busy. */
    protected void startPull(boolean top) {
        if (mTopState == WORKING || mBottomState == WORKING) {
            return;
        }
        removeCallbacks(top ? mFinishTop : mFinishBottom);
        setHeight(top ? mTop : mBottom, ViewGroup.LayoutParams.WRAP_CONTENT);
        setState(top, WORKING);
        onPullStart(top);
    }

    /** Closes the working header (top) or footer after delay ms. */
    protected void finishPull(boolean top, int delay) {
        Runnable finish = top ? mFinishTop : mFinishBottom;
        removeCallbacks(finish);
        if (delay > 0) {
            postDelayed(finish, delay);
        } else {
            finish.run();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                drag(ev);
                return mDragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up) {
                    drag(ev);
                }
                int dragging = mDragging;
                mDragging = 0;
                if (dragging != 0) {
                    release(dragging > 0, up);
                }
                return dragging != 0;
            default:
                return mDragging != 0;
        }
    }

    private void drag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mDragging == 0) {
            if (mTopState == WORKING || mBottomState == WORKING || Math.abs(dy) < mTouchSlop
                    || Math.abs(ev.getX() - mDownX) > Math.abs(dy)) {
                return;
            }
            if (dy > 0 && canPull(true) && !canScroll(-1)) {
                mDragging = 1;
            } else if (dy < 0 && canPull(false) && !canScroll(1)) {
                mDragging = -1;
            } else {
                return;
            }
        }
        int h = (int) Math.min(Math.max(0, mDragging * dy) / 2, mThreshold * 3);
        int state = h >= mThreshold ? RELEASE : PULL;
        if (mDragging > 0) {
            setHeight(mTop, h);
            setState(true, state);
        } else {
            setHeight(mBottom, h);
            setState(false, canLoadMore() ? state : NO_MORE);
        }
    }

    private void release(boolean top, boolean up) {
        if (up && (top ? mTopState : mBottomState) == RELEASE) {
            startPull(top);
        } else {
            setHeight(top ? mTop : mBottom, 0);
            setState(top, IDLE);
        }
    }

    private boolean canScroll(int direction) {
        return canScroll(mContent, direction,
                mDownX - mContent.getLeft(), mDownY - mContent.getTop());
    }

    /** Whether v, or a view under (x, y) in v's coordinates, can still scroll in direction. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                float cx = x + group.getScrollX() - c.getLeft();
                float cy = y + group.getScrollY() - c.getTop();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth()
                        && cy < c.getHeight() && canScroll(c, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setState(boolean top, int state) {
        if ((top ? mTopState : mBottomState) != state) {
            if (top) {
                mTopState = state;
            } else {
                mBottomState = state;
            }
            onStateChanged(top, state);
        }
    }

    private static void setHeight(View box, int height) {
        ViewGroup.LayoutParams lp = box.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            box.setLayoutParams(lp);
        }
    }
}
