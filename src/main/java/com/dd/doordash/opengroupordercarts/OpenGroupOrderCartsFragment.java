/*
 * Renders the open group order carts list and acts as the passive view for
 * OpenGroupOrderCartsPresenter. onCreateView binds the views, injects the presenter and registers
 * itself as the presenter's view. onResume subscribes the presenter and onPause unsubscribes it,
 * so a new fetch starts each time the screen comes back to the foreground. Presenter callbacks
 * update the adapter, open store menus, show toasts or show delete dialogs, and a dialog's
 * positive button hands the decision back to the presenter.
 */
package com.dd.doordash.opengroupordercarts;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuActivity;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.recentorders.OpenGroupOrderCartItem;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OpenGroupOrderCartsFragment extends BaseSupportFragment implements OpenGroupOrderCartsContract.View
{

    /**
     * Filled by the injection call in onCreateView, so it is null before that runs.
     */
    @Inject
    OpenGroupOrderCartsPresenter presenter;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced wholesale by displayOrderCartList after each successful fetch.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_open_group_order_carts, container, false);
        // Must run before any view field is touched, because progressBar and recyclerView are only
        // assigned here.
        ButterKnife.bind(this, view);
        // Injection must precede setView below, since presenter is null until this call.
        DoorDashApp.getInstance().component().inject(this);
        recyclerView.setBackgroundResource(R.color.white);
        adapter = new FlexibleAdapter<>(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tints the spinner's indeterminate drawable red in place, without changing the layout.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(getActivity(), R.color.red), PorterDuff.Mode.SRC_ATOP);
        // Registering the view here rather than in onResume means presenter callbacks can reach
        // this fragment as soon as the first subscribe fires.
        presenter.setView(this);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void goToFoodStore(int storeId, String storeName)
    {
        // The final false argument is passed through as given to the menu screen's intent factory.
        startActivity(FoodStoreMenuActivity.createIntent(getActivity(), storeId, storeName, false));
    }

    @Override
    public void goToAlcoholStore(int storeId, String storeName)
    {
        startActivity(AlcoholStoreMenuActivity.createIntent(getActivity(), storeId, storeName, false));
    }

    @Override
    public void displayOrderCartList(List<AbstractFlexibleItem> items)
    {
        // Replaces the whole data set, so rows removed earlier through removeAdapterItem are
        // rebuilt from fresh data on the next fetch.
        adapter.updateDataSet(items);
    }

    @Override
    public void showDeleteGroupOrderCartDialog(String title, String message, OpenGroupOrderCartItem groupOrderCartItem)
    {
        DDAlertDialogCreator
                .createDeleteGroupOrderCartDialog(
                        getActivity(),
                        title,
                        message,
                        (dialog1, which) ->
                        {
                            // The dialog is dismissed before the delete starts; a failure is
                            // reported only by the presenter's toast.
                            dialog1.dismiss();
                            presenter.onDeleteGroupOrderCartDialogPositiveClick(groupOrderCartItem);
                        },
                        (dialog1, which) -> dialog1.dismiss())
                .show();
    }

    @Override
    public void showToast(String message)
    {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void removeAdapterItem(OpenGroupOrderCartItem openGroupOrderCartItem)
    {
        // A negative position means the item is no longer in the adapter, for example after a
        // refresh replaced the data set, and nothing is removed.
        int position = adapter.getGlobalPositionOf(openGroupOrderCartItem);
        if (position >= 0)
        {
            adapter.removeItem(position);
        }

    }

    @Override
    public void showDeleteOrderDialog(String title, String message, int orderId, OpenGroupOrderCartItem groupOrderCartItem)
    {
        DDAlertDialogCreator
                .createDeleteOrderDialog(
                        getActivity(),
                        title,
                        message,
                        (dialog1, which) ->
                        {
                            dialog1.dismiss();
                            presenter.onDeleteOrderDialogPositiveClick(orderId, groupOrderCartItem);
                        },
                        (dialog1, which) -> dialog1.dismiss())
                .show();
    }

    @Override
    public void showLoadingIndicator(boolean show)
    {
        // Both show and hide paths go through the base fragment's progress helpers.
        showProgress(show);
    }

    @Override
    public void hideLoadingIndicator()
    {
        dismissProgress();
    }
}
