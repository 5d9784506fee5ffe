/*
 * Moves every snap target of a GravitySnapHelper by a fixed offset along the scroll axis.
 */
package com.dd.doordash.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

//Add offset for GravitySnapHelper for line up with starting position
public class GravitySnapHelperWithOffset extends GravitySnapHelper {

    final int offset;

    public GravitySnapHelperWithOffset(int gravity, int offset) {
        super(gravity);
        this.offset = offset;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {

        // The parent returns the pixel distance as [x, y]. With 120 horizontal and an offset of
        // 16, the snap scrolls 104 and the item stops 16 pixels short.
        int[] retVal = super.calculateDistanceToFinalSnap(layoutManager, targetView);
        if (layoutManager.canScrollHorizontally()) {
            int scroll = retVal[0];
            int newScroll = scroll - offset;
            retVal[0] = newScroll;
        } else {
            // Layouts that cannot scroll horizontally get the offset on y instead.
            retVal[1] = retVal[1] - offset;
        }
        return retVal;
    }
}
