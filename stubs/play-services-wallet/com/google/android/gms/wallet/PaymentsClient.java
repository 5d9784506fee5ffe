// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The Google Pay client made by Wallet.getPaymentsClient. */
public class PaymentsClient {

    PaymentsClient() {
    }

    /** Whether Google Pay can pay: a task already completed with false, as it cannot here. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }
}
