/*
 * Shows a store's popular items as a list and opens the add-item screen when one is tapped.
 * `newInstance` packs the store, menu id and item list into the fragment arguments. `onCreate`
 * unpacks them into the injected presenter. `onCreateView` binds the views, registers this
 * fragment as the presenter's view and sets up the toolbar and list. Each `onResume` then calls
 * `subscribe`, and the presenter pushes rows back through `showPopularItems`. Row taps return
 * through `startAddItemActivity`. The order of `setData`, `setView` and then `subscribe` matters,
 * because `subscribe` uses both the data and the view.
 */
package com.dd.doordash.menu.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.checkout.CheckOutFabView;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.item.AddItemActivity;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FoodMenuPopularItemsFragment extends BaseSupportFragment implements FoodMenuPopularItemsContract.View {

    @Inject
    FoodMenuPopularItemsContract.Presenter presenter;

    @BindView(R.id.fab_footer)
    CheckOutFabView checkOutFabView;

    @BindView(R.id.menu_items_toolbar)
    Toolbar toolbar;
    @BindView(R.id.menu_items_title)
    TextView menuItemTitle;
    @BindView(R.id.menu_items_data)
    RecyclerView menuItemDataRecyclerView;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;


    public static FoodMenuPopularItemsFragment newInstance(MenuStore store, int menuId,
                                                           ArrayList<RestaurantItem> popularItems) {
        Bundle bundle = new Bundle();
        // The literal key "store" must match the one read back in `onCreate`; it has the same
        // value as `FoodStoreMenuActivity.STORE_KEY`.
        bundle.putParcelable("store", store);
        bundle.putInt(
            FoodStoreMenuActivity.MENU_ACTIVITY_MENU_ID_IDENTIFIER,
            menuId);
        bundle.putParcelableArrayList(
                FoodStoreMenuActivity.MENU_ACTIVITY_POPULAR_ITEMS_IDENTIFIER,
                popularItems);
        FoodMenuPopularItemsFragment fragment = new FoodMenuPopularItemsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the presenter is used a few lines below, otherwise
        // `presenter` is still null.
        DoorDashApp.getInstance().component().inject(this);

        Bundle bundle = getArguments();
        int menuId = bundle.getInt(
                FoodStoreMenuActivity.MENU_ACTIVITY_MENU_ID_IDENTIFIER);

        MenuStore store = bundle.getParcelable("store");

        ArrayList<RestaurantItem> popularItems = bundle.getParcelableArrayList(
                FoodStoreMenuActivity.MENU_ACTIVITY_POPULAR_ITEMS_IDENTIFIER);

        // Without this the fragment is not offered menu item clicks, so the toolbar's up arrow
        // would never reach `onOptionsItemSelected`.
        setHasOptionsMenu(true);

        presenter.setData(store, menuId, popularItems);

        // Starts with no items; rows arrive later through `updateDataSet` once the presenter
        // subscribes. Creating it here rather than in `onCreateView` keeps the same adapter when
        // the view is rebuilt.
        adapter = new FlexibleAdapter<>(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_items, container, false);
        // Fills the `@BindView` fields through `FoodMenuPopularItemsFragment_ViewBinding`; every
        // field used below depends on this having run first.
        ButterKnife.bind(this, view);

        // The view must be set before `onResume` calls `subscribe`, since the presenter calls back
        // into it immediately.
        presenter.setView(this);

        setupToolbar();
        setupRecyclerView();

        menuItemTitle.setText(R.string.most_popular);

        return view;
    }

    private void setupRecyclerView() {
        menuItemDataRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuItemDataRecyclerView.setAdapter(adapter);
        // Tells the list that item changes never resize the list itself, so it can skip a full
        // relayout on each update.
        menuItemDataRecyclerView.setHasFixedSize(true);
    }

    private void setupToolbar() {
        Context context = getActivity();
        int white = ContextCompat.getColor(context, R.color.white);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Reads back the action bar that now wraps the toolbar; it is null-checked because the
        // call may return null.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitleTextColor(white);
        toolbar.setSubtitleTextColor(white);
        // Replaces the default up indicator with the inverted arrow drawable, to match the white
        // title text.
        setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
    }

    private void setNavigationIcon(int icon) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(icon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is handled like a back press, so the host activity decides whether to pop
        // this fragment.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the row list is rebuilt and pushed again each time
        // the fragment returns to the foreground.
        presenter.subscribe();
        checkOutFabView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
        // The presenter and the checkout footer are paused in step with the calls in `onResume`.
        checkOutFabView.onPause();
    }

    @Override
    public void showPopularItems(List<AbstractFlexibleItem> data) {
        // Replaces the adapter's whole data set with the new rows.
        adapter.updateDataSet(data);
    }

    @Override
    public void startAddItemActivity(MenuStore store, int menuId, RestaurantItem restaurantItem) {
        Intent intent = new Intent(getContext(), AddItemActivity.class);
        intent.putExtra("store-id", store.getId());
        intent.putExtra("store-name", store.getName());
        intent.putExtra("menu-id", menuId);
        // The item travels as its string form, not as a parcelable.
        intent.putExtra("store-item", restaurantItem.toString());
        intent.putExtra("special-instruction-max-length", store.getSpecialInstructionMaxLength());

        // The match is exact and case-sensitive: only the name "Alcohol" gives 1, and any other
        // name, such as "alcohol", gives 0.
        if (store.getBusinessVerticalName().equals("Alcohol")) {
            intent.putExtra("business-vertical", 1);
        } else {
            intent.putExtra("business-vertical", 0);
        }

        startActivity(intent);
    }
}
