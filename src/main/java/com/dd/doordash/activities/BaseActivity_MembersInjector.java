/*
 * Sets each of BaseActivity's nine @Inject fields through a matching static method that only
 * assigns the argument to the instance field. No method checks for null or reads another field, so
 * the methods can be called in any order, and each dependency is stored exactly as passed. The
 * methods can write bugReporter, which has no access modifier, because this class is in the same
 * package as BaseActivity.
 */
package com.dd.doordash.activities;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector {
    public static void injectEventHandler(BaseActivity instance, EventHandler eventHandler) {
        instance.eventHandler = eventHandler;
    }

    /**
     * bugReporter is package-private, so only code in this package can set it;
     * BaseActivity.onCreate calls isEnabled on it right after injection, so it must be set by
     * then.
     */
    public static void injectBugReporter(BaseActivity instance, BugReporter bugReporter) {
        instance.bugReporter = bugReporter;
    }

    public static void injectSessionDataManager(BaseActivity instance, SessionDataManager sessionDataManager) {
        instance.sessionDataManager = sessionDataManager;
    }

    public static void injectAccountManager(BaseActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectVersionInformationRepository(BaseActivity instance, VersionInformationRepository versionInformationRepository) {
        instance.versionInformationRepository = versionInformationRepository;
    }

    public static void injectBaseProvider(BaseActivity instance, BaseProvider baseProvider) {
        instance.baseProvider = baseProvider;
    }

    public static void injectVersionInformationHelper(BaseActivity instance, VersionInformationHelper versionInformationHelper) {
        instance.versionInformationHelper = versionInformationHelper;
    }

    public static void injectExperimentManager(BaseActivity instance, ExperimentManager experimentManager) {
        instance.experimentManager = experimentManager;
    }

    public static void injectUserManager(BaseActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    /**
     * One Provider per dependency, in the same nine types that the static methods set.
     */
    private Provider<EventHandler> eventHandlerProvider;
    private Provider<BugReporter> bugReporterProvider;
    private Provider<SessionDataManager> sessionDataManagerProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<VersionInformationRepository> versionInformationRepositoryProvider;
    private Provider<BaseProvider> baseProvider;
    private Provider<VersionInformationHelper> versionInformationHelperProvider;
    private Provider<ExperimentManager> experimentManagerProvider;
    private Provider<UserManager> userManagerProvider;
}
