/*
 * Shows the address list. When its view is created it binds the RecyclerView, injects
 * dependencies, attaches the adapter and fetches the address list off the main thread. The adapter
 * is refreshed on the main thread whether the fetch succeeds or fails. Otto subscriber methods act
 * on the adapter's events. A tapped row shows a blocking progress dialog and asks LocationManager
 * to change the default, and the UpdatedUserDefaultAddressEvent reply closes the activity with
 * RESULT_OK. A confirmed swipe deletes the address. On each resume the location permission is
 * checked and a location update is requested.
 */
package com.dd.doordash.addressbook;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.LocationTracker;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.addressbook.events.AddressBookDeleteAddressEvent;
import com.dd.doordash.addressbook.events.AddressBookUpdateDefaultAddressEvent;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.events.DeletedAddressEvent;
import com.dd.doordash.network.events.ReceivedUserLocationEvent;
import com.dd.doordash.network.events.UpdatedUserDefaultAddressEvent;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class AddressBookFragment extends BaseFragment {

  CompositeDisposable disposables;

  @Inject
  LocationTracker locationTracker;

  @Inject
  LocationPermissionRequester locationPermissionRequester;

  @Inject
  AddressBookAdapter addressBookAdapter;

  @BindView(R.id.fragmentRecyclerView)
  RecyclerView addressBookRecyclerView;

  public static AddressBookFragment newInstance() {
    return new AddressBookFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate rather than with the view, so the same container survives view
    // recreation and is only cleared in onDestroyView.
    disposables = new CompositeDisposable();
  }

  @Override
  public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle bundle) {
    View fragmentLayout = inflator.inflate(R.layout.fragment_address_book, container, false);

    ButterKnife.bind(this, fragmentLayout);
    // Injection must come before refresh(), which installs addressBookAdapter on the list;
    // otherwise the adapter set there would be null.
    DoorDashApp.getInstance().component().inject(this);

    refresh();

    return fragmentLayout;
  }

  @Override
  public void onPause() {
    // Pending swipe deletions are sent before the pause.
    addressBookAdapter.onPause();
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    // clear() rather than dispose() lets the same container take new subscriptions later.
    disposables.clear();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    initiateConsumerLocationCheck();
  }

  private void initiateConsumerLocationCheck() {
    if (locationPermissionRequester.hasLocationPermission(getActivity())) {
      // The new location arrives later as a ReceivedUserLocationEvent.
      locationTracker.requestLocationUpdate();
    } else {
      locationPermissionRequester.requestLocationPermission(getActivity());
    }
  }

  @Subscribe
  public void onReceivedUserLocationEvent(ReceivedUserLocationEvent event) {
    locationManager.setMostRecentUserLatLnt(event.getLocation());
  }

  private void refresh() {

    addressBookRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    addressBookRecyclerView.setBackgroundResource(R.color.white);
    addressBookRecyclerView.setAdapter(addressBookAdapter);

    // The emitted list is not used directly; the adapter reads LocationManager again once
    // notifyDataSetChanged runs.
    locationManager.fetchAddressList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<List<LocationAddress>>() {

          @Override
          public void onSubscribe(Disposable d) {
            // Keeping the disposable lets onDestroyView cancel an unfinished fetch, so its
            // callbacks don't reach a view that is gone.
            disposables.add(d);
          }

          @Override
          public void onSuccess(List<LocationAddress> addresses) {
            refreshAdapter();
          }

          @Override
          public void onError(Throwable e) {
            // A failed fetch still refreshes the list, so whatever addresses LocationManager
            // already holds are shown.
            refreshAdapter();
          }
        });
  }

  @Subscribe
  public void updateDefaultAddress(AddressBookUpdateDefaultAddressEvent event) {
    LocationAddress address = event.address;
    if (address == null) {
      return;
    }

    ((BaseActivity) getActivity()).getUncancellabedProgressDialog().show();
    // The progress dialog stays up until UpdatedUserDefaultAddressEvent arrives and
    // dismissProgress runs.
    locationManager.updateDefaultAddress(address.id);
  }

  @Subscribe
  public void deleteAddress(AddressBookDeleteAddressEvent event) {
    LocationAddress address = event.address;
    if (address == null) {
      return;
    }

    // The address is removed from both the saved list and, through deleteAddress, its separate
    // delete. The row is then removed at the position recorded when the event was posted.
    locationManager.deleteFromSavedAddressList(address.id);
    locationManager.deleteAddress(address.id);
    addressBookAdapter.notifyItemRemoved(event.position);
  }

  @Subscribe
  public void onUpdatedDefaultAddress(UpdatedUserDefaultAddressEvent event) {
    dismissProgress();
    refreshAdapter();
    // RESULT_OK tells the calling screen that the default address changed.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @Subscribe
  public void onDeletedAddress(DeletedAddressEvent event) {
    refreshAdapter();
  }

  public void refreshAdapter() {
    if (addressBookAdapter != null) {
      addressBookAdapter.notifyDataSetChanged();
    }
  }

}
