/*
 * Shows the stores of one category or one cuisine. The static factories put the list's id, title
 * and description into the fragment's arguments. onCreate injects the presenter and hands it both
 * the category id and the cuisine name. onCreateView builds the toolbar, the description and the
 * list, wires scrolling to loadNextPage, and registers itself as the presenter's view. The
 * presenter then runs between onResume and onPause and calls back into the show and goToStore
 * methods.
 */
package com.dd.doordash.merchant;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.utils.EndlessScrollListener;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Store list of one curated category (paged as it is scrolled) or of one cuisine, under a toolbar
 * with the list's title and description. Store taps open the store's menu.
 */
public class MerchantListFragmentV2 extends BaseSupportFragment implements MerchantListContract.View {

    /**
     * A fragment built for a category leaves the cuisine key unset, and one built for a cuisine
     * leaves the category key unset. The missing key reads back as null, and that null is still
     * passed to the presenter.
     */
    private static final String ARG_CATEGORY_ID = "category_id";
    private static final String ARG_CUISINE_FRIENDLY_NAME = "cuisine_friendly_name";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";

    /**
     * Null until onCreate injects it, so no method may touch it earlier.
     */
    @Inject
    MerchantListContract.Presenter presenter;

    private RecyclerView recyclerView;
    private View progressBar;
    private TextView emptyStateText;
    /**
     * Created in onCreate, not onCreateView, so a rebuilt view reattaches the same adapter with
     * the rows it already holds.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    public static MerchantListFragmentV2 newInstanceForCategory(String categoryId, String title, String description) {
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        MerchantListFragmentV2 fragment = new MerchantListFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cuisine's name is also the list's title.
     */
    public static MerchantListFragmentV2 newInstanceForCuisine(String cuisineFriendlyName, String description) {
        Bundle args = new Bundle();
        args.putString(ARG_CUISINE_FRIENDLY_NAME, cuisineFriendlyName);
        args.putString(ARG_TITLE, cuisineFriendlyName);
        args.putString(ARG_DESCRIPTION, description);
        MerchantListFragmentV2 fragment = new MerchantListFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the presenter setters below, which would otherwise run on a null field.
        DoorDashApp.getInstance().component().inject(this);
        Bundle args = getArguments();
        // With no arguments neither setter runs, so the presenter gets no category id or cuisine
        // name before subscribe.
        if (args != null) {
            presenter.setCategoryId(args.getString(ARG_CATEGORY_ID));
            presenter.setCuisineFriendlyName(args.getString(ARG_CUISINE_FRIENDLY_NAME));
        }
        adapter = new FlexibleAdapter<>(new ArrayList<>());
        // Without this, onOptionsItemSelected never receives the up click.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.circular_progress_bar);
        emptyStateText = view.findViewById(R.id.error_message);

        Bundle args = getArguments();
        // Without arguments the title is null, and the toolbar gets a null title.
        setupToolbar(view.findViewById(R.id.toolbar), args == null ? null : args.getString(ARG_TITLE));
        TextView descriptionText = view.findViewById(R.id.description);
        String description = args == null ? null : args.getString(ARG_DESCRIPTION);
        descriptionText.setText(description);
        // A null or empty description hides the view, so it takes no space.
        descriptionText.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The page arguments are ignored; the manager keeps track of the next page.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Called once the scroll nears the end of the loaded rows. The presenter decides
                // whether there is a further page.
                presenter.loadNextPage();
            }
        });

        // Registered here, before onResume calls subscribe, so the first results already have a
        // view to land in.
        presenter.setView(this);
        return view;
    }

    /**
     * Casts the host to AppCompatActivity, so any other kind of host activity throws
     * ClassCastException. The toolbar becomes the activity's action bar, with an up arrow and the
     * list's title.
     */
    private void setupToolbar(Toolbar toolbar, String title) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs only while the fragment is resumed. onPause undoes it, and the next resume
        // subscribes again.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button, which is why onCreate turns on the
            // options menu.
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the list; an empty list shows the no-stores message in its place.
     */
    @Override
    public void showStoreList(List<AbstractFlexibleItem> storeItems) {
        // The data set is replaced before the emptiness check, so an empty result also clears the
        // rows of an earlier list.
        adapter.updateDataSet(storeItems);
        if (storeItems.isEmpty()) {
            showEmptyState(getString(R.string.no_restaurants_available));
        } else {
            emptyStateText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMoreStores(List<AbstractFlexibleItem> storeItems) {
        // Inserting at the current count appends. With 50 rows shown, the next page starts at
        // position 50.
        adapter.addItems(adapter.getItemCount(), storeItems);
    }

    @Override
    public void showEmptyState(String message) {
        // The list is hidden, not cleared. A later non-empty showStoreList makes it visible again.
        recyclerView.setVisibility(View.GONE);
        emptyStateText.setText(message);
        emptyStateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void goToStore(int storeId) {
        startActivity(FoodStoreMenuActivity.createIntent(getActivity(), storeId, null, false));
    }

    @Override
    public void showLoadingIndicator(boolean disabled) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        progressBar.setVisibility(View.GONE);
    }
}
