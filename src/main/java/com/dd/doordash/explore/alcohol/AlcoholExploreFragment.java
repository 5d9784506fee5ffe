/*
 * Shows a recycler list of drink stores whose items come from the injected presenter. onCreate
 * injects dependencies and builds the adapter and disposable container. onCreateView binds the
 * views, tints the spinner, wires the retry button and list, then registers itself with the
 * presenter. The presenter is subscribed in onResume and unsubscribed in onPause, together with an
 * impression-tracking stream on the list, and it drives the view through the contract callbacks.
 */
package com.dd.doordash.explore.alcohol;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.explore.food.StoreContentAdapter;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuActivity;
import com.dd.doordash.utils.RecyclerViewImpressionTrackingHelper;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class AlcoholExploreFragment extends BaseSupportFragment implements AlcoholExploreContract.View {

    @BindView(R.id.explore_recycler_view) RecyclerView exploreRecyclerView;
    @BindView(R.id.errorMessageContainer) View errorMessageContainer;
    @BindView(R.id.circular_progress_bar) ProgressBar circularProgressBar;
    @Inject AlcoholExploreContract.Presenter presenter;

    private CompositeDisposable disposables;
    private StoreContentAdapter alcoholExploreAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView calls presenter.setView.
        DoorDashApp.getInstance().component().inject(this);
        disposables = new CompositeDisposable();
        alcoholExploreAdapter = new StoreContentAdapter();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drinks_tab, container, false);
        ButterKnife.bind(this, rootView);
        initUI();
        initRecyclerView();
        // Registered last, after the views and adapter exist, so any callback the presenter makes
        // can reach them.
        presenter.setView(this);
        return rootView;
    }

    private void initUI() {
        circularProgressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getActivity(), R.color.red), PorterDuff.Mode.SRC_ATOP);
        errorMessageContainer.findViewById(R.id.retry).setOnClickListener(v -> presenter.onReloadExploreClick());
    }

    private void initRecyclerView() {
        exploreRecyclerView.setAdapter(alcoholExploreAdapter);
        // Returning false lets the list still handle the touch for scrolling after the keyboard is
        // hidden.
        exploreRecyclerView.setOnTouchListener((v, motionEvent) -> {
            hideKeyboard();
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.subscribe();
        if (null != getActivity()) {
            // getActivity can be null when the fragment is detached, so the title is set only
            // while attached.
            getActivity().setTitle(R.string.drinks);
        }
        // Kept in disposables so onPause can end it; a new stream starts on each resume.
        disposables.add(RecyclerViewImpressionTrackingHelper
                .getImpressionTrackingObservable(exploreRecyclerView)
                .subscribe());
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the tracking stream but leaves the container usable for the next
        // onResume, unlike dispose.
        disposables.clear();
        presenter.unsubscribe();
    }

    @Override
    public void showAdapterItems(List<AbstractFlexibleItem> items) {
        alcoholExploreAdapter.updateDataSet(items);
    }

    @Override
    public void showExploreContentFetchError() {
        errorMessageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExploreContentFetchError() {
        errorMessageContainer.setVisibility(View.GONE);
    }

    @Override
    public void goToStore(int storeId) {
        Intent intent = new Intent(getActivity(), AlcoholStoreMenuActivity.class);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    @Override
    public void showLoadingIndicator(boolean showCenterLoadingIndicator) {
        circularProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        circularProgressBar.setVisibility(View.GONE);
    }
}
