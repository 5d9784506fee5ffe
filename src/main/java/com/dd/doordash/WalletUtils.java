/*
 * Builds a Google Wallet masked-wallet request that tokenizes payment through the Stripe gateway
 * with the given publishable key, using an estimated total in US dollars taken from the cart.
 */
package com.dd.doordash;

import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.network.managers.PriceManager;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentMethodTokenizationType;
import com.google.android.gms.wallet.WalletConstants;

import java.util.Locale;

public class WalletUtils {

  /**
   * Wallet environment constant for callers; createMaskedWalletRequest does not read it.
   */
  public static final int WALLET_ENVIRONMENT = WalletConstants.ENVIRONMENT_PRODUCTION;
  public static final String PUBLISHABLE_KEY = "YOUR_STRIPE_PUBLISHABLE_KEY";

  public static MaskedWalletRequest createMaskedWalletRequest(
      OrderCartV2 orderCart, PriceManager priceManager, String key) {
    // Estimated total used when there is no cart
    String total = "1.00";
    // Converts cents to a two-decimal dollar string with the US locale, so the separator is a dot.
    // For example, 1234 cents gives 12.34.
    if (orderCart != null) {
      int finalTotalCents = priceManager.getOrderCartTotal(orderCart);
      double finalTotalDollars = ((double) finalTotalCents / 100.0);
      total = String.format(Locale.US, "%.02f", finalTotalDollars);
    }
    return MaskedWalletRequest.newBuilder()
        .setCurrencyCode("USD")
        .setPaymentMethodTokenizationParameters(
            PaymentMethodTokenizationParameters.newBuilder()
                .setPaymentMethodTokenizationType(PaymentMethodTokenizationType.PAYMENT_GATEWAY)
                .addParameter("gateway", "stripe")
                .addParameter("stripe:publishableKey", key)
                .addParameter("stripe:version", "3.5.0")
                .build())
        .setEstimatedTotalPrice(total)
        .build();
  }
}
