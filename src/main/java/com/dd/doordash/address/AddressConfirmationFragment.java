/*
 * Shows a chosen address for confirmation, with fields for notes and an apartment number and a map
 * view of its location. newInstance stores the address, the moved pin and the notes in the
 * arguments; onCreate reads them back, and onCreateView binds the views and fills them from that
 * state. Saving and refining are passed to the hosting activity through
 * AddressConfirmationFragmentListener, and the activity later calls updateManualLatLng when the
 * pin changes. The map view is kept in step by forwarding the fragment's lifecycle callbacks to
 * it.
 */
package com.dd.doordash.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.addressbook.RefineAddressView;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.models.AddressSearchResult;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.network.bi.BILog;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class AddressConfirmationFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String TAG_GEOCODED_ADDRESS = "geocoded-address";
    private static final String TAG_NOTES = "notes";
    private static final String TAG_MANUAL_LAT_LNG = "manual-lat-lng";

    @Inject
    GrabAnalyticsTracker grabAnalyticsTracker;

    @BindView(R.id.container) View container;

    @BindView(R.id.street_address_textview) TextView streetAddressTextView;

    @BindView(R.id.address_detail_textview) TextView addressDetailTextView;

    @BindView(R.id.edit_dasher_notes) EditText dasherNotesInput;

    @BindView(R.id.action_button) View saveButton;

    @BindView(R.id.refine_address_view) RefineAddressView refineAddressView;

    @BindView(R.id.refine_address_toast) View refineAddressLabel;

    @BindView(R.id.edit_apartment_number) EditText editApartmentNumber;

    private AddressSearchResult addressSearchResult;

    private LatLng manualLatLng; // The original lat lng is located at the object of addressSearchResult.

    private String notes;

    /**
     * Set in onAttach, only when the hosting activity implements the interface.
     */
    private AddressConfirmationFragmentListener addressConfirmationFragmentListener;

    /**
     * Callbacks the host implements: one creates the address from the entered fields, the other
     * opens the pin-refining step while keeping the typed notes.
     */
    public interface AddressConfirmationFragmentListener {
        void confirmAddress(AddressSearchResult address, String notes, String apartmentNumber);
        void clickRefineLocation(AddressSearchResult address, String notes);
    }

    /**
     * Gson writes a null point as "null", which onCreate reads back as null. A null notes value is
     * stored as null and skipped on reading.
     */
    public static AddressConfirmationFragment newInstance(AddressSearchResult address, LatLng latLng, String notes) {
        AddressConfirmationFragment fragment = new AddressConfirmationFragment();
        Gson gson = new Gson();
        Bundle args = new Bundle();
        args.putString(TAG_GEOCODED_ADDRESS, gson.toJson(address, AddressSearchResult.class));
        args.putString(TAG_NOTES, notes);
        args.putString(TAG_MANUAL_LAT_LNG, gson.toJson(latLng, LatLng.class));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore the address, notes and manual location from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            Gson gson = new Gson();
            String geoCodedAddress = args.getString(TAG_GEOCODED_ADDRESS, null);
            // Each value is set only when its argument is non-empty, so absent keys leave the
            // field null.
            if (StringUtils.isNotEmpty(geoCodedAddress)) {
                addressSearchResult = gson.fromJson(geoCodedAddress, AddressSearchResult.class);
            }

            String dasherNotes = args.getString(TAG_NOTES, null);
            if (StringUtils.isNotEmpty(dasherNotes)) {
                notes = dasherNotes;
            }

            String location = args.getString(TAG_MANUAL_LAT_LNG, null);
            if (StringUtils.isNotEmpty(location)) {
                manualLatLng = gson.fromJson(location, LatLng.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_address_confirmation, container, false);
        ButterKnife.bind(this, v);

        // Injection sets grabAnalyticsTracker here, before the save button can be clicked.
        DoorDashApp.getInstance().component().inject(this);

        // Relies on addressSearchResult having been read from the arguments in onCreate.
        streetAddressTextView.setText(addressSearchResult.name);
        addressDetailTextView.setText(addressSearchResult.formattedAddress);
        dasherNotesInput.setText(notes);

        saveButton.setOnClickListener(v1 -> clickSaveButton());
        refineAddressLabel.setOnClickListener(v1 -> onRefineAddressLabelClick());
        // The handler's boolean tells the view whether the key was consumed.
        editApartmentNumber.setOnKeyListener((v1, keyCode, event) -> onEditApartmentNumberKeyEvent(keyCode));

        // The map view gets the fragment's saved state here and, in the methods below, each
        // lifecycle event the fragment receives.
        refineAddressView.onCreate(savedInstanceState);

        // Tapping the background hides the keyboard.
        this.container.setOnClickListener(v12 -> hideKeyboard());

        return v;
    }

    /**
     * The activity calls this after the refine step, and the view gets both the geocoded point and
     * the manual one.
     */
    public void updateManualLatLng(LatLng latLng) {
        manualLatLng = latLng;
        refineAddressView.setData(new LatLng(addressSearchResult.lat, addressSearchResult.lng), manualLatLng, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is the Activity overload of onAttach.
        if (activity instanceof AddressConfirmationFragmentListener) {
            this.addressConfirmationFragmentListener = (AddressConfirmationFragmentListener) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the view is given only the geocoded point.
        refineAddressView.setData(new LatLng(addressSearchResult.lat, addressSearchResult.lng), false);
        refineAddressView.onResume();
        getActivity().setTitle(R.string.title_fragment_enter_address);

        // A page view is logged every time the fragment resumes.
        BILog.confirmAddressPageView(addressSearchResult);
    }

    @Override
    public void onPause() {
        super.onPause();
        refineAddressView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refineAddressView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        refineAddressView.onLowMemory();
    }

    private void clickSaveButton() {
        // A null Editable gives null; otherwise the result is the typed text, which may be empty.
        String notes = dasherNotesInput.getText() != null ? dasherNotesInput.getText().toString() : null;
        String apartmentNumber = editApartmentNumber.getText() != null ? editApartmentNumber.getText().toString() : null;
        BILog.confimAddressConfirmAddress(addressSearchResult, notes);
        // The host starts the save. The analytics event is sent as soon as that call returns, not
        // after the save finishes.
        addressConfirmationFragmentListener.confirmAddress(addressSearchResult, notes, apartmentNumber);
        grabAnalyticsTracker.trackEvent("add_address", null);
    }

    private void onRefineAddressLabelClick() {
        hideKeyboard();
        // The current notes go along so the host can keep them while the refine step is shown.
        String notes = dasherNotesInput.getText() != null ? dasherNotesInput.getText().toString() : null;
        addressConfirmationFragmentListener.clickRefineLocation(addressSearchResult, notes);
    }

    private boolean onEditApartmentNumberKeyEvent(int keyCode) {
        // Enter only hides the keyboard and is consumed; other keys return false so the field
        // handles them.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                hideKeyboard();
                return true;
            default:
                return false;
        }
    }
}
