package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stands in for com.blog.www.guideview.Component: a view that a Guide shows beside the
 * highlighted target. The anchor says whether it goes above the target (ANCHOR_TOP) or below it
 * (the app's components give 4), the fit position whether it lines up with the target's left edge
 * (FIT_START) or its right edge (they give 48), and the offsets (in dp) move it from there.
 */
public interface Component {

    int ANCHOR_TOP = 2;

    int FIT_START = 32;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
