/*
 * A yes/no row that shows an OrderOption's name and writes the user's choice back into that
 * option. init() inflates the layout, binds the title and two radio buttons, and installs check
 * listeners. setOrderOption() then stores the option and mirrors its three-state selection (null,
 * true, false) onto the buttons. A button must not be checked before a non-null option is set,
 * since the listeners write to the stored option.
 */
package com.dd.doordash.menuoptions;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.OrderOption;
import com.pridatro.food.pax.R;

public class MenuOptionItem extends LinearLayout {

  @BindView(R.id.menu_option_item_title)
  TextView menuOptionItemTitle;
  @BindView(R.id.menu_option_yes)
  RadioButton menuOptionYes;
  @BindView(R.id.menu_option_no)
  RadioButton menuOptionNo;

  /**
   * Shared by setOrderOption() and both check listeners; stays null until a non-null option is
   * passed in.
   */
  private OrderOption orderOption;

  public MenuOptionItem(Context context) {
    super(context);
    init(context);
  }

  public MenuOptionItem(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public MenuOptionItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // Passing this as root attaches the inflated layout directly to this LinearLayout.
    LayoutInflater.from(context).inflate(R.layout.menu_option_item, this);
    ButterKnife.bind(this);

    // Only the button that becomes checked updates the selection
    menuOptionYes.setOnCheckedChangeListener((v, isChecked) -> {
      if (isChecked) {
        orderOption.setSelection(true);
      }
    });
    menuOptionNo.setOnCheckedChangeListener((v, isChecked) -> {
      if (isChecked) {
        orderOption.setSelection(false);
      }
    });
  }

  public void setOrderOption(OrderOption orderOption) {
    // A null option leaves the previous option, title and check state untouched.
    if (orderOption == null) {
      return;
    }

    this.orderOption = orderOption;
    menuOptionItemTitle.setText(orderOption.getName());

    // A null selection unchecks both buttons, so neither answer appears chosen.
    if (orderOption.getSelection() == null) {
      menuOptionYes.setChecked(false);
      menuOptionNo.setChecked(false);
    } else if (orderOption.getSelection()) {
      // Checking a button fires its listener, which writes the value just read back into the
      // option; for example, true checks yes and calls setSelection(true).
      menuOptionYes.setChecked(true);
    } else {
      menuOptionNo.setChecked(true);
    }

  }
}
