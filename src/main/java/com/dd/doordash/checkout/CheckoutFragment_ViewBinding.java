/*
 * Binds the checkout screen's views into fields of a CheckoutFragment and clears them again,
 * following the ButterKnife Unbinder contract. The constructor looks up every view in the given
 * source view by resource id and assigns it straight into the fragment's fields, so the layout
 * must contain all of them. unbind nulls the same fields so the fragment drops its view
 * references. Construction comes first, and unbind may run only once per instance.
 */
package com.dd.doordash.checkout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.addressbook.RefineAddressView;
import com.pridatro.food.pax.R;

public class CheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released, which unbind checks to reject a second call.
   */
  private CheckoutFragment target;

  /**
   * Every lookup runs eagerly here. A layout that lacks any listed id, or holds a view of a
   * different class under it, fails at this point with an exception carrying the quoted field
   * description, not later when the field is used.
   */
  public CheckoutFragment_ViewBinding(CheckoutFragment target, View source) {
    this.target = target;

    target.checkoutError = Utils.findRequiredViewAsType(source, R.id.checkout_error, "field 'checkoutError'", TextView.class);
    target.placeOrderButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'placeOrderButton'", RelativeLayout.class);
    target.placeOrderTitleTextView = Utils.findRequiredViewAsType(source, R.id.checkoutButtonTitleTextView, "field 'placeOrderTitleTextView'", TextView.class);
    target.addItemAmountTextView = Utils.findRequiredViewAsType(source, R.id.actionButtonSubtitleTextView, "field 'addItemAmountTextView'", TextView.class);
    target.refineAddressView = Utils.findRequiredViewAsType(source, R.id.refine_address_view, "field 'refineAddressView'", RefineAddressView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
    target.addressDetails = Utils.findRequiredViewAsType(source, R.id.address_details, "field 'addressDetails'", TextView.class);
    target.dasherInstructionsContainer = Utils.findRequiredViewAsType(source, R.id.dasher_instructions_layout, "field 'dasherInstructionsContainer'", RelativeLayout.class);
    target.dasherInstructionsScrollView = Utils.findRequiredViewAsType(source, R.id.dasher_instructions_scroll_view, "field 'dasherInstructionsScrollView'", ScrollView.class);
    target.deliveryInstructionsEditText = Utils.findRequiredViewAsType(source, R.id.delivery_instructions_edit_text, "field 'deliveryInstructionsEditText'", EditText.class);
    target.dasherTipAmount = Utils.findRequiredViewAsType(source, R.id.driver_tip, "field 'dasherTipAmount'", TextView.class);
    target.tipRadioGroup = Utils.findRequiredViewAsType(source, R.id.tip_radio_group, "field 'tipRadioGroup'", RadioGroup.class);
    target.creditCardType = Utils.findRequiredViewAsType(source, R.id.credit_card_type, "field 'creditCardType'", TextView.class);
    target.creditCardLastFourDigits = Utils.findRequiredViewAsType(source, R.id.last_four_digits, "field 'creditCardLastFourDigits'", TextView.class);
    // No class is requested for these three lookups, so the fields hold plain View references and
    // only base View operations apply to them without a cast.
    target.paymentContainer = Utils.findRequiredView(source, R.id.payment_container, "field 'paymentContainer'");
    target.etaContainer = Utils.findRequiredView(source, R.id.eta_container, "field 'etaContainer'");
    target.etaTitle = Utils.findRequiredViewAsType(source, R.id.eta_title, "field 'etaTitle'", TextView.class);
    target.etaContent = Utils.findRequiredViewAsType(source, R.id.eta_content, "field 'etaContent'", TextView.class);
    target.addressContainer = Utils.findRequiredView(source, R.id.address_container, "field 'addressContainer'");
    target.dasherTipInfoIcon = Utils.findRequiredViewAsType(source, R.id.dasher_tip_info_icon, "field 'dasherTipInfoIcon'", ImageView.class);
    target.menuOptionsContainer = Utils.findRequiredViewAsType(source, R.id.menu_options_container, "field 'menuOptionsContainer'", LinearLayout.class);
    target.menuOptionsHeader = Utils.findRequiredViewAsType(source, R.id.menu_options_header, "field 'menuOptionsHeader'", TextView.class);
    target.menuOptionsList = Utils.findRequiredViewAsType(source, R.id.menu_options_list, "field 'menuOptionsList'", LinearLayout.class);
    target.dasherTipLayout = Utils.findRequiredViewAsType(source, R.id.dasher_tip_layout, "field 'dasherTipLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still has
    // a fragment to work on.
    CheckoutFragment target = this.target;
    // A second unbind call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled in the same order. A view added to the
    // constructor needs a matching line here, or the fragment keeps holding it after unbind.
    target.checkoutError = null;
    target.placeOrderButton = null;
    target.placeOrderTitleTextView = null;
    target.addItemAmountTextView = null;
    target.refineAddressView = null;
    target.addressTitle = null;
    target.addressDetails = null;
    target.dasherInstructionsContainer = null;
    target.dasherInstructionsScrollView = null;
    target.deliveryInstructionsEditText = null;
    target.dasherTipAmount = null;
    target.tipRadioGroup = null;
    target.creditCardType = null;
    target.creditCardLastFourDigits = null;
    target.paymentContainer = null;
    target.etaContainer = null;
    target.etaTitle = null;
    target.etaContent = null;
    target.addressContainer = null;
    target.dasherTipInfoIcon = null;
    target.menuOptionsContainer = null;
    target.menuOptionsHeader = null;
    target.menuOptionsList = null;
    target.dasherTipLayout = null;
  }
}
