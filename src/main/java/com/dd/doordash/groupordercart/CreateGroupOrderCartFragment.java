/*
 * Renders the group-order creation form and acts as the View for the injected presenter. onCreate
 * injects the presenter and hands it the store id, menu id, vertical name and patch flag from the
 * arguments. onCreateView binds the views and wires clicks to the presenter, while onResume and
 * onPause subscribe and unsubscribe the presenter, tying its work to the visible lifecycle. The
 * create button starts disabled and only the presenter enables it, after the cart data arrives.
 * The max-per-person dialog passes raw text to the presenter, which sends a formatted amount back
 * to the text view.
 */
package com.dd.doordash.groupordercart;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuActivity;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class CreateGroupOrderCartFragment extends BaseSupportFragment
        implements CreateGroupOrderCartContract.View {
    /**
     * Injected in onCreate, which runs before onCreateView, so it is present when setView and the
     * click listeners use it.
     */
    @Inject
    CreateGroupOrderCartContract.Presenter presenter;

    @BindView(R.id.max_per_person_container)
    View maxPerPersonContainer;

    @BindView(R.id.max_per_person_text_view)
    TextView maxPerPersonTextView;

    @BindView(R.id.action_button)
    View createButton;

    /**
     * These keys must match between newInstance, which writes them, and onCreate, which reads
     * them.
     */
    private static final String STORE_ID_KEY = "store_id";
    private static final String MENU_ID_KEY = "menu_id";
    private static final String BUSINESS_VERTICAL_NAME_KEY = "business_vertical_name";
    private static final String SHOULD_PATCH_EXISTING_ORDER_CART_TO_GROUP_ORDER_CART_KEY =
            "should_patch_existing_order_cart";

    /**
     * Values go into the arguments Bundle rather than fields, so they survive when the framework
     * recreates the fragment.
     */
    public static CreateGroupOrderCartFragment newInstance(int storeId,
                                                           int menuId,
                                                           String businessVerticalName,
                                                           boolean shouldPatchExistingOrderCartToGroupOrderCart) {
        Bundle args = new Bundle();
        args.putInt(STORE_ID_KEY, storeId);
        args.putInt(MENU_ID_KEY, menuId);
        args.putString(BUSINESS_VERTICAL_NAME_KEY, businessVerticalName);
        args.putBoolean(SHOULD_PATCH_EXISTING_ORDER_CART_TO_GROUP_ORDER_CART_KEY,
                shouldPatchExistingOrderCartToGroupOrderCart);
        CreateGroupOrderCartFragment fragment = new CreateGroupOrderCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_group_order_cart, container, false);
        ButterKnife.bind(this, view);
        // The view is attached here and again in onResume, so the presenter has it both before and
        // after any pause.
        presenter.setView(this);
        maxPerPersonContainer.setOnClickListener(v -> presenter.onMaxPerPersonContainerClick());
        createButton.setOnClickListener(v -> presenter.onCreateButtonClick());

        // Keep button disabled until we get order cart response related data
        disableCreateAndInviteButton();

        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is re-attached before subscribe because subscribing can deliver loading and
        // result calls to it.
        presenter.setView(this);
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with subscribe in onResume, so the presenter's subscription lives only while the
        // fragment is resumed.
        presenter.unsubscribe();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter.setData call below, which would otherwise hit a
        // null presenter.
        DoorDashApp.getInstance().component().inject(this);
        Bundle data = getArguments();
        // -1 is the fallback when the key is absent; it is passed on to the presenter unchanged.
        int storeId = data.getInt(STORE_ID_KEY, -1);
        int menuId = data.getInt(MENU_ID_KEY, -1);
        String businessVerticalName = data.getString(BUSINESS_VERTICAL_NAME_KEY);
        boolean shouldPatchExistingOrderCartToGroupOrderCart =
                data.getBoolean(
                        SHOULD_PATCH_EXISTING_ORDER_CART_TO_GROUP_ORDER_CART_KEY,
                        false);
        presenter.setData(storeId,
                menuId,
                businessVerticalName,
                shouldPatchExistingOrderCartToGroupOrderCart);

        setHasOptionsMenu(true);
    }

    @Override
    public void showLoadingIndicator(boolean inBackground) {
        showProgress(inBackground);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void goToFoodStore(int storeId, String groupOrderCartHash) {
        startActivity(FoodStoreMenuActivity
                .createIntent(getActivity(), storeId, groupOrderCartHash, true));
    }

    @Override
    public void goToAlcoholStore(int storeId, String groupOrderCartHash) {
        startActivity(AlcoholStoreMenuActivity
                .createIntent(getActivity(), storeId, groupOrderCartHash, true));
    }

    @Override
    public void showMaxPerPersonDialog() {
        View maxPerPersonDialog = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_tip_amount, null);
        // Places the cursor after any prefilled text so typing appends to it.
        EditText editText = (EditText) maxPerPersonDialog.findViewById(R.id.editText);
        editText.setSelection(editText.getText().length());

        // The later setCancelable(false) overrides the earlier true, so only the two buttons close
        // this dialog. The OK handler reads the text at click time.
        final Dialog addTipDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setView(maxPerPersonDialog)
                .setTitle(getActivity().getString(R.string.max_per_person_instructions))
                .setPositiveButton(getActivity().getString(R.string.okay),
                        (dialog, which) ->
                                presenter.onMaxPerPersonDialogPositiveClick(editText.getText()
                                        .toString()))
                .setCancelable(false)
                .setNegativeButton(getActivity().getString(R.string.cancel),
                        (dialog, which) -> dialog.dismiss())
                .create();
        // Asks for the soft keyboard to be visible as soon as the dialog opens; the window is
        // available because create() has already run.
        addTipDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );
        addTipDialog.show();
    }

    @Override
    public void updateMaxIndividualCost(String formattedMaxPerPerson) {
        maxPerPersonTextView.setText(formattedMaxPerPerson);
    }

    @Override
    public void enableCreateAndInviteButton() {
        createButton.setEnabled(true);
    }

    /**
     * Not part of the View interface; onCreateView calls it so the button stays off until the cart
     * data arrives.
     */
    public void disableCreateAndInviteButton() {
        createButton.setEnabled(false);
    }

    @Override
    public void showErrorToast(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }
}
