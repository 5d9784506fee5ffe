/*
 * Narrows RangeBar's change callback down to the two pin indices.
 */
package com.dd.doordash.views;

import android.content.Context;
import android.util.AttributeSet;

import com.appyvet.rangebar.RangeBar;

/**
 * RangeBar that reports only the two pin indices to its listener, as the pins move.
 */
public class DDRangeBar extends RangeBar {

    public DDRangeBar(Context context) {
        super(context);
    }

    public DDRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DDRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wraps the listener in a RangeBar change listener that drops the pin values and forwards the
     * bar and both indices on each change.
     */
    public void setListener(final DDRangeBarListener listener) {
        setOnRangeBarChangeListener((rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue) ->
                listener.onRangeChangeListener(rangeBar, leftPinIndex, rightPinIndex));
    }

    /**
     * The left pin index arrives as minPinIndex and the right pin index as maxPinIndex.
     */
    public interface DDRangeBarListener {
        void onRangeChangeListener(RangeBar rangeBar, int minPinIndex, int maxPinIndex);
    }
}
