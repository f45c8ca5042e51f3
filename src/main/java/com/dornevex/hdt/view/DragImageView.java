/*
 * Once the finger has moved farther than the system touch slop from where it went down, the view
 * moves by the finger's raw screen movement. Until then it behaves like a plain image view. Each
 * move adds the change since the previous event to the view's X and Y.
 */
package com.dornevex.hdt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating button that the finger can drag about. isDrag tells whether the last touch moved it,
 * so that a drag is not taken for a click.
 */
public class DragImageView extends ImageView {

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean isDrag;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on each press, so an earlier drag does not mark the next tap as a drag.
                isDrag = false;
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop) {
                    isDrag = true;
                }
                if (isDrag) {
                    // Raw screen coordinates are used because the event's own x and y are relative
                    // to this view, which moves under the finger.
                    setX(getX() + event.getRawX() - lastX);
                    setY(getY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        // While dragging, returning true keeps the rest of the gesture coming here even if the
        // base class declines it. isDrag stays true through ACTION_UP, so a click handler can
        // check it.
        return super.onTouchEvent(event) || isDrag;
    }
}
