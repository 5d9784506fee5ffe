package com.dd.doordash.views;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the drawable's width as space before the first item of a horizontal list.
 */
public class StartOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public StartOffsetItemDecoration(Drawable offsetDrawable) {
        this.offset = offsetDrawable.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = offset;
        }
    }
}
