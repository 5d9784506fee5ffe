/*
 * Builds a list row with a title, subtitle, right icon and top and bottom dividers. It is set up
 * from XML attributes in initView and afterwards through its setters. initView inflates and binds
 * the layout first, so the attributes can be applied straight to the bound views. The TypedArray
 * is recycled in a finally block even when reading it throws.
 */
package com.dd.doordash.views.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

public class TwoRowListItem extends RelativeLayout {
	/**
	 * Values of the divider-type attribute; MARGIN_LEFT is the default when the attribute is
	 * unset.
	 */
	public static final int DIVIDER_TYPE_NONE = 0;
	public static final int DIVIDER_TYPE_FULL = 1;
	public static final int DIVIDER_TYPE_MARGIN_LEFT = 2;

	@BindView(R.id.right_icon)
	ImageView rightIcon;
	@BindView(R.id.divider)
	View divider;
	@BindView(R.id.top_divider)
	View topDivider;
	@BindView(R.id.title)
	TextView titleView;
	@BindView(R.id.subtitle)
	TextView subtitle;

	public TwoRowListItem(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public TwoRowListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public TwoRowListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	public void initView(Context context, AttributeSet attrs, int defStyle) {
		View view = LayoutInflater.from(context).inflate(R.layout.list_item_two_row, this, true);
		ButterKnife.bind(this, view);
		// Attributes are read by position in the RowListItem styleable: 2 is the right icon, 5 the
		// title, 4 the subtitle, 1 the divider type, 3 the top-divider flag and 0 the background.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.dd.doordash.R.styleable.RowListItem, 0, 0);

		try {
			Drawable rightIconSrc = a.getDrawable(2);
			if (rightIconSrc != null) {
				setRightIconDrawable(rightIconSrc);
			}

			String titleText = a.getString(5);
			if (titleText != null) {
				setTitleText(titleText);
			}

			String subtitleText = a.getString(4);
			if (subtitleText != null) {
				setSubtitleText(subtitleText);
			}

			int dividerType = a.getInt(1, DIVIDER_TYPE_MARGIN_LEFT);
			// MARGIN_LEFT, and any value other than 0 or 1, matches no case, so the divider keeps
			// the visibility and left margin from the layout. FULL changes only the left margin.
			switch (dividerType) {
				case DIVIDER_TYPE_NONE:
					divider.setVisibility(View.GONE);
					break;
				case DIVIDER_TYPE_FULL:
					RelativeLayout.LayoutParams dividerLayoutParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
					dividerLayoutParams.leftMargin = 0;
					break;
			}

			if (a.getBoolean(3, false)) {
				topDivider.setVisibility(View.VISIBLE);
			}

			if (a.hasValue(0)) {
				setBackground(a.getDrawable(0));
			} else {
				// Without a background attribute the row is painted white, replacing any
				// background it had.
				setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
			}
		} finally {
			a.recycle();
		}
	}

	public void setTitleText(CharSequence text) {
		titleView.setText(text);
	}

	public void setTitleText(int resId) {
		titleView.setText(resId);
	}

	public void setSubtitleText(CharSequence text) {
		subtitle.setText(text);
	}

	public void setSubtitleText(int resId) {
		subtitle.setText(resId);
	}

	public void hideSubtitle() {
		subtitle.setVisibility(View.GONE);
	}

	public void setRightIconDrawable(Drawable drawable) {
		rightIcon.setImageDrawable(drawable);
	}

	public void setRightIconDrawable(int resId) {
		rightIcon.setImageResource(resId);
	}
}
