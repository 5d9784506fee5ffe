/*
 * Static setters that store each dependency into the fragment's package-private @Inject fields,
 * which works because both classes are in the same package. Each setter overwrites its field
 * without checks, so a null argument leaves that field null.
 */
package com.dd.doordash.menu.food;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.MenuRepository;

import javax.inject.Provider;

public final class FoodMenuCategoryFragment_MembersInjector {
    private Provider<FoodMenuCategoryContract.Presenter> presenterProvider;

    private Provider<BaseProvider> baseProvider;

    private Provider<MenuRepository> menuRepositoryProvider;

    private Provider<LocationManager> locationManagerProvider;
    private Provider<EventHandler> eventHandlerProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<ExperimentManager> experimentManagerProvider;
    private Provider<AccountManager> accountManagerProvider;

    /**
     * This must run before onCreateView, which calls setView on the stored presenter; the fragment
     * performs its injection in onCreate, so that order holds.
     */
    public static void injectPresenter(final FoodMenuCategoryFragment instance,
                                       final FoodMenuCategoryContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectBaseProvider(final FoodMenuCategoryFragment instance, final BaseProvider baseProvider) {
        instance.baseProvider = baseProvider;
    }

    public static void injectMenuRepository(final FoodMenuCategoryFragment instance,
                                            final MenuRepository menuRepository) {
        instance.menuRepository = menuRepository;
    }
}
