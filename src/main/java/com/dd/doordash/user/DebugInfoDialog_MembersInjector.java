/*
 * Static helpers that set each of DebugInfoDialog's three injected fields on a given instance.
 * They write the package-private fields directly, which is why they must be in the same package as
 * the dialog.
 */
package com.dd.doordash.user;

import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.OrderCartRepository;

import javax.inject.Provider;

public final class DebugInfoDialog_MembersInjector {
    private Provider<UserManager> userManagerProvider;
    private Provider<OrderCartRepository> orderCartRepositoryProvider;
    private Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

    /**
     * Stores the given value without a null check; the other two helpers work the same way.
     */
    public static void injectUserManager(DebugInfoDialog instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectOrderCartRepository(DebugInfoDialog instance, OrderCartRepository orderCartRepository) {
        instance.orderCartRepository = orderCartRepository;
    }

    public static void injectConsumerRetrofitFactory(DebugInfoDialog instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
        instance.consumerRetrofitFactory = consumerRetrofitFactory;
    }
}
