package com.dd.doordash.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a horizontal carousel: startEndOffset before the first item and after the last, and
 * itemSpacing between neighbouring items.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private final int startEndOffset;
    private final int itemSpacing;

    public CustomItemDecoration(int startEndOffset, int itemSpacing) {
        this.startEndOffset = startEndOffset;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.left = position == 0 ? startEndOffset : itemSpacing;
        outRect.right = position == state.getItemCount() - 1 ? startEndOffset : 0;
    }
}
