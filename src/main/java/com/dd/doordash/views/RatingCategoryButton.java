/*
 * Styles a ToggleButton for rating categories in code, so each constructor, whether called from
 * XML inflation or directly, produces the same background, padding, text style and colors.
 */
package com.dd.doordash.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.pridatro.food.pax.R;

public class RatingCategoryButton extends ToggleButton {
    public RatingCategoryButton(Context context) {
        super(context);
        init(context);
    }

    public RatingCategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RatingCategoryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.rating_category_button_background);
        int leftRightPadding = context.getResources().getDimensionPixelSize(R.dimen.rating_category_button_left_right_padding);
        // Only horizontal padding comes from the dimension; top and bottom padding are set to
        // zero.
        setPadding(leftRightPadding, 0, leftRightPadding, 0);

        setTextAppearance(context, R.style.AppBaseTheme_RobotoRegular_MediumSize);

        // Removing the transformation method drops any text transformation, such as an all-caps
        // style, so labels show exactly as set.
        setTransformationMethod(null);
        // A color state list lets the text color change with the checked state.
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.rating_category_button_text_color));

    }
}
