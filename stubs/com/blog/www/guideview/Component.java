package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stands in for com.blog.www.guideview.Component: a view that a Guide shows beside the
 * highlighted target. The anchor says on which side of the target it goes, the fit position how
 * it lines up along that side, and the offsets (in dp) move it from there.
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;

    int FIT_CENTER = 16;
    int FIT_START = 32;
    int FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
