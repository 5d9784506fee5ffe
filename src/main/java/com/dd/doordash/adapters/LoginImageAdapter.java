/*
 * Pages through a fixed array of two images. It creates an ImageView for a page when the pager
 * asks for it, adds it to the pager, and removes it when the page is destroyed. The view itself is
 * returned as the page key, which is why isViewFromObject compares identity.
 */
package com.dd.doordash.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridatro.food.pax.R;

public class LoginImageAdapter extends PagerAdapter {

	Context context;
	protected static final int[] IMAGES = {R.drawable.grab_onboarding, R.drawable.grab_notification_push};

	public LoginImageAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView mImageView = new ImageView(context);
		// position indexes IMAGES directly. That is valid because getCount returns the array's
		// length, so positions run 0 to 1.
		mImageView.setImageResource(IMAGES[position]);
		((ViewPager) container).addView(mImageView, 0);
		return mImageView;
	}

	@Override
	public int getCount() {
		return IMAGES.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Because the key object is the page view itself, a plain reference comparison matches a
		// page to its view.
		return view == ((ImageView) object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((ImageView) object);
	}
}
