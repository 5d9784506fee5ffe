// Stand-in for MaterialRangeBar (com.appyvet.rangebar.RangeBar), which no registry here serves.
// Only what the app uses: a range bar with two pins on ticks, and a listener told of their moves.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of ticks 0..60 (each tick's value is its index) with a left and a right pin.
 * Dragging moves the nearer pin to the touched tick; each change of the pin indices, by touch or
 * by setRangePinsByIndices, goes to the listener.
 */
public class RangeBar extends View {

    /** Told of every change of the pins: their tick indices and the tick values as text. */
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    /** Ticks the bar has: the app's price filter uses pin indices 0 to 60. */
    private static final int TICK_COUNT = 61;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLeftIndex = 0;
    private int mRightIndex = TICK_COUNT - 1;
    private OnRangeBarChangeListener mListener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBarPaint.setColor(0xFFBDBDBD);
        mBarPaint.setStrokeWidth(2 * density);
        mPinPaint.setColor(0xFFFF3008);
        mPinPaint.setStrokeWidth(4 * density);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * Moves the pins to the given ticks (left at most right, both within 0..60) and tells the
     * listener.
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        mLeftIndex = leftPinIndex;
        mRightIndex = rightPinIndex;
        invalidate();
        if (mListener != null) {
            mListener.onRangeChangeListener(this, mLeftIndex, mRightIndex,
                    String.valueOf(mLeftIndex), String.valueOf(mRightIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = 8 * getResources().getDisplayMetrics().density;
        canvas.drawLine(tickX(0), y, tickX(TICK_COUNT - 1), y, mBarPaint);
        canvas.drawLine(tickX(mLeftIndex), y, tickX(mRightIndex), y, mPinPaint);
        canvas.drawCircle(tickX(mLeftIndex), y, radius, mPinPaint);
        canvas.drawCircle(tickX(mRightIndex), y, radius, mPinPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int tick = nearestTick(event.getX());
                boolean moveLeft = Math.abs(tick - mLeftIndex) < Math.abs(tick - mRightIndex);
                int left = moveLeft ? tick : mLeftIndex;
                int right = moveLeft ? mRightIndex : tick;
                if (left != mLeftIndex || right != mRightIndex) {
                    setRangePinsByIndices(left, right);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float tickX(int index) {
        float radius = 8 * getResources().getDisplayMetrics().density;
        float start = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
        return start + width * index / (TICK_COUNT - 1);
    }

    private int nearestTick(float x) {
        float step = (tickX(TICK_COUNT - 1) - tickX(0)) / (TICK_COUNT - 1);
        int tick = step <= 0 ? 0 : Math.round((x - tickX(0)) / step);
        return Math.max(0, Math.min(TICK_COUNT - 1, tick));
    }
}
