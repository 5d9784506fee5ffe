/*
 * Row view with a title, an icon on the right, a bottom divider and an optional top divider,
 * configured from XML attributes or later through setters. Each constructor runs initView, which
 * inflates the row layout into this view and binds the children. It then reads the RowListItem
 * attributes: it applies an icon and a title when present, picks a divider style, and shows the
 * top divider when a flag is true. The setters can replace the icon and title afterwards.
 */
package com.dd.doordash.views.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

public class OneRowListItem extends RelativeLayout {
    /**
     * Values of the divider-type attribute read in initView. DIVIDER_TYPE_MARGIN_LEFT is used when
     * the attribute is not set.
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

    public OneRowListItem(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public OneRowListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public OneRowListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.list_item_one_row, this, true);
        ButterKnife.bind(this, this);

        // Both default-style arguments are 0, so the defStyle parameter does not change what is
        // read.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                com.dd.doordash.R.styleable.RowListItem, 0, 0);

        // The TypedArray must be recycled after use, so every read sits inside try and the recycle
        // call sits in finally.
        try {
            // Attribute indices within the RowListItem styleable
            Drawable icon = a.getDrawable(2);
            // A missing attribute leaves the icon and title as the layout defines them.
            if (icon != null) {
                setRightIconDrawable(icon);
            }

            String title = a.getString(5);
            if (title != null) {
                setTitleText(title);
            }

            // For example, an unset attribute yields 2, which keeps the divider with its layout
            // margin. A value of 0 hides the divider, and 1 sets its left margin to 0.
            switch (a.getInt(1, DIVIDER_TYPE_MARGIN_LEFT)) {
                case DIVIDER_TYPE_NONE:
                    divider.setVisibility(View.GONE);
                    break;
                case DIVIDER_TYPE_FULL:
                    // The params object is changed in place. The cast targets RelativeLayout's
                    // LayoutParams, since that is the nested type referenced here.
                    LayoutParams layoutParams = (LayoutParams) divider.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    break;
                case DIVIDER_TYPE_MARGIN_LEFT:
                default:
                    break;
            }
            // The top divider is only ever made visible here, never hidden, so when the flag is
            // false its visibility comes from the layout.
            if (a.getBoolean(3, false)) {
                topDivider.setVisibility(View.VISIBLE);
            }
        } finally {
            a.recycle();
        }
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * Takes a string resource id rather than literal text.
     */
    public void setTitleText(int id) {
        titleView.setText(id);
    }

    public void setRightIconDrawable(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
    }

    /**
     * Takes a drawable resource id, which the ImageView loads itself.
     */
    public void setRightIconDrawable(int id) {
        rightIcon.setImageResource(id);
    }
}
