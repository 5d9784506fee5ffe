/*
 * Shows one menu item with a collapsing header image, its description and a row for each of its
 * extras, and passes taps on those rows on to subscribers of its own click relay. When the view is
 * created, the fields are bound, the dependencies are injected, a presenter is built for a fixed
 * store and item, and the presenter is subscribed. From then on the presenter drives
 * bindNestedItem and the loading indicator methods. Row click streams are merged into one
 * subscription held in a shared CompositeDisposable. onDestroyView clears that container and
 * releases the presenter before the view bindings are dropped.
 */
package com.dd.doordash.menu2.ui;

import android.animation.ArgbEvaluator;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MenuItemFragment extends BaseSupportFragment
        implements AddNestedItemContract.View, ClickRelay<ItemDetail> {

    /**
     * These are injected in onViewCreated and passed to the presenter, so all three must be set
     * before initPresenter runs.
     */
    @Inject ConsumerApi.StoreApi storeApi;
    @Inject BaseProvider baseProvider;
    @Inject AddNestedItemManager addNestedItemManager;

    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.info_container) FrameLayout infoContainer;
    @BindView(R.id.expanded_image) SimpleDraweeView simpleDraweeView;
    @BindView(R.id.item_holder_ll) LinearLayout holderLinearLayout;
    @BindView(R.id.loading_indicator_fl) View loadingIndicatorView;
    @BindView(R.id.action_button_v) ActionButtonView actionButtonView;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * The navigation icon's tint moves between these colors as the app bar collapses: startColor
     * when fully expanded, endColor when fully collapsed.
     */
    @BindColor(R.color.white) int endColor;
    @BindColor(R.color.black) int startColor;
    /**
     * Pixel size used for the header height, the info container's top margin and the expanded
     * title margin when an item has no image.
     */
    @BindDimen(R.dimen.add_item_no_image_toolbar_title_margin_top) int marginTop;


    private int storeId = 75617;
    private AddNestedItemContract.Presenter presenter;
    private Unbinder unbinder;
    /**
     * Created once per fragment instance, so subscribers from getClickRelay keep getting row
     * clicks when the view is recreated; a PublishRelay never terminates and does not replay
     * earlier clicks.
     */
    private PublishRelay<ItemDetail> relay = PublishRelay.create();
    /**
     * Holds the action button and row click subscriptions. clear() in onDestroyView disposes them
     * but leaves the container usable for the next view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The current merged row click subscription, kept so a later bind can drop the subscription to
     * rows that have been removed.
     */
    private Disposable rowClicks;

    public static MenuItemFragment newInstance() {
        return new MenuItemFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupToolbar or any presenter callback uses them.
        unbinder = ButterKnife.bind(this, view);

        // Injection must come before initPresenter, which hands the injected fields to the
        // presenter.
        DoorDashApp.getInstance().component().inject(this);

        initPresenter();
        setupToolbar();
        // Subscribed only after setView and toolbar setup, so any callback it makes finds the view
        // ready.
        presenter.subscribe();

        disposables.add(actionButtonView.getClickRelay().subscribe(this::onActionButtonClicked));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter and click subscriptions are released before unbind nulls the bound fields
        // that bindNestedItem and the loading indicator methods write to.
        presenter.unsubscribe();
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public void bindNestedItem(NestedItemDomainModel item) {
        // Rebinding replaces every row, so both the old rows and the subscription to their relays
        // are dropped; CompositeDisposable.remove also disposes the subscription it removes.
        holderLinearLayout.removeAllViews();
        if (rowClicks != null) {
            disposables.remove(rowClicks);
            rowClicks = null;
        }
        description.setText(item.getDescription());
        collapsingToolbarLayout.setTitle(item.getName());
        setHeaderImage(item.getImageUrl());

        List<Observable<ItemDetail>> list = new ArrayList<>(item.getExtras().size());

        // Rows are added in the order sortNestedExtras returns, and only rows whose view
        // implements ClickRelay add a click stream.
        for (NestedExtraDomainModel nestedExtra : NestedItemUtils.sortNestedExtras(item.getExtras())) {
            View view = NestedItemUtils.getView(nestedExtra, getContext());

            if (view instanceof ClickRelay) {
                list.add(((ClickRelay) view).getClickRelay());
            }

            holderLinearLayout.addView(view);
        }

        // Skipped when no row is clickable, which leaves rowClicks null.
        if (!list.isEmpty()) {
            // maxConcurrency equals the number of sources, so every relay is subscribed at once;
            // three clickable rows give 3. A lower value would leave later relays, which never
            // complete, waiting unsubscribed.
            rowClicks = Observable.merge(list, list.size()).subscribe(this::onItemClicked);
            disposables.add(rowClicks);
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

    /**
     * Re-emits a row's ItemDetail on the fragment's own relay, so outside subscribers never deal
     * with individual rows.
     */
    private void onItemClicked(ItemDetail itemDetail) {
        relay.accept(itemDetail);
    }

    private void initPresenter() {
        // The store and item ids here are fixed values, not read from arguments.
        presenter = new AddNestedItemPresenter(addNestedItemManager, baseProvider, storeApi,
                storeId, 28631621);
        presenter.setView(this);
    }

    @SuppressWarnings("ConstantConditions")
    private void setupToolbar() {

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if(appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }

            toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());

            ArgbEvaluator evaluator = new ArgbEvaluator();

            // verticalOffset runs from 0 when fully expanded to minus the total scroll range when
            // collapsed, so the fraction runs from 0 to 1. With a range of 400 and an offset of
            // -100, the icon gets the color a quarter of the way from startColor to endColor.
            appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                int offsetAlpha = (Integer) evaluator.evaluate(
                        Math.abs(verticalOffset / (float)appBarLayout.getTotalScrollRange()),
                        startColor,
                        endColor);
                // The icon is read again on each call because it may be absent; the filter applies
                // the interpolated color and invalidateSelf redraws the icon.
                if(toolbar.getNavigationIcon() != null) {
                    toolbar.getNavigationIcon().setColorFilter(offsetAlpha, PorterDuff.Mode.SRC_ATOP);
                    toolbar.getNavigationIcon().invalidateSelf();
                }
            });
        }
    }

    private void setHeaderImage(String imageUrl) {
        // TextUtils.isEmpty treats null and empty alike, so both take the no-image branch.
        if (!TextUtils.isEmpty(imageUrl)) {
            simpleDraweeView.setImageURI(imageUrl);
        } else {
            //If there's no image just give the image view a height
            simpleDraweeView.getLayoutParams().height = marginTop;
            ((RelativeLayout.LayoutParams)infoContainer.getLayoutParams()).topMargin = marginTop;
            collapsingToolbarLayout.setExpandedTitleMarginTop(marginTop);
        }
    }

    private void onActionButtonClicked(String s) {

    }
}
