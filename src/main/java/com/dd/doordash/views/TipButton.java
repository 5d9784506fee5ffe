/*
 * A radio button with a fixed look. Every constructor chains to the three-argument one, which sets
 * the background drawable, centres the text and applies a text colour state list.
 */
package com.dd.doordash.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.pridatro.food.pax.R;

public class TipButton extends AppCompatRadioButton {

    public TipButton(Context context) {
        this(context, null);
    }

    public TipButton(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so only the attributes given in attrs style the
        // button before the fixed setup below.
        this(context, attrs, 0);
    }

    public TipButton(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        // Do custom initialization
        setBackgroundResource(R.drawable.price_button_background);
        setGravity(Gravity.CENTER);
        // A colour state list rather than a single colour, so the text colour can differ by the
        // button's state.
        setTextColor(ContextCompat.getColorStateList(this.getContext(), R.color.tip_suggestion_button_text_color));
    }

}
