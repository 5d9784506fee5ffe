/*
 * Adds right-hand space equal to the drawable's intrinsic width to the view that holds the
 * adapter's last item.
 */
package com.dd.doordash.views;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the drawable's width as space after the last item of a horizontal list.
 */
public class EndOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public EndOffsetItemDecoration(Drawable offsetDrawable) {
        this.offset = offsetDrawable.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed reports NO_POSITION (-1); with zero items, count - 1 is also -1, so
        // the first test keeps such a view from getting the offset.
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.right = offset;
        }
    }
}
