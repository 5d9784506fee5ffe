// Stand-in for GravitySnapHelper (com.github.rubensousa:gravitysnaphelper), which no registry here
// serves for the support library (the served 2.2.x extend the AndroidX LinearSnapHelper).
package com.github.rubensousa.gravitysnaphelper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps the row nearest to the given edge onto that edge: Gravity.START (or LEFT) and END (or
 * RIGHT) on a horizontal list, TOP and BOTTOM on a vertical one. Any other gravity snaps to the
 * centre, as LinearSnapHelper does.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int mGravity;

    public GravitySnapHelper(int gravity) {
        mGravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] distance = super.calculateDistanceToFinalSnap(layoutManager, targetView);
        if (layoutManager.canScrollHorizontally() && isHorizontalEdge()) {
            distance[0] = distanceToEdge(OrientationHelper.createHorizontalHelper(layoutManager), targetView, isStart());
        } else if (layoutManager.canScrollVertically() && isVerticalEdge()) {
            distance[1] = distanceToEdge(OrientationHelper.createVerticalHelper(layoutManager), targetView, mGravity == Gravity.TOP);
        }
        return distance;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally() && isHorizontalEdge()) {
            return findEdgeView(layoutManager, OrientationHelper.createHorizontalHelper(layoutManager), isStart());
        } else if (layoutManager.canScrollVertically() && isVerticalEdge()) {
            return findEdgeView(layoutManager, OrientationHelper.createVerticalHelper(layoutManager), mGravity == Gravity.TOP);
        }
        return super.findSnapView(layoutManager);
    }

    private boolean isStart() {
        return mGravity == Gravity.START || mGravity == Gravity.LEFT;
    }

    private boolean isHorizontalEdge() {
        return isStart() || mGravity == Gravity.END || mGravity == Gravity.RIGHT;
    }

    private boolean isVerticalEdge() {
        return mGravity == Gravity.TOP || mGravity == Gravity.BOTTOM;
    }

    private static int distanceToEdge(OrientationHelper helper, View view, boolean start) {
        return start
                ? helper.getDecoratedStart(view) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    /** The child whose start (or end) lies nearest the list's start (or end) edge. */
    private static View findEdgeView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, boolean start) {
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(distanceToEdge(helper, child, start));
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        return nearest;
    }
}
