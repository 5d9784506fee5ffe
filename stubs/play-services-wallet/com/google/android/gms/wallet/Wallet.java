// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * Entry to Google Pay. API is a real Api for GoogleApiClient.Builder.addApi; its client never
 * connects (the Wallet API is unavailable here), so the client's users get onConnectionFailed.
 */
public final class Wallet {

    public static final Api<WalletOptions> API =
            new Api<>("Wallet.API", new WalletClientBuilder(), new Api.ClientKey<WalletClient>());

    /** The calls made through a GoogleApiClient. */
    public static final PaymentsApi Payments = new PaymentsApi();

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient();
    }

    /** Options of the Wallet API: the environment (e.g. WalletConstants.ENVIRONMENT_PRODUCTION). */
    public static final class WalletOptions implements Api.ApiOptions.HasOptions {
        private final int mEnvironment;

        private WalletOptions(int environment) {
            mEnvironment = environment;
        }

        public static final class Builder {
            private int mEnvironment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                mEnvironment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(mEnvironment);
            }
        }
    }

    /**
     * Google Pay calls through a GoogleApiClient. Nothing can be loaded here: isReadyToPay answers
     * false, and the wallet loads open no Google Pay screen, so they deliver no activity result.
     */
    public static final class PaymentsApi {
        private PaymentsApi() {
        }

        public PendingResult<BooleanResult> isReadyToPay(GoogleApiClient client, IsReadyToPayRequest request) {
            return PendingResults.immediatePendingResult(new BooleanResult(Status.RESULT_SUCCESS, false));
        }

        public void loadMaskedWallet(GoogleApiClient client, MaskedWalletRequest request, int requestCode) {
        }

        public void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode) {
        }
    }

    private static final class WalletClientBuilder extends Api.AbstractClientBuilder<WalletClient, WalletOptions> {
        @Override
        public WalletClient buildClient(Context context, Looper looper, ClientSettings settings, WalletOptions options,
                                        GoogleApiClient.ConnectionCallbacks callbacks,
                                        GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new WalletClient(looper);
        }
    }

    /** The Wallet API's client: each connect reports API_UNAVAILABLE on the client's looper. */
    private static final class WalletClient implements Api.Client {
        private final Handler mHandler;

        WalletClient(Looper looper) {
            mHandler = new Handler(looper);
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            mHandler.post(() -> callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.API_UNAVAILABLE)));
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
