/*
 * Copies each view that CheckoutFragmentV2 declares with @BindView out of an inflated layout into
 * that field, and sets those fields back to null on unbind. Butter Knife's Utils helpers look up
 * each view by id. A missing view, or one of the wrong class, fails at once with a message that
 * names the field. The binder keeps its fragment so that unbind can clear it exactly once.
 */
package com.dd.doordash.checkout;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.addressbook.RefineAddressView;
import com.pridatro.food.pax.R;

public class CheckoutFragmentV2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to detect a second unbind.
   */
  private CheckoutFragmentV2 target;

  /**
   * source must contain every id below, such as the view inflated in onCreateView. A single
   * missing id aborts the whole binding, and each assignment is independent of the others.
   */
  public CheckoutFragmentV2_ViewBinding(CheckoutFragmentV2 target, View source) {
    this.target = target;

    target.checkoutError = Utils.findRequiredViewAsType(source, R.id.checkout_error, "field 'checkoutError'", TextView.class);
    target.placeOrderButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'placeOrderButton'", RelativeLayout.class);
    target.addItemAmountTextView = Utils.findRequiredViewAsType(source, R.id.actionButtonSubtitleTextView, "field 'addItemAmountTextView'", TextView.class);
    target.refineAddressView = Utils.findRequiredViewAsType(source, R.id.refine_address_view, "field 'refineAddressView'", RefineAddressView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
    target.addressDetails = Utils.findRequiredViewAsType(source, R.id.address_details, "field 'addressDetails'", TextView.class);
    target.dasherInstructionsContainer = Utils.findRequiredViewAsType(source, R.id.dasher_instructions_layout, "field 'dasherInstructionsContainer'", RelativeLayout.class);
    target.deliveryInstructionsEditText = Utils.findRequiredViewAsType(source, R.id.delivery_instructions_edit_text, "field 'deliveryInstructionsEditText'", EditText.class);
    target.dasherTipAmount = Utils.findRequiredViewAsType(source, R.id.driver_tip, "field 'dasherTipAmount'", TextView.class);
    target.tipRadioGroup = Utils.findRequiredViewAsType(source, R.id.tip_radio_group, "field 'tipRadioGroup'", RadioGroup.class);
    target.creditCardType = Utils.findRequiredViewAsType(source, R.id.credit_card_type, "field 'creditCardType'", TextView.class);
    target.creditCardLastFourDigits = Utils.findRequiredViewAsType(source, R.id.last_four_digits, "field 'creditCardLastFourDigits'", TextView.class);
    // These container fields are typed as plain View, so findRequiredView is used without a class
    // to cast to.
    target.paymentContainer = Utils.findRequiredView(source, R.id.payment_container, "field 'paymentContainer'");
    target.etaContainer = Utils.findRequiredView(source, R.id.eta_container, "field 'etaContainer'");
    target.etaTitle = Utils.findRequiredViewAsType(source, R.id.eta_title, "field 'etaTitle'", TextView.class);
    target.etaContent = Utils.findRequiredViewAsType(source, R.id.eta_content, "field 'etaContent'", TextView.class);
    target.addressContainer = Utils.findRequiredView(source, R.id.address_container, "field 'addressContainer'");
    target.menuOptionsContainer = Utils.findRequiredViewAsType(source, R.id.menu_options_container, "field 'menuOptionsContainer'", LinearLayout.class);
    target.menuOptionsHeader = Utils.findRequiredViewAsType(source, R.id.menu_options_header, "field 'menuOptionsHeader'", TextView.class);
    target.menuOptionsList = Utils.findRequiredViewAsType(source, R.id.menu_options_list, "field 'menuOptionsList'", LinearLayout.class);
    target.dasherTipLayout = Utils.findRequiredViewAsType(source, R.id.dasher_tip_layout, "field 'dasherTipLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckoutFragmentV2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields so the binder no longer holds the fragment.
    this.target = null;

    // Dropping every view reference lets a destroyed view hierarchy be garbage collected while the
    // fragment itself lives on.
    target.checkoutError = null;
    target.placeOrderButton = null;
    target.addItemAmountTextView = null;
    target.refineAddressView = null;
    target.addressTitle = null;
    target.addressDetails = null;
    target.dasherInstructionsContainer = null;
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
    target.menuOptionsContainer = null;
    target.menuOptionsHeader = null;
    target.menuOptionsList = null;
    target.dasherTipLayout = null;
  }
}
