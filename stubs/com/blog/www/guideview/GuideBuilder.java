package com.blog.www.guideview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for com.blog.www.guideview.GuideBuilder: collects the settings of one guide overlay
 * (dim alpha 0-255, the target's id, the highlight's shape, padding and corner in dp, the view
 * the dim covers, the exit animation, the components) and makes the Guide. Overlaying the target
 * and letting touches through are never asked for: those two settings are taken and do nothing.
 */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {

        void onShown();

        void onDismiss();
    }

    int alpha = 255;
    int corner;
    int padding;
    int targetViewId = -1;
    int fullingViewId = -1;
    /** 0: rectangle with rounded corners, 1: circle. */
    int graphStyle;
    int exitAnimationId = -1;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener listener;

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setTargetViewId(int id) {
        this.targetViewId = id;
        return this;
    }

    public GuideBuilder setFullingViewId(int id) {
        this.fullingViewId = id;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.graphStyle = style;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        return this;
    }

    public GuideBuilder setExitAnimationId(int id) {
        this.exitAnimationId = id;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide(Context context) {
        return new Guide(this);
    }
}
