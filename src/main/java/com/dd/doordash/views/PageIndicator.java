/*
 * Marker type for views that follow ViewPager page-change callbacks.
 */
package com.dd.doordash.views;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
