/*
 * getItemOffsets reserves size pixels right of and below every cell, and onDraw paints exactly
 * those gaps, so both use the same size. No position is left out, so cells on the last column and
 * row get lines too.
 */
package com.dornevex.hdt.recycleviewutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of the given thickness (px) and colour between the cells of a grid: right of and below
 * each cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerGridItemDecoration(Context context, int size, int color) {
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The bottom strip runs to right + size so it also fills the corner where both lines
            // meet. Example with size 2, a child at left 0, right 100, bottom 50 and no margins:
            // bottom rect 0,50 to 102,52, right rect 100,top to 102,50.
            c.drawRect(child.getLeft() - lp.leftMargin, bottom, right + size, bottom + size, paint);
            c.drawRect(right, child.getTop() - lp.topMargin, right + size, bottom, paint);
        }
    }
}
