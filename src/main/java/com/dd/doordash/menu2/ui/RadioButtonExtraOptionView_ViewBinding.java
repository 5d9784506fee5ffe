/*
 * Connects RadioButtonExtraOptionView to its layout. It finds the radio button and the detail,
 * price, error and chevron views. It then routes checked changes to onCheckedChanged, radio button
 * clicks to onRadioButtonClicked and clicks on the root view to onItemClick, and reads white, red
 * and gray colours and the minimum height. unbind releases the view fields and all three
 * listeners, and throws if called twice.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class RadioButtonExtraOptionView_ViewBinding implements Unbinder {
  private RadioButtonExtraOptionView target;

  /**
   * Root view, kept so unbind can remove its click listener.
   */
  private View viewSource;

  /**
   * Radio button, kept so unbind can remove both its checked-change and click listeners.
   */
  private View view2131296957;

  public RadioButtonExtraOptionView_ViewBinding(final RadioButtonExtraOptionView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.option_rb, "field 'optionRadioButton', method 'onCheckedChanged', and method 'onRadioButtonClicked'");
    target.optionRadioButton = Utils.castView(view, R.id.option_rb, "field 'optionRadioButton'", RadioButton.class);
    view2131296957 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged();
      }
    });
    // With its own click listener the radio button handles the tap itself, so a tap on the button
    // does not also reach the row's onItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked();
      }
    });
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTextView'", TextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
    target.chevronView = Utils.findRequiredView(source, R.id.chevron_iv, "field 'chevronView'");
    // The source is the row itself, as the target binds with ButterKnife.bind(this), so any tap
    // outside the radio button triggers onItemClick.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });

    // Resolved at construction; the target's init applies minHeight and whiteColor right after
    // binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
    target.redColor = ContextCompat.getColor(context, R.color.red);
    target.grayColor = ContextCompat.getColor(context, R.color.gray);
    target.minHeight = res.getDimensionPixelSize(R.dimen.menu_item_height);
  }

  @Override
  public void unbind() {
    RadioButtonExtraOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View references are released first; the resolved colour and size ints stay on the target.
    target.optionRadioButton = null;
    target.detailTextView = null;
    target.priceTextView = null;
    target.errorTextView = null;
    target.chevronView = null;

    ((CompoundButton) view2131296957).setOnCheckedChangeListener(null);
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    // The root listener holds the target, so it is removed too.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
