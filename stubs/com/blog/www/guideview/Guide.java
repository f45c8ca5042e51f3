package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for com.blog.www.guideview.Guide: an overlay laid over the activity's window that
 * dims it (or only the "fulling" view), leaves the target view lit, puts each Component's view
 * beside the target and goes away on a tap, telling the listener when it is shown and dismissed.
 * No caller wants the target's place checked, so setShouldCheckLocInWindow does nothing.
 */
public class Guide {

    private final GuideBuilder mBuilder;
    private ViewGroup mParent;
    private MaskView mMask;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    public void setShouldCheckLocInWindow(boolean check) {
    }

    public void show(Activity activity) {
        View target = activity.findViewById(mBuilder.targetViewId);
        if (target == null) {
            return;
        }
        mParent = (ViewGroup) activity.getWindow().getDecorView();
        Rect window = new Rect(0, 0, mParent.getWidth(), mParent.getHeight());
        View fulling = mBuilder.fullingViewId == -1 ? null : activity.findViewById(mBuilder.fullingViewId);
        mMask = new MaskView(activity, rectInWindow(target), fulling == null ? window : rectInWindow(fulling));
        for (Component component : mBuilder.components) {
            mMask.addComponent(component, component.getView(activity.getLayoutInflater()));
        }
        mParent.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mBuilder.listener.onShown();
    }

    private void dismiss() {
        if (mMask == null) {
            return;
        }
        if (mBuilder.exitAnimationId != -1) {
            // A view removed while it animates is still drawn until its animation ends.
            mMask.startAnimation(AnimationUtils.loadAnimation(mMask.getContext(), mBuilder.exitAnimationId));
        }
        mParent.removeView(mMask);
        mMask = null;
        mBuilder.listener.onDismiss();
    }

    private static Rect rectInWindow(View view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    private class MaskView extends ViewGroup {

        private final RectF mTarget;
        private final Rect mFulling;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final List<Component> mComponents = new ArrayList<>();

        MaskView(Context context, Rect target, Rect fulling) {
            super(context);
            setWillNotDraw(false);
            float pad = dp(mBuilder.padding);
            mTarget = new RectF(target.left - pad, target.top - pad, target.right + pad, target.bottom + pad);
            mFulling = fulling;
            mPaint.setColor(Color.argb(mBuilder.alpha, 0, 0, 0));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        void addComponent(Component component, View view) {
            mComponents.add(component);
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = mComponents.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float left = component.getFitPosition() == Component.FIT_START ? mTarget.left : mTarget.right - w;
                float top = component.getAnchor() == Component.ANCHOR_TOP ? mTarget.top - h : mTarget.bottom;
                int x = (int) left + dp(component.getXOffset());
                int y = (int) top + dp(component.getYOffset());
                child.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(new RectF(mFulling), Path.Direction.CW);
            if (mBuilder.graphStyle == 1) {
                mPath.addCircle(mTarget.centerX(), mTarget.centerY(),
                        Math.max(mTarget.width(), mTarget.height()) / 2, Path.Direction.CW);
            } else {
                float corner = dp(mBuilder.corner);
                mPath.addRoundRect(mTarget, corner, corner, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mPaint);
            super.dispatchDraw(canvas);
        }

        private int dp(int value) {
            return Math.round(value * getResources().getDisplayMetrics().density);
        }
    }
}
