/*
 * Builds a list row with a title, subtitle, dividers and a SwitchCompat toggle. It is set up from
 * XML attributes in init and then driven through setters that forward to the bound views. It reads
 * the same RowListItem attributes as the non-toggle row except the icon and background, so its
 * background comes only from the layout and style. init must inflate and bind before the
 * attributes are applied, and the TypedArray is recycled in finally.
 */
package com.dd.doordash.views.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

public class TwoRowToggleListItem extends RelativeLayout {
    public static final int DIVIDER_TYPE_NONE = 0;
    public static final int DIVIDER_TYPE_FULL = 1;
    public static final int DIVIDER_TYPE_MARGIN_LEFT = 2;

    @BindView(R.id.toggle)
    SwitchCompat toggle;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.top_divider)
    View topDivider;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.subtitle)
    TextView subtitle;

    public TwoRowToggleListItem(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TwoRowToggleListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TwoRowToggleListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defaultStyle) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_two_row_toggle, this, true);
        ButterKnife.bind(this, view);
        // Attributes are read by position in the RowListItem styleable: 5 is the title, 4 the
        // subtitle, 1 the divider type and 3 the top-divider flag.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.dd.doordash.R.styleable.RowListItem, 0, 0);

        try {
            String titleText = a.getString(5);
            if (titleText != null) {
                setTitleText(titleText);
            }

            String subtitleText = a.getString(4);
            if (subtitleText != null) {
                setSubtitleText(subtitleText);
            }

            // A value of 2, the default, or any value outside 0 to 2 falls through the switch and
            // leaves the divider as the layout defines it.
            int dividerType = a.getInt(1, DIVIDER_TYPE_MARGIN_LEFT);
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

    /**
     * The listener is set on the switch itself, so it also fires when setChecked changes the state
     * from code, for example setChecked(true) on an unchecked toggle.
     */
    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener onCheckedChangedListener) {
        toggle.setOnCheckedChangeListener(onCheckedChangedListener);
    }

    public void setChecked(boolean checked) {
        toggle.setChecked(checked);
    }
}
