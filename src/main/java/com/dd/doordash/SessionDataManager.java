/*
 * Runs a session refresh. refreshAll or deepLinkRefreshAll clears the repository caches, fills
 * requiredJobs with the task codes this refresh needs, and starts each job. Results come back
 * either through Rx observers on the ui scheduler or as bus events for experiments, user and
 * restaurant detail. Each result funnels into checkSessionRefreshed, which removes the finished
 * task and posts one RefreshedSessionDataEvent once the set is empty or a failure that is not
 * tolerated occurs. Bus results are only received while the manager is resumed. deepLinkingData
 * lives for one refresh and is attached to the final event.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.base.models.DeepLinkingData;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.VersionInformation;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.FetchedExperimentsEvent;
import com.dd.doordash.network.events.FetchedRestaurantDetailEvent;
import com.dd.doordash.network.events.FetchedUserInformationEvent;
import com.dd.doordash.network.events.RefreshedSessionDataEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.MenuManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.StoreRepository;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.notifications.NotificationHelper;
import com.dd.doordash.notifications.PushTokenRegistrator;
import com.dd.doordash.utils.SurgeCache;
import com.dd.doordash.utils.TestUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.otto.Subscribe;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class SessionDataManager implements AccountManager.SessionDataInterface {

  /**
   * Task codes stored in requiredJobs. Each refresh adds a subset and each finished task removes
   * its own code, so the values must stay distinct.
   */
  private static final int TASK_REFRESH_EXPERIMENTS = 0;
  private static final int TASK_CHECK_VERSION = 1;
  private static final int TASK_REFRESH_USER = 2;
  private static final int TASK_REFRESH_CART = 3;
  private static final int TASK_REFRESH_ADDRESSES = 4;
  private static final int TASK_FETCH_STORE_DEEPLINK = 5;
  private static final int TASK_FETCH_GROUP_ORDER_CART_DEEPLINK = 6;

  /**
   * Lifecycle states. start moves STOPPED to PAUSED and then resumes, pause and resume switch
   * between PAUSED and RESUMED, and stop pauses and then returns to STOPPED.
   */
  private static final int MANAGER_STATE_STOPPED = 0;
  private static final int MANAGER_STATE_PAUSED = 1;
  private static final int MANAGER_STATE_RESUMED = 2;

  private final Context context;
  private final OrderCartRepository orderCartRepository;
  private final UserManager userManager;
  private final LocationManager locationManager;
  private final ExperimentManager experimentManager;
  private final VersionInformationRepository versionInformationRepository;
  private final EventHandler eventHandler;
  private final StoreRepository storeRepository;
  private final FacebookAccountManager facebookAccountManager;
  private final MenuManager menuManager;
  private final VersionInformationHelper versionInformationHelper;
  private final NotificationHelper notificationHelper;
  private final BaseProvider baseProvider;
  private final SurgeCache surgeCache;
  private final PushTokenRegistrator pushTokenRegistrator;
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Codes of tasks still outstanding in the current refresh. An empty set means nothing is
   * waiting, which lets late or repeated results be ignored.
   */
  private final Set<Integer> requiredJobs = new HashSet<>();
  /**
   * Deep-link request of the current refresh, or null for a plain refresh; it is reset to null
   * when the refresh ends or is cancelled.
   */
  private DeepLinkingData deepLinkingData;
  private int managerState = MANAGER_STATE_STOPPED;

  /**
   * Blocks overlapping refreshes: while it is true, further refreshAll or deepLinkRefreshAll calls
   * are ignored until refreshedSessionData or cancel resets it.
   */
  private boolean isRefreshing = false;

  @Inject
  public SessionDataManager(
      Context context,
      OrderCartRepository orderCartRepository,
      UserManager userManager,
      LocationManager locationManager,
      ExperimentManager experimentManager,
      VersionInformationRepository versionInformationRepository,
      EventHandler eventHandler,
      StoreRepository storeRepository,
      FacebookAccountManager facebookAccountManager,
      MenuManager menuManager,
      VersionInformationHelper versionInformationHelper,
      NotificationHelper notificationHelper,
      BaseProvider baseProvider,
      SurgeCache surgeCache,
      PushTokenRegistrator pushTokenRegistrator) {
    this.context = context;
    this.orderCartRepository = orderCartRepository;
    this.userManager = userManager;
    this.locationManager = locationManager;
    this.experimentManager = experimentManager;
    this.versionInformationRepository = versionInformationRepository;
    this.eventHandler = eventHandler;
    this.storeRepository = storeRepository;
    this.facebookAccountManager = facebookAccountManager;
    this.menuManager = menuManager;
    this.versionInformationHelper = versionInformationHelper;
    this.notificationHelper = notificationHelper;
    this.baseProvider = baseProvider;
    this.surgeCache = surgeCache;
    this.pushTokenRegistrator = pushTokenRegistrator;
  }

  @Override
  public void refreshAll() {
    if (!isRefreshing) {
      isRefreshing = true;
      // Drops any deep link left from an earlier call, so the job list and the final event
      // describe a plain refresh.
      deepLinkingData = null;
      refreshEverything();
      registerDeviceForPush();
    }
  }

  public void deepLinkRefreshAll(DeepLinkingData deepLinkingData) {
    if (!isRefreshing) {
      isRefreshing = true;
      // Must be set before refreshEverything, because the job list and the job arguments are read
      // from it.
      this.deepLinkingData = deepLinkingData;
      refreshEverything();
      registerDeviceForPush();
    }
  }

  private void refreshEverything() {
    // Starts from an empty set so that codes left by an abandoned refresh cannot keep this one
    // from finishing.
    requiredJobs.clear();
    // Clear repository caches
    experimentManager.clearCache();
    userManager.clearCache();
    locationManager.clearCache();
    orderCartRepository.clearCache();
    // Also forgets any group order cart hash; fetchGroupOrderCart sets it again only for an
    // unsubmitted cart.
    orderCartRepository.setGroupOrderCartHash(null);
    versionInformationRepository.clearCache();
    storeRepository.clearCache();
    surgeCache.clearCache();

    requiredJobs.add(TASK_REFRESH_EXPERIMENTS);
    // The version check is skipped under UI tests, so those refreshes never report a forced
    // update.
    if (!TestUtils.isRunningUITest()) {
      requiredJobs.add(TASK_CHECK_VERSION);
    }
    requiredJobs.add(TASK_REFRESH_ADDRESSES);
    requiredJobs.add(TASK_REFRESH_USER);
    // A store deep link adds the store fetch plus the normal cart refresh. A group order link
    // replaces the cart refresh with the group cart fetch. A deep link with neither adds no cart
    // task. Example: storeId 42 outside UI tests yields tasks {0,1,2,3,4,5}.
    if (deepLinkingData != null) {
      if (deepLinkingData.getStoreId() > 0) {
        requiredJobs.add(TASK_FETCH_STORE_DEEPLINK);
        requiredJobs.add(TASK_REFRESH_CART);
      } else if (deepLinkingData.getGroupOrderCartHash() != null) {
        requiredJobs.add(TASK_FETCH_GROUP_ORDER_CART_DEEPLINK);
      }
    } else {
      requiredJobs.add(TASK_REFRESH_CART);
    }

    runJobs();
  }

  private void runJobs() {
    // A copy: results arriving on the main thread remove jobs while this loop may still run on a
    // job thread.
    for (int job : new ArrayList<>(requiredJobs)) {
      runJob(job);
    }
  }

  /**
   * Starts one task without waiting for it. Each result later reaches checkSessionRefreshed under
   * the same code: experiments, user and store detail arrive as bus events handled below, and the
   * other tasks report through observers.
   */
  private void runJob(int taskType) {
    if (taskType == TASK_REFRESH_EXPERIMENTS) {
      experimentManager.refreshCache();
    } else if (taskType == TASK_REFRESH_USER) {
      userManager.refreshCache();
    } else if (taskType == TASK_REFRESH_ADDRESSES) {
      locationManager
          .fetchAddressList()
          .subscribeOn(baseProvider.io())
          .observeOn(baseProvider.ui())
          .subscribe(
              new SingleObserver<List<LocationAddress>>() {
                @Override
                public void onSubscribe(Disposable d) {
                  disposables.add(d);
                }

                @Override
                public void onSuccess(List<LocationAddress> locationAddressList) {
                  checkSessionRefreshed(true, TASK_REFRESH_ADDRESSES, false, null);
                }

                @Override
                public void onError(Throwable e) {
                  // A cancelled or already finished refresh has an empty set, so the failure is
                  // dropped instead of posting a second result.
                  if (requiredJobs.isEmpty()) {
                    return;
                  }
                  // An address failure ends the whole refresh at once, with a message taken from
                  // the throwable or from the default string.
                  requiredJobs.clear();
                  refreshedSessionData(
                      new RefreshedSessionDataEvent(
                          false,
                          false,
                          false,
                          RetrofitUtils.extractErrorMessage(
                              context,
                              e,
                              context.getString(com.pridatro.food.pax.R.string.fetch_address_list_error))));
                }
              });
    } else if (taskType == TASK_REFRESH_CART) {
      refreshOrderCart();
    } else if (taskType == TASK_CHECK_VERSION) {
      checkVersionInformation();
    } else if (taskType == TASK_FETCH_STORE_DEEPLINK) {
      // The result comes back through fetchedRestaurantDetail. deepLinkingData is non-null here
      // because this task is only added for a deep link with a store id.
      menuManager.fetchRestaurantDetail(deepLinkingData.getStoreId());
    } else if (taskType == TASK_FETCH_GROUP_ORDER_CART_DEEPLINK) {
      fetchGroupOrderCart(deepLinkingData.getGroupOrderCartHash());
    }
  }

  private void registerDeviceForPush() {
    // Runs on the io scheduler outside the job set, so push registration never delays or fails a
    // refresh; errors are only logged.
    disposables.add(
        Single.fromCallable(
                () -> {
                  // Registers only when Firebase already has a token; the callable's return value
                  // is ignored.
                  if (FirebaseInstanceId.getInstance().getToken() != null) {
                    pushTokenRegistrator.registerPushToken();
                  }
                  return "";
                })
            .subscribeOn(baseProvider.io())
            .observeOn(baseProvider.computation())
            .subscribe(result -> {}, Timber::e));
  }

  /**
   * Central completion step for every task, and calls made after the set is empty do nothing. A
   * success removes the task and posts once the last one is gone. A failed store fetch is also
   * just removed, so the refresh goes on. Any other failure clears the set and posts a failed
   * event at once.
   */
  private void checkSessionRefreshed(
      boolean success, int taskType, boolean needsUpdate, String error) {
    Timber.i(
        "success: "
            + success
            + ", taskType: "
            + taskType
            + ", needsUpdate: "
            + needsUpdate
            + ", error: "
            + error);
    if (requiredJobs.size() > 0) {
      if (success) {
        // Marks the store as fetched so that the final event carries the deep-link store id.
        if (taskType == TASK_FETCH_STORE_DEEPLINK && deepLinkingData != null) {
          deepLinkingData.setIsDeepLinkStoreFetched(true);
        }
        requiredJobs.remove(taskType);
        if (requiredJobs.isEmpty()) {
          // needsUpdate and error come from whichever task finished last. Example: with jobs
          // {2,4}, the address succeeds and then the user succeeds; the second call empties the
          // set and posts success with the user event's error value.
          if (deepLinkingData != null && deepLinkingData.isDeepLinkStoreFetched()) {
            refreshedSessionData(new RefreshedSessionDataEvent(true, needsUpdate, true, error));
          } else {
            refreshedSessionData(new RefreshedSessionDataEvent(true, needsUpdate, false, error));
          }
        }
      } else {
        if (taskType == TASK_FETCH_STORE_DEEPLINK) {
          // Even if fetch store fails,
          // should not end the flow if other jobs already success
          requiredJobs.remove(taskType);
          if (requiredJobs.isEmpty()) {
            // If the store fetch was the last outstanding task, the event reports failure even
            // though the other tasks succeeded.
            refreshedSessionData(new RefreshedSessionDataEvent(false, needsUpdate, false, error));
          }
        } else { //reset if any other task fails
          requiredJobs.clear();
          refreshedSessionData(new RefreshedSessionDataEvent(false, needsUpdate, false, error));
        }
      }
    }
  }

  /**
   * Single exit of a refresh. It attaches the deep-link results to the event, resets
   * deepLinkingData and isRefreshing, and then posts the event.
   */
  private void refreshedSessionData(RefreshedSessionDataEvent result) {
    // A deep-link error message, such as the deleted group order text, overrides the task's own
    // error.
    if (deepLinkingData != null && deepLinkingData.getErrorMessage() != null) {
      result.setError(deepLinkingData.getErrorMessage());
    }
    // isDeepLinkStoreFetched is only set while deepLinkingData exists, so it is non-null here. A
    // store id takes priority over a group cart.
    if (result.isDeepLinkStoreFetched()) {
      if (deepLinkingData.getStoreId() > 0) {
        result.setStoreId(deepLinkingData.getStoreId());
      } else if (deepLinkingData.getGroupOrderCart() != null) {
        result.setGroupOrderCart(deepLinkingData.getGroupOrderCart());
        result.setGroupOrderCartHash(deepLinkingData.getGroupOrderCartHash());
      }
    }
    deepLinkingData = null;
    isRefreshing = false;
    eventHandler.postApiEvent(result);
  }

  /**
   * Bus results are mapped to their task code and forwarded; they only arrive while the manager is
   * registered between resume and pause.
   */
  @Subscribe
  public void experimentsAvailable(FetchedExperimentsEvent result) {
    checkSessionRefreshed(result.isSuccess(), TASK_REFRESH_EXPERIMENTS, false, result.getError());
  }

  private void checkVersionInformation() {
    versionInformationRepository
        .getVersionInformation()
        .subscribeOn(baseProvider.io())
        .observeOn(baseProvider.ui())
        .subscribeWith(
            new SingleObserver<VersionInformation>() {
              @Override
              public void onSubscribe(Disposable d) {}

              @Override
              public void onSuccess(VersionInformation versionInformation) {
                // A forced update counts as a failure with needsUpdate true, so the refresh ends
                // at once and the event carries the update message.
                if (versionInformationHelper.needsForcedUpdate(versionInformation)) {
                  checkSessionRefreshed(
                      false,
                      TASK_CHECK_VERSION,
                      true,
                      context.getString(com.pridatro.food.pax.R.string.update_required_visit_play_store));
                } else {
                  checkSessionRefreshed(true, TASK_CHECK_VERSION, false, null);
                }
              }

              @Override
              public void onError(Throwable e) {
                checkSessionRefreshed(false, TASK_CHECK_VERSION, false, e.getMessage());
              }
            });
  }

  private void refreshOrderCart() {
    // Network and response errors fail the whole refresh, with either the timeout text or the
    // server's message.
    orderCartRepository
        .getOrderCartNoCache(0)
        .subscribeOn(baseProvider.io())
        .observeOn(baseProvider.ui())
        .subscribeWith(
            new SingleNetworkObserver<OrderCartV2>() {
              @Override
              public void onSubscribe(Disposable d) {}

              @Override
              public void onNetworkError(IOException e) {
                checkSessionRefreshed(
                    false,
                    TASK_REFRESH_CART,
                    false,
                    context.getString(com.pridatro.food.pax.R.string.generic_timeout_message));
              }

              @Override
              public void onResponseError(Response response, String apiRequestIdentifierName) {
                checkSessionRefreshed(
                    false,
                    TASK_REFRESH_CART,
                    false,
                    RetrofitUtils.getResponseError(response, response.message()));
              }

              @Override
              public void onSuperSuccess(OrderCartV2 orderCart) {
                checkSessionRefreshed(true, TASK_REFRESH_CART, false, "");
              }

              @Override
              public void onComplete() {}
            });
  }

  private void fetchGroupOrderCart(String groupOrderCartHash) {
    orderCartRepository
        .getOrderCart(0, groupOrderCartHash)
        .subscribeOn(baseProvider.io())
        .observeOn(baseProvider.ui())
        .subscribeWith(
            new SingleNetworkObserver<OrderCartV2>() {

              @Override
              public void onSubscribe(Disposable d) {}

              // Reported as a success, so a network failure here removes the task without ending
              // the refresh, and the event then carries no group cart.
              @Override
              public void onNetworkError(IOException e) {
                checkSessionRefreshed(
                    true,
                    TASK_FETCH_GROUP_ORDER_CART_DEEPLINK,
                    false,
                    context.getString(com.pridatro.food.pax.R.string.generic_timeout_message));
              }

              // Any response error is treated as a deleted group cart. The message set below
              // overrides the final event's error, and the task still counts as done.
              @Override
              public void onResponseError(Response response, String apiRequestIdentifierName) {
                // Skips results after a cancel or once the refresh has finished, since
                // deepLinkingData may be null by then.
                if (!requiredJobs.contains(TASK_FETCH_GROUP_ORDER_CART_DEEPLINK)) {
                  return;
                }
                // set error for "deleted" group order cart error
                deepLinkingData.setErrorMessage(
                    context.getString(com.pridatro.food.pax.R.string.group_order_deleted));
                checkSessionRefreshed(
                    true,
                    TASK_FETCH_GROUP_ORDER_CART_DEEPLINK,
                    false,
                    RetrofitUtils.getResponseError(response, response.message()));
              }

              @Override
              public void onSuperSuccess(OrderCartV2 orderCart) {
                if (!requiredJobs.contains(TASK_FETCH_GROUP_ORDER_CART_DEEPLINK)) {
                  return;
                }
                // Only an unsubmitted cart becomes the active group cart; a submitted one is still
                // passed back in the event.
                if (orderCart.getSubmittedAt() == null) {
                  //unsubmitted cart, set group cart hash
                  orderCartRepository.setGroupOrderCartHash(groupOrderCartHash);
                }
                deepLinkingData.setGroupOrderCart(orderCart);
                // Reuses the store-fetched flag so that refreshedSessionData attaches the cart and
                // its hash.
                deepLinkingData.setIsDeepLinkStoreFetched(true);
                checkSessionRefreshed(true, TASK_FETCH_GROUP_ORDER_CART_DEEPLINK, false, "");
              }

              @Override
              public void onComplete() {}
            });
  }

  @Subscribe
  public void refreshedCurrentUser(FetchedUserInformationEvent event) {
    checkSessionRefreshed(
        event.isSuccess(), TASK_REFRESH_USER, false, event.getError());
  }

  /**
   * Store-detail failures take the tolerated branch of checkSessionRefreshed and do not end the
   * refresh.
   */
  @Subscribe
  public void fetchedRestaurantDetail(FetchedRestaurantDetailEvent event) {
    checkSessionRefreshed(event.isSuccess(), TASK_FETCH_STORE_DEEPLINK, false, event.getError());
  }

  /**
   * Registers for bus events and starts the managers without forcing a refresh. A second start is
   * ignored until stop.
   */
  @Override
  public void start() {
    if (managerState != MANAGER_STATE_STOPPED) {
      return;
    }

    managerState = MANAGER_STATE_PAUSED;
    resume(false);
  }

  /**
   * Unregisters and stops the managers through pause first, then marks the manager stopped so
   * resume is refused until start.
   */
  public void stop() {
    if (managerState == MANAGER_STATE_STOPPED) {
      return;
    }

    pause();
    managerState = MANAGER_STATE_STOPPED;
  }

  public void pause() {
    // Does nothing when already paused or stopped, which keeps unregister from running twice
    // against the bus.
    if (managerState == MANAGER_STATE_PAUSED || managerState == MANAGER_STATE_STOPPED) {
      return;
    }

    managerState = MANAGER_STATE_PAUSED;
    eventHandler.eventBus.unregister(this);
    experimentManager.stop();
    userManager.stop();
    locationManager.stop();
  }

  public void resume(boolean forceRefresh) {
    // Refused when stopped, so only start can bring a stopped manager back.
    if (managerState == MANAGER_STATE_RESUMED || managerState == MANAGER_STATE_STOPPED) {
      return;
    }

    managerState = MANAGER_STATE_RESUMED;
    eventHandler.eventBus.register(this);
    experimentManager.start(forceRefresh);
    userManager.start(forceRefresh);
    locationManager.start(forceRefresh);
  }

  /**
   * Drops cached user, cart, location, store and experiment data, plus the Facebook session and
   * shown notifications. Unlike refreshEverything, it leaves the version and surge caches alone
   * and starts no job.
   */
  public void clearSessionData() {
    userManager.clearCache();
    orderCartRepository.clearCache();
    locationManager.clearCache();
    storeRepository.clearCache();
    experimentManager.clearCache();
    facebookAccountManager.clearSession();
    notificationHelper.cancelAppNotifications();
  }

  /**
   * Cancel an ongoing session refresh
   */
  public void cancel() {
    // Pending results then see an empty set and are ignored, so no event is posted for this
    // refresh.
    requiredJobs.clear();
    deepLinkingData = null;
    isRefreshing = false;
  }
}
