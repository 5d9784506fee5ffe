/*
 * Runs the add-address flow as fragments stacked in one container. The input fragment picks an
 * address, the confirmation fragment takes notes and an apartment number, and the refine fragment
 * moves the pin. It implements all three fragments' listener interfaces and holds the state they
 * share: the chosen address, the manual pin and the notes. Confirming calls
 * locationManager.createNewAddress and, on success, opens the dashboard or finishes with the new
 * address as the result. onCreate does not enable home-as-up, and back presses and
 * onSupportNavigateUp both go to moveBack.
 */
package com.dd.doordash.address;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.dd.doordash.activities.BaseAuthActivity;
import com.dd.doordash.base.models.AddressSearchResult;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.pridatro.food.pax.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AddressGrabNoUpActivity extends BaseAuthActivity implements
        AddressConfirmationFragment.AddressConfirmationFragmentListener,
        AddressInputFragment.AddressInputFragmentListener,
        AddressRefineFragment.AddressRefineFragmentListener {
    /**
     * Keeps the address-creation subscription; onDestroy clears it so no callback reaches a
     * destroyed activity.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set from the "intent-need-address" extra. When true, leaving the flow at its first step
     * clears session data and the account cache.
     */
    boolean intent_need_address = false;

    AddressSearchResult addressSearchResult;

    LatLng manualLatLng; // The lat and lng the user moved the marker to.

    String notes; // The notes from the customer.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // A first start shows the input fragment. After recreation the fragment manager brings
        // back the stack, the address and manual pin come from the saved state, and notes start as
        // null.
        if (savedInstanceState == null) {
            addFragment(AddressInputFragment.newInstance());
        } else {
            addressSearchResult = new Gson().fromJson(savedInstanceState.getString("address-search-result"), AddressSearchResult.class);
            // Gson reads the "null" text saved for a null field back as null.
            manualLatLng = new Gson().fromJson(savedInstanceState.getString("manual-lat-lng"), LatLng.class);
        }
        Bundle bundle = getIntent().getExtras();

        // No extras, no key or a false value all give false.
        if (bundle != null && bundle.containsKey("intent-need-address") &&
                bundle.getBoolean("intent-need-address", false)) {
            intent_need_address = true;
        } else {
            intent_need_address = false;
        }
    }

    /**
     * The chosen address and the moved pin outlive a recreation, as the fragments' arguments do.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("address-search-result", new Gson().toJson(addressSearchResult, AddressSearchResult.class));
        outState.putString("manual-lat-lng", new Gson().toJson(manualLatLng, LatLng.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu;
        getMenuInflater().inflate(R.menu.menu_address, menu);
        // Returning true lets the menu appear.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        moveBack();
    }

    @Override
    public boolean onSupportNavigateUp() {
        moveBack();
        return true;
    }

    public void moveBack() {
        // The input fragment is the first back-stack entry, so at a count of 1 or less there is no
        // earlier step to pop to and the activity exits instead.
        if (getFragmentManager().getBackStackEntryCount() <= 1) {
            if (intent_need_address) {
                sessionDataManager.clearSessionData();
                accountManager.clearCache();
            }
            // With no current user the flow goes to login; otherwise it finishes with
            // RESULT_CANCELED.
            if (userManager.getCurrentUser() == null) {
                segueToLoginActivity();
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }

    public void addFragment(BaseFragment fragment) {
        // The fragment's class name is both its tag and its back-stack name, and refineLocation
        // pops to and finds the confirmation fragment by it. Fragments are added rather than
        // replaced, so lower ones stay in the container.
        String fragmentName = fragment.getClass().getName();
        getFragmentManager().beginTransaction().add(R.id.container, fragment, fragmentName)
                .addToBackStack(fragmentName).commit();
    }

    @Override
    public void changeAddress(AddressSearchResult address) {
        // A null address is ignored. A real one replaces the stored choice and clears any earlier
        // pin and notes, so the confirmation step opens at the geocoded point.
        if (address != null) {
            addressSearchResult = address;
            manualLatLng = null;
            notes = null;
            addFragment(AddressConfirmationFragment.newInstance(addressSearchResult, manualLatLng, notes));
        }
    }

    @Override
    public void confirmAddress(AddressSearchResult address, String notes, String apartmentNumber) {
        addressSearchResult = address;
        this.notes = notes;
        getProgressDialog(getString(R.string.adding_address_progress)).show();
        // createNewAddress is subscribed on an IO thread and observed on the main thread; both
        // outcomes dismiss the progress dialog shown just above.
        disposables.add(locationManager.createNewAddress(address.uuid, manualLatLng, apartmentNumber, notes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(address1 -> {
                    dismissProgress();
                    Bundle bundle = getIntent().getExtras();
                    // With the flag set, success moves to the dashboard; otherwise the new
                    // LocationAddress goes back as JSON under "intent-address-key" with RESULT_OK.
                    if (bundle != null && bundle.containsKey("intent-need-address") &&
                            bundle.getBoolean("intent-need-address", false)) {
                        segueToDashboardActivity();
                    } else {
                        Gson gson = new Gson();
                        Intent intent = new Intent();
                        intent.putExtra("intent-address-key", gson.toJson(address1, LocationAddress.class));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }, e -> {
                    dismissProgress();
                    // The alert shows the error's own message.
                    DDAlertDialogCreator.createSimpleAlertDialog(this,
                            getString(R.string.create_new_address_error), e.getMessage()).show();
                }));
    }

    @Override
    public void clickRefineLocation(AddressSearchResult address, String notes) {
        this.notes = notes;
        // Opens the refine step for the stored address. The notes are stored first so the typed
        // text survives the step.
        addFragment(AddressRefineFragment.newInstance(addressSearchResult));
    }

    @Override
    public void refineLocation(LatLng latLng) {
        // Only a non-null point that differs from the geocoded one replaces manualLatLng. For
        // example, with geocoded (1.30, 103.80), a pin dropped back on (1.30, 103.80) leaves the
        // field unchanged.
        if (latLng != null && !latLng.equals(new LatLng(addressSearchResult.lat, addressSearchResult.lng))) {
            manualLatLng = latLng;
        }
        // Flag 0 keeps the named confirmation entry and pops everything above it at once, so
        // findFragmentByTag then returns that fragment.
        getFragmentManager().popBackStackImmediate(AddressConfirmationFragment.class.getName(), 0);
        Fragment fragment = getFragmentManager().findFragmentByTag(AddressConfirmationFragment.class.getName());
        if (fragment != null && fragment instanceof AddressConfirmationFragment) {
            ((AddressConfirmationFragment) fragment).updateManualLatLng(manualLatLng);
        }
    }
}
