package com.dd.doordash.host;

import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.stripe.android.net.StripeApiHandler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's network part for Stripe: Stripe's servers can't be had here, so the Stripe client's
 * card token calls go to the backend stand-in's token endpoint on this machine (found through
 * the app's base-URL setting) instead.
 */
@Implements(value = StripeApiHandler.class, isInAndroidSdk = false)
public class HostStripeNetwork {

    @Implementation
    protected static String getApiUrl() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DoorDashConsumer", 0)
                .getString(ConsumerRetrofitFactory.BASE_URL_KEY, null) + "v1/tokens";
    }
}
