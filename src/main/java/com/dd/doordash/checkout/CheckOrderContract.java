package com.dd.doordash.checkout;

import android.widget.Button;

/**
 * Groups the view interface of the order submitting dialog.
 */
public class CheckOrderContract {

    public interface View {
        /**
         * The button whose clicks cancel the order during the delay before it is submitted.
         */
        Button undoButton();

        void onOrderSubmitting();

        void onOrderProcessed();

        void setCheckoutError(String errorMessage);

        void setPaymentVerificationError(String errorMessage);
    }
}
