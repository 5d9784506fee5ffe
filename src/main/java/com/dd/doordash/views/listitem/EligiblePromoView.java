/*
 * A promo row built from its own inflated layout. It shows a title, a message, an icon and one of
 * two text buttons. Callers fill it through the setters after construction. setButtonText decides
 * which button is shown, and setButtonClickListener wires the same listener to both.
 */
package com.dd.doordash.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

public class EligiblePromoView extends RelativeLayout {

  @BindView(R.id.promo_title) TextView titleTextView;
  @BindView(R.id.message) TextView messageView;
  @BindView(R.id.button) TextView buttonView;
  @BindView(R.id.apply_button) TextView applyButtonView;
  @BindView(R.id.icon_view) ImageView iconView;

  public EligiblePromoView(Context context) {
    this(context, null);
  }

  public EligiblePromoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EligiblePromoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Inflates with attachToRoot true, so the layout's children become children of this view
    // directly.
    LayoutInflater.from(context).inflate(R.layout.eligible_promo_layout, this, true);
    // Binding has to follow inflation because the bound fields are looked up among the children
    // just added.
    ButterKnife.bind(this, this);
  }

  public void setTitle(String title) {
    titleTextView.setText(title);
  }

  public void setMessage(String message) {
    messageView.setText(message);
  }

  /**
   * With shouldSetupApplyButton true the apply button is shown with the text and the plain button
   * is hidden; with false it is the other way round. Either way only one button is visible.
   */
  public void setButtonText(String text, boolean shouldSetupApplyButton) {
    if (shouldSetupApplyButton) {
      buttonView.setVisibility(GONE);
      applyButtonView.setVisibility(VISIBLE);
      applyButtonView.setText(text);
    } else {
      buttonView.setVisibility(VISIBLE);
      applyButtonView.setVisibility(GONE);
      buttonView.setText(text);
    }
  }

  public void setButtonClickListener(View.OnClickListener onClickListener) {
    // Both buttons get the listener, so a click works whichever of them setButtonText left
    // visible.
    buttonView.setOnClickListener(onClickListener);
    applyButtonView.setOnClickListener(onClickListener);
  }

  public void hideIcon() {
    // setIcon only changes the image, so after this call the icon stays hidden even if setIcon
    // runs later.
    iconView.setVisibility(GONE);
  }

  public void setIcon(int resId) {
    iconView.setImageResource(resId);
  }
}
