/*
 * Lets the user type an address, shows search suggestions as they type, and hands the picked
 * suggestion to the host activity. Each edit passes through the TextWatcher, which drops any
 * earlier pick and pushes the trimmed text into a relay. configureAutoComplete filters and
 * debounces that stream, turns it into search requests and fills the dropdown adapter with the
 * results. Picking a suggestion sets selectedAddressResult, which is what enables the save button,
 * and save passes that result to the listener. onCreateView binds views and injects dependencies
 * before configureAutoComplete, which uses both.
 */
package com.dd.doordash.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.LocationTracker;
import com.dd.doordash.adapters.AddressSearchResultsAdapter;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.models.AddressSearchResult;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.clients.LocationAddressClient;
import com.pridatro.food.pax.R;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AddressInputFragment extends BaseFragment implements AddressSearchResultsAdapter.AddressSearchResultAdapterCallbacks {

    @Inject
    LocationPermissionRequester locationPermissionRequester;
    @Inject
    LocationTracker locationTracker;
    @Inject
    LocationAddressClient locationAddressClient;
    @Inject
    GrabAnalyticsTracker grabAnalyticsTracker;
    @BindView(R.id.edit_address)
    AutoCompleteTextView addressInput;
    @BindView(R.id.address_wrapper)
    TextInputLayout addressWrapper;
    @BindView(R.id.action_button)
    RelativeLayout saveButton;
    /**
     * Set in onAttach only when the activity implements the interface. clickSaveButton uses it
     * without a check, so the host activity is expected to implement AddressInputFragmentListener.
     */
    private AddressInputFragmentListener addressInputFragmentListener;
    /**
     * The current picked suggestion; null means nothing is picked and save stays disabled. Every
     * text edit clears it, so changing the typed text cancels an earlier pick.
     */
    private AddressSearchResult selectedAddressResult;
    private AddressSearchResultsAdapter autoCompleteAdapter;
    /**
     * Feeds each edited text into the search pipeline built in configureAutoComplete; as a relay
     * it emits only values, never an error or completion.
     */
    private PublishRelay<String> autoCompletePublishSubject = PublishRelay.create();

    private TextWatcher addressInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit drops the previous pick, so save stays disabled until a suggestion is
            // chosen again.
            selectedAddressResult = null;
            // Reattaches the adapter that onSelectAddressSearchResult detached, so suggestions can
            // show again.
            addressInput.setAdapter(autoCompleteAdapter);
            // Trimming makes "abcd " and "abcd" the same query for the length filter and
            // distinctUntilChanged.
            autoCompletePublishSubject.accept(s.toString().trim());
            updateSaveButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public static AddressInputFragment newInstance() {
        return new AddressInputFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_address_input, container, false);
        ButterKnife.bind(this, view);
        DoorDashApp.getInstance().component().inject(this);
        // Must come after bind and inject, since it uses addressInput and locationAddressClient.
        configureAutoComplete();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AddressInputFragmentListener) {
            addressInputFragmentListener = (AddressInputFragmentListener) activity;
        }
        activity.setTitle(R.string.title_fragment_enter_address);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSaveButton();
        initiateConsumerLocationCheck();
        BILog.logEventWithName("m_enter_address_page_view");
    }

    /**
     * Runs on every resume, so a permission granted while the fragment was away is acted on the
     * next time it resumes.
     */
    private void initiateConsumerLocationCheck() {
        if (locationPermissionRequester.hasLocationPermission(getActivity())) {
            locationTracker.requestLocationUpdate();
        } else {
            locationPermissionRequester.requestLocationPermission(getActivity());
        }
    }

    private void updateSaveButton() {
        // Save is enabled only while a suggestion is selected; typed text alone never enables it.
        saveButton.setEnabled(selectedAddressResult != null);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.action_button)
    public void clickSaveButton() {
        BILog.enterAddressPageSaveAddress(selectedAddressResult);
        // The button is enabled only while a result is selected, so the listener receives the
        // picked suggestion.
        addressInputFragmentListener.changeAddress(selectedAddressResult);
        grabAnalyticsTracker.trackEvent("add_address", null);
    }

    @Override
    public void onSelectAddressSearchResult(AddressSearchResult addressSearchResult) {
        selectedAddressResult = addressSearchResult;
        // With no adapter, setting the text below does not reopen the suggestion dropdown.
        addressInput.setAdapter(null);
        addressInput.clearFocus();
        // The watcher is removed while the chosen name is written, or onTextChanged would clear
        // selectedAddressResult and start a search for that name. It is added back right after.
        addressInput.removeTextChangedListener(addressInputWatcher);
        addressInput.setText(selectedAddressResult.name);
        addressInput.addTextChangedListener(addressInputWatcher);
        hideKeyboard();
        updateSaveButton();
    }

    @SuppressLint("CheckResult")
    private void configureAutoComplete() {
        autoCompleteAdapter = new AddressSearchResultsAdapter(getActivity(), R.layout.auto_complete_list_item, this);
        addressInput.addTextChangedListener(addressInputWatcher);
        // Only queries longer than three characters pass ("abc" is dropped, "abcd" passes). A
        // query must then stay unchanged for 300 ms, repeats of the previous query are skipped,
        // and switchMap drops the request for an older query when a newer one arrives.
        autoCompletePublishSubject.filter(input -> input.length() > 3)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap(query -> {
                    // With a recent location the search is biased toward its latitude and
                    // longitude; without one an unbiased search is made.
                    Location location = locationManager.getMostRecentUserLocation();

                    Single<List<AddressSearchResult>> response;
                    if (location != null) {
                        response = locationAddressClient.getLocationSearchResultsWithLatLngBias(query, location.getLatitude(), location.getLongitude());
                    } else {
                        response = locationAddressClient.getLocationSearchResults(query);
                    }

                    // A failed request becomes an empty list, so one failed search clears the
                    // suggestions instead of ending the whole subscription.
                    return response
                            .onErrorResumeNext(Single.just(Collections.emptyList()))
                            .toObservable();
                })
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> autoCompleteAdapter.update(results));
    }

    /**
     * Implemented by the host activity, which receives the picked result when save is clicked.
     */
    public interface AddressInputFragmentListener {
        void changeAddress(AddressSearchResult addressSearchResult);
    }
}
