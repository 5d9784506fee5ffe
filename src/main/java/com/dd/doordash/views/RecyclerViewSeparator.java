/*
 * Draws a divider drawable below each visible RecyclerView child, on top of the items, with the
 * option of an extra indent on the left.
 */
package com.dd.doordash.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatro.food.pax.R;

public class RecyclerViewSeparator extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mExtraLeftPadding;

    public RecyclerViewSeparator(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);

    }

    public RecyclerViewSeparator(Context context, int extraLeftPadding) {
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
        mExtraLeftPadding = extraLeftPadding;

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the list's inner width, and its left edge is pushed in by
        // mExtraLeftPadding, which is zero with the one-argument constructor.
        int left = parent.getPaddingLeft() + mExtraLeftPadding;
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. No item offsets are reserved, so it draws over whatever
            // lies below. Example: child bottom 200, margin 0 and height 2 give bounds from 200 to
            // 202.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
