/*
 * Draws page dots for a ViewPager. setViewPager registers this view as the pager's page-change
 * listener and as an observer on its adapter. The scroll callbacks store the current page and the
 * scroll fraction, and onDraw paints one outlined dot per page plus a filled dot at page plus
 * fraction. The measured width depends on the page count, so an adapter change asks for a new
 * layout as well as a redraw.
 */
package com.dd.doordash.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the attached ViewPager; the current page's dot is filled and
 * follows the scroll. Drawn from the left edge, or centred when setCentered(true).
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Four density-independent pixels, e.g. 8 px at density 2; dot size, gaps and measured height
     * all derive from it.
     */
    private final float radius;

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private DataSetObserver dataSetObserver;
    private int currentPage;
    private float pageOffset;
    private boolean centered;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x33000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFF999999);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF666666);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager and adapter first stops them from still moving these
        // dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Pages may arrive after the pager is attached, so a data change redraws the dots.
        observedAdapter = viewPager.getAdapter();
        // The pager must already have an adapter, since it is used here without a null check.
        observedAdapter.registerDataSetObserver(dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                requestLayout();
                invalidate();
            }
        });
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    private int getPageCount() {
        return viewPager == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Each dot is 2 * radius wide, with a one-radius gap between neighbours, plus one pixel:
        // for 3 pages at radius 8 that is 48 + 16 + 1 = 65 px, plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Dot centres are one diameter plus one gap apart, matching the width that onMeasure
        // reserves.
        float spacing = 3 * radius;
        float left = getPaddingLeft() + radius;
        if (centered) {
            float rowWidth = (count - 1) * spacing + 2 * radius;
            // Centring splits the leftover content width evenly: with 3 dots at radius 8 the row
            // is 2 * 24 + 16 = 64 px, so a 100 px content area puts the first centre at
            // paddingLeft + 18 + 8.
            left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        }
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, radius, pagePaint);
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
        // The filled dot slides between centres: page 1 with offset 0.5 puts it at left + 1.5 *
        // spacing, halfway to page 2's dot.
        canvas.drawCircle(left + (currentPage + pageOffset) * spacing, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // A selection snaps the filled dot onto that page's centre.
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
