/*
 * Shows the user's recent orders as a list and acts as the passive view for the injected
 * presenter. onCreateView binds the views, injects the presenter, sets up an empty FlexibleAdapter
 * and registers itself with the presenter. onResume subscribes and onPause unsubscribes, so the
 * presenter is subscribed only while the screen is resumed. The presenter drives the screen
 * through the contract methods: replacing or editing adapter items, showing the empty message,
 * opening other screens, and raising delete dialogs whose confirm button calls back into the
 * presenter.
 */
package com.dd.doordash.recentorders;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuActivity;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.opengroupordercarts.OpenGroupOrderCartsActivity;
import com.dd.doordash.postcheckout.RecentOrderActivity;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecentOrdersFragment extends BaseSupportFragment implements RecentOrdersContract.View {

    @BindView(R.id.fragmentRecyclerView) RecyclerView recyclerView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.error_header) TextView errorHeader;
    @BindView(R.id.error_message_holder) LinearLayout errorMessageHolder;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    @Inject RecentGroupOrdersPresenter presenter;

    public RecentOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_orders, container, false);
        ButterKnife.bind(this, view);
        // Injection must happen before presenter.setView below, which reads the injected field;
        // calling setView first would hit a null presenter.
        DoorDashApp.getInstance().component().inject(this);

        recyclerView.setBackgroundResource(R.color.white);
        // The adapter starts empty. Rows arrive only through showAdapterItems, insertAdapterItem
        // and removeAdapterItem.
        adapter = new FlexibleAdapter<>(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the spinner's indeterminate drawable is tinted; SRC_ATOP keeps its shape and
        // replaces its colour with red.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.red), PorterDuff.Mode.SRC_ATOP);

        // The view is registered here, before the subscribe in onResume, so results from the first
        // load have a view to reach.
        presenter.setView(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.orders));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscribe in onResume, so each resume and pause subscribes and
        // unsubscribes once.
        presenter.unsubscribe();
    }

    @Override
    public void goToPostCheckout(String orderId) {
        startActivity(RecentOrderActivity.createIntent(getActivity(), orderId));
    }

    @Override
    public void goToFoodStore(int cartId, String storeId) {
        Intent intent = FoodStoreMenuActivity.createIntent(getActivity(), cartId, storeId, false);
        startActivity(intent);
    }

    @Override
    public void goToAlcoholStore(int cartId, String storeId) {
        Intent intent = AlcoholStoreMenuActivity.createIntent(getActivity(), cartId, storeId, false);
        startActivity(intent);
    }

    @Override
    public void goToOpenGroupOrderCarts() {
        startActivity(OpenGroupOrderCartsActivity.createIntent(getActivity()));
    }

    @Override
    public void showAdapterItems(List<AbstractFlexibleItem> adapterItems) {
        // updateDataSet replaces the whole list, and the true flag asks FlexibleAdapter to animate
        // the change, matching rows by item equals. Any empty-list message shown earlier is
        // hidden.
        adapter.updateDataSet(adapterItems, true);
        errorMessageHolder.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyOrderListMessage() {
        // Only shows the message; the list is not cleared here.
        errorHeader.setText(R.string.no_recent_orders_message);
        errorMessageHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void removeAdapterItem(AbstractFlexibleItem adapterItem) {
        // getGlobalPositionOf gives a negative value when the item is not in the adapter, for
        // example when it was already removed. The check turns that case into a no-op.
        int position = adapter.getGlobalPositionOf(adapterItem);
        if (position >= 0) {
            adapter.removeItem(position);
        }
    }

    @Override
    public void insertAdapterItem(AbstractFlexibleItem adapterItem, int position) {
        adapter.addItem(position, adapterItem);
    }

    @Override
    public void showDeleteOrderDialog(String message,
                                      String datetimeCreated,
                                      int orderId,
                                      OpenGroupOrderCartItem openGroupOrderCartItem) {
        DialogInterface.OnClickListener onPositiveButtonClick =
                (dialog, which) -> {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the order id and its row item go to the
                    // presenter.
                    presenter.onDeleteOrderDialogPositiveClick(orderId, openGroupOrderCartItem);
                };
        DialogInterface.OnClickListener onNegativeButtonClick =
                (dialog, which) -> dialog.dismiss();

        DDAlertDialogCreator.createDeleteOrderDialog(
                getActivity(),
                message,
                datetimeCreated,
                onPositiveButtonClick,
                onNegativeButtonClick)
                .show();
    }

    @Override
    public void showDeleteGroupOrderCartDialog(String message,
                                               String datetimeCreated,
                                               OpenGroupOrderCartItem openGroupOrderCartItem) {
        DialogInterface.OnClickListener onPositiveButtonClick =
                (dialog, which) -> {
                    dialog.dismiss();
                    // Confirm passes only the row item to the presenter; unlike the order dialog,
                    // no separate id is sent.
                    presenter.onDeleteGroupOrderCartDialogPositiveClick(openGroupOrderCartItem);
                };
        DialogInterface.OnClickListener onNegativeButtonClick =
                (dialog, which) -> dialog.dismiss();

        DDAlertDialogCreator
                .createDeleteGroupOrderCartDialog(
                        getActivity(),
                        message,
                        datetimeCreated,
                        onPositiveButtonClick,
                        onNegativeButtonClick)
                .show();
    }

    @Override
    public void showLoadingIndicator(boolean addMinDelay) {
        // The loading indicator calls go to the base fragment's showProgress and dismissProgress,
        // with addMinDelay passed through unchanged.
        showProgress(addMinDelay);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }
}
