/*
 * Shows the nested item for one option as a list of rows under a toolbar titled with the item
 * name, and passes row taps on through its own click relay. newInstance stores the store id, item
 * id and name in the arguments bundle, and onCreate reads them back. onViewCreated binds the
 * views, injects dependencies, builds a presenter for that store and item, and reports the page
 * visit. After that the presenter drives bindNestedItem and the loading indicator. onDestroyView
 * releases the presenter and click subscriptions before clearing the view bindings.
 */
package com.dd.doordash.menu2.ui;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.utils.NestedItemUtils;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.item.AddNestedItemContract;
import com.dd.doordash.item.AddNestedItemManager;
import com.dd.doordash.menu2.ClickRelay;
import com.dd.doordash.menu2.ItemDetail;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.AddNestedItemPresenter;
import com.pridatro.food.pax.R;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MenuOptionFragment extends BaseSupportFragment
        implements AddNestedItemContract.View, ClickRelay<ItemDetail> {

    /**
     * newInstance and setupArgs both read and write through these keys, so each value must use the
     * same key in both places.
     */
    private static final String STORE_ID = "store_id";
    private static final String ITEM_ID = "item_id";
    private static final String ITEM_NAME = "item_name";

    @Inject ConsumerApi.StoreApi storeApi;
    @Inject BaseProvider baseProvider;
    @Inject AddNestedItemManager addNestedItemManager;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.item_holder_ll) LinearLayout holderLinearLayout;
    @BindView(R.id.loading_indicator_fl) View loadingIndicatorView;
    @BindView(R.id.action_button_v) ActionButtonView actionButtonView;

    /**
     * Kept when the fragment has no arguments; otherwise setupArgs overwrites it.
     */
    private int storeId = 75617;
    private int itemId;
    private String itemName;

    private AddNestedItemContract.Presenter presenter;
    private Unbinder unbinder;
    private PublishRelay<ItemDetail> relay = PublishRelay.create();
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The values go into the arguments Bundle so they survive when the system recreates the
     * fragment through its no-argument constructor.
     */
    public static MenuOptionFragment newInstance(int store_id, int item_id, String item_name) {
        MenuOptionFragment optionsFragment = new MenuOptionFragment();
        Bundle args = new Bundle();

        args.putInt(STORE_ID, store_id);
        args.putInt(ITEM_ID, item_id);
        args.putString(ITEM_NAME, item_name);
        optionsFragment.setArguments(args);
        return optionsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so storeId and itemId are already set when initPresenter uses
        // them.
        setupArgs(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_option, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        DoorDashApp.getInstance().component().inject(this);

        initPresenter();
        setupToolbar();
        // Called after setView and toolbar setup, so the view is ready for any callback.
        presenter.onNestedPageVisit(storeId, itemId);

        disposables.add(actionButtonView.getClickRelay().subscribe(this::onActionButtonClicked));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public void bindNestedItem(NestedItemDomainModel item) {
        // Old rows are removed before the new item's extras are added in sorted order; only rows
        // whose view implements ClickRelay feed the merged click stream.
        holderLinearLayout.removeAllViews();

        List<Observable<ItemDetail>> list = new ArrayList<>(item.getExtras().size());

        for (NestedExtraDomainModel nestedExtra : NestedItemUtils.sortNestedExtras(item.getExtras())) {
            View view = NestedItemUtils.getView(nestedExtra, getContext());
            if (view instanceof ClickRelay) {
                list.add(((ClickRelay) view).getClickRelay());
            }

            holderLinearLayout.addView(view);
        }

        if (!list.isEmpty()) {
            // maxConcurrency equals the number of sources, so every relay, none of which
            // completes, is subscribed at once; two clickable rows give 2.
            disposables.add(Observable.merge(list, list.size()).subscribe(this::onItemClicked));
        }
    }


    @Override
    public void showLoadingIndicator(boolean animate) {
        loadingIndicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        loadingIndicatorView.setVisibility(View.GONE);
    }

    @Override
    public PublishRelay<ItemDetail> getClickRelay() {
        return relay;
    }

    private void setupArgs(Bundle args) {
        // Without arguments the fields keep their defaults; a missing key gives 0 for the ids and
        // null for the name.
        if (args != null) {
            storeId = args.getInt(STORE_ID);
            itemId = args.getInt(ITEM_ID);
            itemName = args.getString(ITEM_NAME);
        }
    }

    private void initPresenter() {
        presenter = new AddNestedItemPresenter(addNestedItemManager, baseProvider, storeApi,
                storeId, itemId);
        presenter.setView(this);
    }

    @SuppressWarnings("ConstantConditions")
    private void setupToolbar() {

        // The status bar offset is applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           addMarginToToolbar();
        }

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if(appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }

            toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());

            // Null when the fragment was created without arguments.
            toolbar.setTitle(itemName);
        }
    }

    private void addMarginToToolbar() {
        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        // The top edge of the visible display frame is the height the status bar takes; if it
        // reports 72 px, the toolbar gets a 72 px top margin.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        int statusBarHeight = rectangle.top;


        // The cast requires the toolbar's parent in fragment_menu_option to be a RelativeLayout;
        // only the top margin is set, and the other margins become 0.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0 , 0);
    }

    /**
     * Re-emits a row's ItemDetail on the fragment relay for outside subscribers.
     */
    private void onItemClicked(ItemDetail itemDetail) {
        relay.accept(itemDetail);
    }

    private void onActionButtonClicked(String s) {

    }
}
