/*
 * Shows the food explore screen as one RecyclerView that swaps between three adapters: paged
 * explore content, search results and autocomplete suggestions. The presenter drives what is shown
 * by calling this class's FoodExploreContract.View methods. onCreate injects dependencies and
 * builds the adapters, onCreateView binds the views and hands this view to the presenter, and
 * onResume/onPause subscribe and unsubscribe the presenter. Search text from the host activity's
 * search view is debounced and routed to the presenter. Paging uses an endless scroll listener
 * that showExploreContent and showExploreView attach and the other display methods remove.
 */
package com.dd.doordash.explore.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.activities.main.DashboardContract;
import com.dd.doordash.addressbook.AddressBookActivity;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.explore.ExploreAutoCompleteAdapter;
import com.dd.doordash.explore.ExploreAutoCompleteItem;
import com.dd.doordash.explore.ExploreSearchResultEmptyItem;
import com.dd.doordash.explore.RequestStoreItem;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.materialsearchview.MaterialSearchView;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.merchant.MerchantListActivityV2;
import com.dd.doordash.recentorders.RecentOrdersActivity;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentActivity;
import com.dd.doordash.utils.EndlessScrollListener;
import com.dd.doordash.utils.MaterialSearchViewQueryTextChangesOnSubscribe;
import com.dd.doordash.utils.RecyclerViewImpressionTrackingHelper;
import com.dd.doordash.utils.RxMaterialSearchView;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FoodExploreFragment extends BaseSupportFragment implements FoodExploreContract.View {

    private static final String FACEBOOK_URI = "https://www.facebook.com/DoorDash/";
    private static final String INSTAGRAM_URI = "https://www.instagram.com/doordash/";
    private static final String TWITTER_URI = "https://twitter.com/doordash";
    /**
     * Request code matched in onActivityResult to recognise results from goToAddItem.
     */
    private static final int ADD_ITEM_REQUEST_CODE = 200;

    /**
     * Each adapter is created once in onCreate and kept for the fragment's life; the display
     * methods switch which one the single RecyclerView shows.
     */
    private StoreContentAdapter exploreContentAdapter;
    private StoreContentAdapter searchResultAdapter;
    private ExploreAutoCompleteAdapter autoCompleteAdapter;
    /**
     * Created in initRecyclerView with the RecyclerView's own layout manager, so it exists before
     * any display method adds or removes it.
     */
    private EndlessScrollListener endlessScrollListener;

    /**
     * Holds the search-query and impression-tracking subscriptions; onPause clears it, which
     * disposes both.
     */
    private CompositeDisposable disposables;
    /**
     * Kept so showConsumerAnnouncement can tell whether an announcement is already on screen.
     */
    private Dialog announcementDialog;
    @BindView(R.id.explore_recycler_view) RecyclerView exploreRecyclerView;
    @BindView(R.id.explore_overlay) View exploreOverlay;
    @BindView(R.id.errorMessageContainer) View errorMessageContainer;
    @BindView(R.id.error_message) TextView errorMessage;
    @BindView(R.id.circular_progress_bar) ProgressBar circularProgressBar;
    @BindView(R.id.no_restaurants_container)
    View noRestaurantsContainer;
    /**
     * Set by injection in onCreate, before onCreateView passes this view to it.
     */
    @Inject
    FoodExploreContract.Presenter foodExplorePresenter;
    @Inject
    GrabAnalyticsTracker grabAnalyticsTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate has already run by now, so the adapters used by initRecyclerView exist.
        View view = inflater.inflate(R.layout.fragment_food_explore, container, false);
        ButterKnife.bind(this, view);
        initUI();
        initRecyclerView();
        // Called last so the presenter only gets a view whose widgets are bound and whose recycler
        // is configured.
        foodExplorePresenter.setView(this);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_dashboard, menu);
        // Search wiring needs the host's search view and toolbar, so it is skipped under any other
        // host activity.
        if (getActivity() != null && getActivity() instanceof DashboardActivity) {
            MaterialSearchView searchView = ((DashboardActivity) getActivity()).getSearchView();
            MenuItem item = ((DashboardActivity) getActivity()).getToolbar().getMenu().findItem(R.id.action_search);
            searchView.setMenuItem(item);
            // Submitted queries pass through at once; typed text is debounced
            RxJavaInterop.toV2Observable(RxMaterialSearchView.queryTextChanges(searchView))
                    .debounce(data -> {
                        if (data.isSubmit) {
                            return Observable.just(data);
                        } else {
                            // Each typed value waits 200 ms and is dropped if newer text arrives
                            // first: typing "p", "pi", "piz" 100 ms apart delivers only "piz", 200
                            // ms after the last key.
                            return Observable.just(data).delay(200, TimeUnit.MILLISECONDS);
                        }
                    })
                    .filter(data -> data != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MaterialSearchViewQueryTextChangesOnSubscribe.MaterialSearchViewCallbackData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Added to the shared disposables, so the clear in onPause also ends
                            // this subscription.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(MaterialSearchViewQueryTextChangesOnSubscribe.MaterialSearchViewCallbackData data) {
                            // Submitted text runs a full search and typed text asks for
                            // suggestions; empty text only clears the suggestion list and makes no
                            // presenter call.
                            if (data.charSequence.length() > 0) {
                                if (data.isSubmit) {
                                    foodExplorePresenter.searchWithQuery(data.charSequence.toString());
                                } else {
                                    foodExplorePresenter.onSearchQueryUpdate(data.charSequence.toString());
                                }
                            } else {
                                autoCompleteAdapter.clear();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

            // Lets the presenter react to the search view opening and closing; onPause removes
            // this listener again.
            searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
                @Override
                public void onSearchViewShown() {
                    foodExplorePresenter.onOpenSearchView();
                }

                @Override
                public void onSearchViewClosed() {
                    foodExplorePresenter.onCloseSearchView();
                }
            });
            searchView.setSubmitOnClick(true);
            searchView.setVoiceSearch(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).onResumeNavigationFragment(0);
        }
        // The impression stream runs only while resumed; onPause disposes it with the other
        // subscriptions.
        disposables.add(RecyclerViewImpressionTrackingHelper.getImpressionTrackingObservable(exploreRecyclerView)
                .subscribe());
        // Paired with unsubscribe in onPause, so the presenter works only while the fragment is in
        // the foreground.
        foodExplorePresenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity() instanceof DashboardActivity) {
            MaterialSearchView searchView = ((DashboardActivity) getActivity()).getSearchView();
            // Detaches the listener set in onCreateOptionsMenu so search open/close events do not
            // reach the presenter while paused.
            searchView.setOnSearchViewListener(null);
        }
        foodExplorePresenter.unsubscribe();
        disposables.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills foodExplorePresenter and grabAnalyticsTracker; both must be set before
        // onCreateView calls setView.
        DoorDashApp.getInstance().component().inject(this);

        disposables = new CompositeDisposable();
        exploreContentAdapter = new StoreContentAdapter();
        searchResultAdapter = new StoreContentAdapter();
        autoCompleteAdapter = new ExploreAutoCompleteAdapter();
        // Without this, onCreateOptionsMenu is never called and search is never wired up.
        setHasOptionsMenu(true);
    }

    @Override
    public void showExploreContent(List<AbstractFlexibleItem> dataSet) {
        autoCompleteAdapter.clear();
        exploreContentAdapter.updateDataSet(dataSet);
        // The adapter is set only when another one is showing, so a list already on screen is not
        // rebound.
        if (exploreRecyclerView.getAdapter() != exploreContentAdapter) {
            exploreRecyclerView.setAdapter(exploreContentAdapter);
        }
        noRestaurantsContainer.setVisibility(View.GONE);
        exploreRecyclerView.setVisibility(View.VISIBLE);
        // Paging runs only over explore content. The search, suggestion and empty states remove
        // this listener so scrolling them never loads more explore pages. Removed first, so it is
        // attached only once however often this runs.
        exploreRecyclerView.removeOnScrollListener(endlessScrollListener);
        exploreRecyclerView.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void showExploreContentEmpty(List<AbstractFlexibleItem> dataSet) {
        // Old items are cleared first so only the given placeholder data remains. Unlike
        // showExploreContent, this leaves the RecyclerView's visibility as it is and only shows
        // the no-restaurants container.
        exploreContentAdapter.clear();
        exploreContentAdapter.updateDataSet(dataSet);
        if (exploreRecyclerView.getAdapter() != exploreContentAdapter) {
            exploreRecyclerView.setAdapter(exploreContentAdapter);
        }
        noRestaurantsContainer.setVisibility(View.VISIBLE);
        exploreRecyclerView.removeOnScrollListener(endlessScrollListener);
    }

    @Override
    public void showSearchResult(List<AbstractFlexibleItem> dataSet) {
        autoCompleteAdapter.clear();
        searchResultAdapter.updateDataSet(dataSet);
        // Always set, whether suggestions or explore content were showing before; each call also
        // logs one search analytics event.
        exploreRecyclerView.setAdapter(searchResultAdapter);
        exploreRecyclerView.removeOnScrollListener(endlessScrollListener);
        grabAnalyticsTracker.trackEvent("restaurant_list_search", null);
    }

    @Override
    public void showSearchResultEmpty(String query) {
        autoCompleteAdapter.clear();
        // The empty state is a one-item list holding the query, shown through the search result
        // adapter.
        List<AbstractFlexibleItem> dataSet = new ArrayList<>();
        dataSet.add(new ExploreSearchResultEmptyItem(query));
        searchResultAdapter.updateDataSet(dataSet);
        exploreRecyclerView.setAdapter(searchResultAdapter);
        exploreRecyclerView.removeOnScrollListener(endlessScrollListener);
        grabAnalyticsTracker.trackEvent("restaurant_list_search", null);
    }

    @Override
    public void showAutoCompleteResult(List<ExploreAutoCompleteItem> dataSet) {
        autoCompleteAdapter.updateDataSet(dataSet);
        if (exploreRecyclerView.getAdapter() != autoCompleteAdapter) {
            exploreRecyclerView.setAdapter(autoCompleteAdapter);
        }
        exploreRecyclerView.removeOnScrollListener(endlessScrollListener);
    }

    @Override
    public void showExploreContentFetchError() {
        errorMessageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExploreContentFetchError() {
        errorMessageContainer.setVisibility(View.GONE);
    }

    @Override
    public void showConsumerAnnouncement(String title, String message, String buttonText) {
        // Only one announcement shows at a time; a call made while one is visible is ignored.
        if (announcementDialog == null || !announcementDialog.isShowing()) {
            // API 24 and above use the flagged fromHtml overload; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                announcementDialog = DDAlertDialogCreator.createAnnouncementDialog(getActivity(), title, Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY), buttonText);
            } else {
                announcementDialog = DDAlertDialogCreator.createAnnouncementDialog(getActivity(), title, Html.fromHtml(message), buttonText);
            }
            announcementDialog.show();
        }
    }

    @Override
    public void goToStore(int storeId, int surgeFare) {
        startActivity(FoodStoreMenuActivity.createIntent(getActivity(), storeId, null, true));
    }

    @Override
    public void goToSubscriptionEnrollment(int storeId) {
        startActivity(SubscriptionEnrollmentActivity.createIntent(getActivity(), storeId));
    }

    @Override
    public void goToExperimentalMerchantList(String cuisineTypeId, String cuisineTypeName, String displayName) {
        startActivity(MerchantListActivityV2.makeIntentForCategory(getActivity(), cuisineTypeId, cuisineTypeName, displayName));
    }

    @Override
    public void goToAddressSelection() {
        startActivity(new Intent(getActivity(), AddressBookActivity.class));
    }

    @Override
    public void showExploreView() {
        // Unlike showExploreContent, this sets the adapter even when it is already showing and
        // does not update data.
        exploreRecyclerView.setAdapter(exploreContentAdapter);
        // Removed before adding so the listener is never attached twice.
        exploreRecyclerView.removeOnScrollListener(endlessScrollListener);
        exploreRecyclerView.addOnScrollListener(endlessScrollListener);
        autoCompleteAdapter.clear();
    }

    @Override
    public void fillSearchView(String text) {
        MaterialSearchView searchView = ((DashboardActivity) getActivity()).getSearchView();
        searchView.setQueryWithoutCallback(text);
    }

    @Override
    public void showExploreSurgeDialog(String message, String level) {
        DDAlertDialogCreator.createSimpleInformDialog(
                getActivity(),
                getString(R.string.surge_title),
                getString(R.string.surge_all_description),
                getString(R.string.okay),
                (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    @Override
    public void showMoreRestaurants(List<AbstractFlexibleItem> dataSet) {
        // Appends after the existing items: with 20 items shown, the new ones start at index 20.
        exploreContentAdapter.addItems(exploreContentAdapter.getItemCount(), dataSet);
    }

    @Override
    public void goToAddItem(Intent intent) {
        startActivityForResult(intent, ADD_ITEM_REQUEST_CODE);
    }

    @Override
    public void showGenericErrorMessage(String errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void goToOrdersTab() {
        // One branch casts the host activity to DashboardContract.View and switches tabs; the
        // other opens the recent-orders screen as its own activity.
        if (experimentManager.useDrinksTabExperiment()) {
            ((DashboardContract.View) getActivity()).switchToRecentOrdersTab();
        } else {
            startActivity(new Intent(getActivity(), RecentOrdersActivity.class));
        }
    }

    @Override
    public void goToMerchantListWithCuisine(String cuisine) {
        startActivity(MerchantListActivityV2.makeIntentForCuisine(getActivity(), cuisine, ""));
    }

    @Override
    public void showReorderOverlay(String orderId) {
        ReorderOverlayDialogFragment overlay = ReorderOverlayDialogFragment.newInstance(orderId);
        // The class's simple name is used as the fragment tag.
        overlay.show(getFragmentManager(), ReorderOverlayDialogFragment.class.getSimpleName());
    }

    @Override
    public void showSimpleAlertDialog(String title, String message) {
        DDAlertDialogCreator.createSimpleAlertDialog(getActivity(), title, message).show();
    }

    @Override
    public void updateRequestStoreItem(RequestStoreItem requestStoreItem) {
        // Updates the item in the search result adapter only, since request-store items belong to
        // search results.
        searchResultAdapter.updateItem(requestStoreItem, null);
    }

    @Override
    public void showLoadingIndicator(boolean shouldShowDialog) {
        circularProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        circularProgressBar.setVisibility(View.GONE);
    }

    private void initUI() {
        // SRC_ATOP tints the spinner red while keeping its shape.
        circularProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.red), PorterDuff.Mode.SRC_ATOP);

        // The retry button sits inside the error container, so it can only be tapped while
        // showExploreContentFetchError has made the container visible.
        errorMessageContainer.findViewById(R.id.retry).setOnClickListener((view) -> {
            foodExplorePresenter.onReloadExploreClick();
        });
    }

    private void initRecyclerView() {
        exploreRecyclerView.setAdapter(exploreContentAdapter);
        // Any touch on the list hides the keyboard; returning false lets the touch go on to scroll
        // or click as usual.
        exploreRecyclerView.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        exploreRecyclerView.setLayoutManager(linearLayoutManager);
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page and count arguments are ignored; the presenter tracks which page comes
                // next.
                foodExplorePresenter.loadNextPage();
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing store_id reads as the default 0 and fails the > 0 check, so only a valid store
        // id opens that store's menu.
        if (requestCode == ADD_ITEM_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("store_id", 0) > 0) {
            goToStore(data.getIntExtra("store_id", 0), 0);
        }
    }

}
