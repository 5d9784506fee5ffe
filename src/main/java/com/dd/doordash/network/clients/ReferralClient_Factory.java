/*
 * Supplies ReferralClient instances for dependency injection. It reads the retrofit factory
 * provider on every get and builds a new client each time, so no instance is cached here.
 */
package com.dd.doordash.network.clients;

import com.dd.doordash.network.ConsumerRetrofitFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A dagger {@link Factory} for {@link ReferralClient}.
 */
public final class ReferralClient_Factory implements Factory<ReferralClient> {
    private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

    public ReferralClient_Factory(
            Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
        this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
    }

    @Override
    public ReferralClient get() {
        // The provider is read at get() time, not at construction, so this factory can exist
        // before its dependency is available.
        return new ReferralClient(consumerRetrofitFactoryProvider.get());
    }

    public static ReferralClient_Factory create(
            Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
        return new ReferralClient_Factory(consumerRetrofitFactoryProvider);
    }
}
