/*
 * Spinner that still calls the item-selected listener when the same position is selected again. It
 * also tells an optional listener when a click is about to open the dropdown. Both setSelection
 * overloads check whether the position is unchanged before delegating, then fire the callback
 * themselves.
 */
package com.dd.doordash.views;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.AdapterView;

public class DDSpinner extends AppCompatSpinner {

    private OnSpinnerEventsListener mListener;
    private boolean mOpenInitiated = false;

    public DDSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DDSpinner(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelection(final int position, final boolean animate) {
        // AdapterView only reports a selection when the position changes, so this records whether
        // the position is unchanged before calling super. When it is, the listener is invoked
        // directly with the current view and id. Re-selecting item 2 while 2 is selected therefore
        // still notifies.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            AdapterView.OnItemSelectedListener onItemSelectedListener = getOnItemSelectedListener();
            if (onItemSelectedListener == null) {
                return;
            }
            onItemSelectedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(final int position) {
        // Same re-notification logic as the two-argument overload, for calls made without the
        // animate flag.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            AdapterView.OnItemSelectedListener onItemSelectedListener = getOnItemSelectedListener();
            if (onItemSelectedListener == null) {
                return;
            }
            onItemSelectedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public boolean performClick() {
        mOpenInitiated = true;
        if (mListener != null) {
            mListener.onSpinnerOpened();
        }
        return super.performClick();
    }

    /**
     * Its callback runs from performClick before super opens the dropdown.
     */
    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();
    }
}
