/*
 * Shows the post-checkout screen: a delivery map above a bottom-sheet list, with close, help and
 * recenter buttons, and carries out the presenter's View calls. onCreate injects the presenter and
 * makes an empty list adapter. onCreateView gives the presenter this view and the cart id from the
 * arguments, binds the layout, and wires up the sheet and buttons. Each lifecycle callback is
 * forwarded to the map view, and the presenter stays subscribed only from onResume to onPause.
 * Expanding the sheet shows an overlay and locks the help and close buttons; back or a tap on the
 * overlay collapses it again.
 */
package com.dd.doordash.postcheckout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.apprating.AppRatingPrompter;
import com.dd.doordash.base.models.ConsumerRating;
import com.dd.doordash.base.models.DeliveryCheckpoint;
import com.dd.doordash.base.models.DynamicEta;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.menu.helpers.DeepLinkHelper;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.dd.doordash.ratings.RatingsActivity;
import com.dd.doordash.referrals.ReferralActivity;
import com.dd.doordash.support.GrabHelpActivity;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.dd.doordash.views.PostCheckoutMapView;
import com.pridatro.food.pax.R;
import com.mapbox.mapboxsdk.geometry.LatLng;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class PostCheckoutFragment extends BaseSupportFragment implements PostCheckoutContract.View {

    /**
     * Injected in onCreate, which runs before onCreateView first uses it.
     */
    @Inject
    PostCheckoutContract.Presenter presenter;

    @BindView(R.id.post_checkout_map_layout)
    PostCheckoutMapView mapView;

    @BindView(R.id.bottom_sheet_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.x_button)
    AppCompatImageButton xButton;

    @BindView(R.id.center_map_button)
    AppCompatImageButton centerMapButton;

    @BindView(R.id.overlay_container)
    RelativeLayout overlayContainer;

    @BindView(R.id.overlay_title)
    TextView overlayTitle;

    @BindView(R.id.overlay_subtitle)
    TextView overlaySubtitle;

    @BindView(R.id.help_button)
    AppCompatButton helpButton;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Set in setupBottomSheet. It is read by the overlay click handler and by onBackPressed, so
     * those need the view to exist first.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created once per fragment instance in onCreate and attached to every new RecyclerView, so
     * its items outlive a rebuilt view.
     */
    private FlexibleAdapter<AbstractFlexibleItem> flexibleAdapter;

    /**
     * The id travels in the arguments under the activity's intent key and is read back in
     * onCreateView.
     */
    public static PostCheckoutFragment newInstance(String orderCartId) {
        Bundle bundle = new Bundle();
        bundle.putString(PostCheckoutActivityV2.INTENT_ORDER_CART_ID_KEY, orderCartId);
        PostCheckoutFragment postCheckoutFragment = new PostCheckoutFragment();
        postCheckoutFragment.setArguments(bundle);
        return postCheckoutFragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter gets its view and cart here, before it is subscribed in onResume.
        presenter.setView(this);
        presenter.setCartId(getArguments().getString(PostCheckoutActivityV2.INTENT_ORDER_CART_ID_KEY));
        android.view.View view = inflater.inflate(R.layout.fragment_post_checkout, container, false);
        ButterKnife.bind(this, view);
        // The map view gets the same saved state that onSaveInstanceState filled through it.
        mapView.onCreate(savedInstanceState);
        // A tap on the overlay behaves like back: when the sheet is expanded or settling, it
        // collapses the sheet and scrolls the list to its first item.
        overlayContainer.setOnClickListener(v -> {
            int state = bottomSheetBehavior.getState();
            if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_SETTLING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                recyclerView.smoothScrollToPosition(0);
            }
        });
        // The overlay listener above reads bottomSheetBehavior; this set-up runs before the view
        // is returned, so the field exists before any tap.
        setupBottomSheet();
        setupRecyclerView();
        xButton.setOnClickListener(v -> presenter.onXButtonClick());
        helpButton.setOnClickListener(v -> presenter.onHelpButtonClick());
        centerMapButton.setOnClickListener(v -> mapView.centerMap());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * The map view is torn down with the fragment's view, matching its creation in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Pairs with unsubscribe in onPause, so presenter updates reach the view only while it is
        // in the foreground.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoorDashApp.getInstance().component().inject(this);
        // Starts with no items; updateBottomSheet supplies them.
        flexibleAdapter = new FlexibleAdapter<>(null);
    }

    @Override
    public void updateMap(LatLng originCoordinates, LatLng destinationCoordinates, List<DeliveryCheckpoint> routePoints, String originAddressLine1, String destinationAddressLine1, LatLng dasherMapCoordinates, List<LatLng> dasherRoutePoints, DynamicEta dynamicEta, boolean isDelivered) {
        // The map view takes the dasher position third and the destination address before the
        // origin address; this mapping must change with either signature.
        mapView.updateMap(originCoordinates, destinationCoordinates, dasherMapCoordinates, routePoints, dasherRoutePoints,
                destinationAddressLine1, originAddressLine1, dynamicEta, isDelivered);
    }

    @Override
    public void updateBottomSheet(List<AbstractFlexibleItem> itemList) {
        // Swaps in the new list through the shared adapter.
        flexibleAdapter.updateDataSet(itemList);
    }

    @Override
    public void callDasher(String number) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call. A
        // SecurityException is logged and dropped, with no message shown to the user.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        } catch (SecurityException e) {
            Log.e("callDasher", e.getMessage());
        }
    }

    @Override
    public void textDasher(String number) {
        // An sms: URI opens a messaging app addressed to the number.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sms:" + number));
        startActivity(intent);
    }

    @Override
    public void showCallDasherFailed() {
        Toast.makeText(getActivity(), R.string.failed_to_call_dasher, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTextDasherFailed() {
        Toast.makeText(getActivity(), R.string.failed_to_text_dasher, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingIndicator() {
        getUncancellabedProgressDialog().show();
    }

    @Override
    public void hideLoadingIndicator() {
        // Closes the dialog opened by showLoadingIndicator.
        dismissProgress();
    }

    @Override
    public void failedToLoadCart() {
        Toast.makeText(getActivity(), R.string.post_checkout_failed_to_retrieve_cart, Toast.LENGTH_LONG).show();
        // The toast is shown first, then the host activity closes.
        finishActivity();
    }

    public void finishActivity() {
        // Needs the fragment to be attached, since getActivity() is null otherwise.
        getActivity().finish();
    }

    @Override
    public void promptCancelOrder() {
        android.view.View alertView = android.view.View.inflate(getActivity(), R.layout.dialog_confirmation_text, null);
        // Only Yes reaches the presenter. No, back and an outside tap just dismiss, because the
        // dialog is cancelable and No has no listener.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.order_help_action_active_cancel)
                .setView(alertView)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    presenter.onCancelOrderConfirm();
                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }


    /**
     * Returns true when it used the press to collapse the sheet, so the activity then skips its
     * default back. Any other sheet state returns false.
     */
    public boolean onBackPressed() {
        int state = bottomSheetBehavior.getState();
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_SETTLING) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            recyclerView.smoothScrollToPosition(0);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showCancelOrderSuccess() {
        // The OK listener is empty on purpose here: leaving the screen is handled by the dismiss
        // listener below.
        AlertDialog dialog = DDAlertDialogCreator.createSimpleInformDialog(getActivity(), getString(R.string.success_exclamation),
                getString(R.string.cancel_delivery_success), getString(R.string.okay), (dialogInterface, i) -> {
                });

        // Any dismissal, including back, sends the user to explore. The cast expects the host to
        // be a BaseActivity.
        dialog.setOnDismissListener(dialogInterface -> ((BaseActivity) getActivity()).segueToExplore());

        dialog.show();
    }

    @Override
    public void showFeaturedPromotionClaimedMessage() {
        DDAlertDialogCreator.createSimpleInformDialog(getContext(), getString(R.string.promotion_claimed),
                getString(R.string.promotion_has_been_added_to_your_account),
                getString(R.string.got_it_caps),
                (dialogInterface, which) -> dialogInterface.dismiss())
                .show();
    }

    @Override
    public void showFailedToClaimPromoMessage() {
        Toast.makeText(getActivity(), R.string.default_apply_promo_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCancelOrderFailed() {
        showSimpleErrorDialog(getString(R.string.cancel_delivery_failed));
    }

    @Override
    public void goToReceiptActivity(String orderCartId, boolean useV2) {
        // Both receipt screens read the cart id under the same key as this screen.
        if (useV2) {
            Intent intent = new Intent(getActivity(), PostCheckoutReceiptActivityV2.class);
            intent.putExtra(PostCheckoutActivityV2.INTENT_ORDER_CART_ID_KEY, orderCartId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), PostCheckoutReceiptActivity.class);
            intent.putExtra(PostCheckoutActivityV2.INTENT_ORDER_CART_ID_KEY, orderCartId);
            startActivity(intent);
        }
    }

    @Override
    public void goToReferActivity() {
        startActivity(new Intent(getActivity(), ReferralActivity.class));
    }

    @Override
    public void goToHelpActivity(PostCheckoutOrderCart orderCart, boolean allowCancelButton) {
        startActivity(GrabHelpActivity.intent(getActivity()));
    }

    @Override
    public void showPostDeliveryLayout() {
        // The map's bottom margin equals the sheet's peek height, so the collapsed sheet sits
        // below the map rather than over it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mapView.getLayoutParams();
        int margin = getResources().getDimensionPixelSize(R.dimen.post_checkout_bottom_sheet_peek_height_post_delivery);
        params.setMargins(0, 0, 0, margin);

        bottomSheetBehavior.setPeekHeight(margin);
        mapView.setVisibility(android.view.View.VISIBLE);
        coordinatorLayout.setVisibility(android.view.View.VISIBLE);
        // After delivery the recenter button is hidden; otherwise this matches the pre-delivery
        // layout apart from the peek height.
        centerMapButton.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showPreDeliveryLayout() {
        // Same steps as the post-delivery layout, but with the pre-delivery peek height and the
        // recenter button visible.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mapView.getLayoutParams();
        int margin = getResources().getDimensionPixelSize(R.dimen.post_checkout_bottom_sheet_peek_height);
        params.setMargins(0, 0, 0, margin);

        bottomSheetBehavior.setPeekHeight(margin);
        mapView.setVisibility(android.view.View.VISIBLE);
        coordinatorLayout.setVisibility(android.view.View.VISIBLE);
        centerMapButton.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void goToRatingsView(ConsumerRating rating, String firstDeliveryEta, Date submittedAt, int currentRatingV2ItemIndex) {
        startActivity(RatingsActivity.createIntent(getActivity(), rating, firstDeliveryEta, submittedAt, currentRatingV2ItemIndex));
    }

    @Override
    public void showRatingPrompt() {
        // Uses the platform fragment manager, not the support one used elsewhere, with an empty
        // tag.
        AppRatingPrompter.newInstance().show(getActivity().getFragmentManager(), "");
    }

    @Override
    public void showHelpButton() {
        helpButton.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void closeActivity() {
        // With an empty back stack, the deep-link helper decides where up leads; otherwise the
        // activity simply finishes.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() < 1) {
            DeepLinkHelper.handleDeepLinkUp(getActivity());
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void showFailedToReorderMessage(String errorMsg) {
        DDAlertDialogCreator.createSimpleInformDialog(getActivity(), getString(R.string.reorder_error_message), errorMsg, getString(R.string.okay),
                (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    @Override
    public void showPartialFailureToReorderMessage(String successMessage) {
        // Despite the method name, the text shown is the message passed in.
        Toast.makeText(getActivity(), successMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void goToCart() {
        // This screen closes after the cart opens, so back from the cart skips it.
        startActivity(new Intent(getActivity(), OrderCartActivity.class));
        finishActivity();
    }

    private void setupBottomSheet() {
        // from() requires the RecyclerView to sit in a CoordinatorLayout with a bottom-sheet
        // behavior, and throws otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(recyclerView);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(android.view.View bottomSheet, int newState) {
                switch (newState) {
                    // While the sheet moves or is open, the overlay covers the screen and the help
                    // and close buttons stop taking taps. Collapsing reverses both, and other
                    // states leave things unchanged.
                    case BottomSheetBehavior.STATE_DRAGGING:
                    case BottomSheetBehavior.STATE_SETTLING:
                    case BottomSheetBehavior.STATE_EXPANDED:
                        overlayContainer.setVisibility(android.view.View.VISIBLE);
                        helpButton.setClickable(false);
                        xButton.setClickable(false);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        overlayContainer.setVisibility(android.view.View.GONE);
                        helpButton.setClickable(true);
                        xButton.setClickable(true);
                        break;
                }
            }

            @Override
            public void onSlide(android.view.View bottomSheet, float slideOffset) {
                // The overlay fades with the sheet: 0 when collapsed, 1 when expanded, 0.5
                // halfway.
                overlayContainer.setAlpha(slideOffset);
            }
        });
        // The screen starts with the sheet collapsed, showing only its peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setupRecyclerView() {
        // Attaches the adapter that was made in onCreate.
        recyclerView.setAdapter(flexibleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
