/*
 * Shows a chosen address in a RefineAddressView where the user can adjust its point. Refined
 * coordinates reach the host activity only if they stay within 0.1 mile of the original. The
 * AddressSearchResult comes through newInstance, is stored in the arguments as Gson JSON and is
 * read back in onCreate. onCreate, onResume, onPause, onDestroy and onLowMemory are each forwarded
 * to RefineAddressView. onResume reads the result's lat and lng, so the result must be present by
 * then.
 */
package com.dd.doordash.address;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.addressbook.RefineAddressView;
import com.dd.doordash.base.models.AddressSearchResult;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.network.bi.BILog;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.pridatro.food.pax.R;

public class AddressRefineFragment extends BaseFragment {

    @BindView(R.id.street_address_textview)
    TextView streetAddressTextView;
    @BindView(R.id.address_detail_textview)
    TextView addressDetailTextView;
    @BindView(R.id.action_button)
    View saveButton;
    @BindView(R.id.refine_address_view)
    RefineAddressView refineAddressView;
    /**
     * Argument key for the result's JSON.
     */
    private static final String TAG_GEOCODED_ADDRESS = "geocoded-address";
    private AddressSearchResult addressSearchResult;
    private AddressRefineFragmentListener addressRefineFragmentListener;

    /**
     * The result is also kept in the fragment arguments as Gson JSON, so a recreated fragment has it.
     */
    public static AddressRefineFragment newInstance(AddressSearchResult addressSearchResult) {
        AddressRefineFragment fragment = new AddressRefineFragment();
        fragment.addressSearchResult = addressSearchResult;
        Bundle args = new Bundle();
        args.putString(TAG_GEOCODED_ADDRESS, new Gson().toJson(addressSearchResult, AddressSearchResult.class));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the object set by newInstance with a copy read from JSON; when the fragment
            // is recreated, this copy is the only source of the result.
            addressSearchResult = new Gson().fromJson(getArguments().getString(TAG_GEOCODED_ADDRESS), AddressSearchResult.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_address_refine, container, false);
        ButterKnife.bind(this, view);
        if (addressSearchResult != null) {
            // With a name, the name takes the first line and the formatted address the second.
            // Without one, the formatted address moves to the first line and the second is
            // cleared.
            if (addressSearchResult.name != null) {
                streetAddressTextView.setText(addressSearchResult.name);
                addressDetailTextView.setText(addressSearchResult.formattedAddress);

            } else {
                streetAddressTextView.setText(addressSearchResult.formattedAddress);
                addressDetailTextView.setText(null);
            }
        }
        saveButton.setOnClickListener(clicked -> clickSaveButton());
        // Passes the saved state on so RefineAddressView can restore its own state.
        refineAddressView.onCreate(savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refineAddressView.onResume();
        // addressSearchResult is used here without a check, so the fragment must be created
        // through newInstance with a result.
        refineAddressView.setData(new LatLng(addressSearchResult.lat, addressSearchResult.lng), true);
        getActivity().setTitle(R.string.title_fragment_enter_address);
        BILog.addNewAddressRefinePage(addressSearchResult);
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof AddressRefineFragmentListener) {
            addressRefineFragmentListener = (AddressRefineFragmentListener) activity;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        refineAddressView.onLowMemory();
    }

    private void clickSaveButton() {
        // Only a refinement within range reaches the listener; otherwise a dialog is shown and the
        // listener is not called.
        if (isDistanceValid()) {
            addressRefineFragmentListener.refineLocation(refineAddressView.getRefinedCoordinates());
        } else {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getString(R.string.invalid_location_refinement_info))
                    .create()
                    .show();
        }
    }

    private boolean isDistanceValid() {
        // The null check comes first, so no distance is computed without refined coordinates. The
        // distance must be strictly under 0.1 mile: a move of 0.05 mile passes, and 0.1 mile or
        // more fails.
        return refineAddressView.getRefinedCoordinates() != null && Utils.mileDistanceBetweenLatLngs(new LatLng(addressSearchResult.lat, addressSearchResult.lng), refineAddressView.getRefinedCoordinates()) < 0.1;
    }

    /**
     * Implemented by the host activity to receive the accepted coordinates.
     */
    public interface AddressRefineFragmentListener {
        void refineLocation(LatLng newLatLng);
    }
}
