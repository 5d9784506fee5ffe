/*
 * Supplies the SessionDataManager to Dagger by feeding fifteen dependencies into
 * DoorDashModule.provideSessionDataManager, from the Context and the user manager through to the
 * surge cache and the push token registrator. The module and its fifteen providers sit in final
 * fields set once by the constructor, which create simply calls. Each get() resolves every
 * provider in turn and calls the module again, so this factory adds no caching of its own. A null
 * from the module is rejected with a NullPointerException.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.MenuManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.StoreRepository;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.notifications.NotificationHelper;
import com.dd.doordash.notifications.PushTokenRegistrator;
import com.dd.doordash.utils.SurgeCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideSessionDataManagerFactory implements Factory<SessionDataManager> {
  /**
   * Final, so the module and every provider are fixed once the constructor returns.
   */
  private final DoorDashModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<OrderCartRepository> orderCartRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  private final Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<FacebookAccountManager> facebookAccountManagerProvider;

  private final Provider<MenuManager> menuManagerProvider;

  private final Provider<VersionInformationHelper> versionInformationHelperProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Holds a Provider of BaseProvider. The name drops the usual Provider suffix, but get() unwraps
   * it like the others.
   */
  private final Provider<BaseProvider> baseProvider;

  private final Provider<SurgeCache> surgeCacheProvider;

  private final Provider<PushTokenRegistrator> pushTokenRegistratorProvider;

  /**
   * Takes providers rather than instances, so each dependency is resolved only when get() runs and
   * not while the factory is being wired.
   */
  public DoorDashModule_ProvideSessionDataManagerFactory(DoorDashModule module,
      Provider<Context> contextProvider, Provider<UserManager> userManagerProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<VersionInformationRepository> versionInformationRepositoryProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<FacebookAccountManager> facebookAccountManagerProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<VersionInformationHelper> versionInformationHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<BaseProvider> baseProvider, Provider<SurgeCache> surgeCacheProvider,
      Provider<PushTokenRegistrator> pushTokenRegistratorProvider) {
    // The constructor only stores references. No provider is called until get(), so building the
    // factory builds no dependency.
    this.module = module;
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderCartRepositoryProvider = orderCartRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.versionInformationRepositoryProvider = versionInformationRepositoryProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.facebookAccountManagerProvider = facebookAccountManagerProvider;
    this.menuManagerProvider = menuManagerProvider;
    this.versionInformationHelperProvider = versionInformationHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.baseProvider = baseProvider;
    this.surgeCacheProvider = surgeCacheProvider;
    this.pushTokenRegistratorProvider = pushTokenRegistratorProvider;
  }

  /**
   * Each call may yield a different SessionDataManager unless the module method itself returns a
   * shared one, because nothing here stores the result.
   */
  @Override
  public SessionDataManager get() {
    // The fifteen provider calls are evaluated left to right, in exactly the module method's
    // parameter order. If one throws, the later providers are not asked and the module is not
    // called. Adding a dependency means adding a field, a constructor parameter, a create
    // parameter and a provider call here, each in the matching position.
    return Preconditions.checkNotNull(
        module.provideSessionDataManager(contextProvider.get(), userManagerProvider.get(), orderCartRepositoryProvider.get(), locationManagerProvider.get(), experimentManagerProvider.get(), versionInformationRepositoryProvider.get(), eventHandlerProvider.get(), storeRepositoryProvider.get(), facebookAccountManagerProvider.get(), menuManagerProvider.get(), versionInformationHelperProvider.get(), notificationHelperProvider.get(), baseProvider.get(), surgeCacheProvider.get(), pushTokenRegistratorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that passes the module and all fifteen providers to the constructor in the
   * order they are declared.
   */
  public static DoorDashModule_ProvideSessionDataManagerFactory create(DoorDashModule module,
      Provider<Context> contextProvider, Provider<UserManager> userManagerProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<VersionInformationRepository> versionInformationRepositoryProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<FacebookAccountManager> facebookAccountManagerProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<VersionInformationHelper> versionInformationHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<BaseProvider> baseProvider, Provider<SurgeCache> surgeCacheProvider,
      Provider<PushTokenRegistrator> pushTokenRegistratorProvider) {
    // Returns a new factory on each call. Two factories built from the same providers share those
    // providers and nothing else.
    return new DoorDashModule_ProvideSessionDataManagerFactory(module, contextProvider, userManagerProvider, orderCartRepositoryProvider, locationManagerProvider, experimentManagerProvider, versionInformationRepositoryProvider, eventHandlerProvider, storeRepositoryProvider, facebookAccountManagerProvider, menuManagerProvider, versionInformationHelperProvider, notificationHelperProvider, baseProvider, surgeCacheProvider, pushTokenRegistratorProvider);
  }
}
