/*
 * Shows a store item so it can be added to or updated in the cart, and hands the screen's state to
 * one of two presenters. onCreate fills the fields from the saved state or the launching intent.
 * onCreateView injects dependencies, binds views, picks the alcohol presenter when
 * businessVerticalId is 1 and the food presenter otherwise, and sets up the collapsing toolbar.
 * onResume passes the fields to that presenter through setData and then subscribes, and onPause
 * unsubscribes. The presenter drives the screen back through the AddItemContract.View methods
 * implemented here.
 */
package com.dd.doordash.item;

import static com.dd.doordash.item.AddItemActivity.BUSINESS_VERTICAL_KEY;
import static com.dd.doordash.item.AddItemActivity.IS_POPULAR_ITEM_KEY;
import static com.dd.doordash.item.AddItemActivity.MENU_ID_KEY;
import static com.dd.doordash.item.AddItemActivity.ORDER_ITEM_KEY;
import static com.dd.doordash.item.AddItemActivity.REFERRER_CAROUSEL_KEY;
import static com.dd.doordash.item.AddItemActivity.RESTAURANT_ITEM_KEY;
import static com.dd.doordash.item.AddItemActivity.SPECIAL_INSTRUCTION_MAX_LENGTH_KEY;
import static com.dd.doordash.item.AddItemActivity.STORE_ID_KEY;
import static com.dd.doordash.item.AddItemActivity.STORE_NAME_KEY;
import static com.dd.doordash.item.AddItemActivity.TIER_NUMBER_KEY;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.item.events.ItemFragmentCollapseToolbarEvent;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuActivity;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.presenters.AddAlcoholItemPresenter;
import com.dd.doordash.presenters.AddFoodItemPresenter;
import com.dd.doordash.utils.PlayStoreUtils;
import com.dd.doordash.utils.ToastFactory;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to show the item for adding to the shopping cart
 */
public class AddItemFragment extends BaseFragment implements AddItemContract.View {

    /**
     * Key under which finishActivity returns the store id to the caller of this screen.
     */
    public static final String RESULT_STORE_ID = "store_id";

    /**
     * This field and the two presenters are null until onCreateView calls
     * component().inject(this).
     */
    @Inject
    ToastFactory toastFactory;

    @Inject
    AddFoodItemPresenter addFoodItemPresenter;
    @Inject
    AddAlcoholItemPresenter addAlcoholItemPresenter;

    @BindView(R.id.fragmentRecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.actionButtonSubtitleTextView)
    TextView addItemAmountTextView;

    @BindView(R.id.action_button)
    RelativeLayout addItemButton;
    @BindView(R.id.checkoutButtonTitleTextView)
    TextView actionButtonTitleTextView;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.store_name_text)
    TextView storeNameText;
    @BindView(R.id.store_delivery_fee_and_eta_text)
    TextView storeDeliveryFeeAndEtaText;
    @BindView(R.id.expanded_image)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.info_container)
    RelativeLayout infoContainer;
    @BindView(R.id.item_title_container)
    RelativeLayout itemTitleContainer;
    @BindView(R.id.title)
    TextView title;

    /**
     * Either addAlcoholItemPresenter or addFoodItemPresenter, chosen in onCreateView. All
     * lifecycle calls and click handlers go through it.
     */
    private AddItemContract.Presenter presenter;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private RestaurantItem restaurantItem;
    private OrderItem orderItem;
    private int storeId;
    private String storeName;
    private int menuId;
    private int specialInstructionMaxLength;
    /**
     * Always 0 or 1, because getBusinessVertical folds every other value to 0.
     */
    private int businessVerticalId;
    private int tierNumber;
    private boolean isPopularItem;
    private String referrerCarousel;

    /**
     * The navigation icon tint runs from startColor when the bar is expanded to endColor when it
     * is collapsed.
     */
    private ArgbEvaluator argbEvaluator;
    private int startColor;
    private int endColor;
    /**
     * Caches the last title colour, so setTitleTextColor runs only when the colour actually
     * changes.
     */
    private int currentTitleTextColor;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the fields come from the intent extras, and after recreation from the
        // bundle written in onSaveInstanceState. Both sources use the same keys.
        final Bundle bundle = savedInstanceState == null ? getActivity().getIntent().getExtras() : savedInstanceState;
        menuId = bundle.getInt(MENU_ID_KEY, 0);
        storeId = bundle.getInt(STORE_ID_KEY);
        // On a launch through createIntent the ORDER_ITEM_KEY string is absent, so null is passed
        // here.
        orderItem = (OrderItem) OrderItem.fromJsonString(bundle.getString(ORDER_ITEM_KEY), OrderItem.class);
        restaurantItem = RestaurantItem.convertJSONStringToItem(bundle.getString(RESTAURANT_ITEM_KEY));
        businessVerticalId = getBusinessVertical(bundle);
        storeName = bundle.getString(STORE_NAME_KEY);
        specialInstructionMaxLength = bundle.getInt(SPECIAL_INSTRUCTION_MAX_LENGTH_KEY);
        tierNumber = bundle.getInt(TIER_NUMBER_KEY);
        isPopularItem = bundle.getBoolean(IS_POPULAR_ITEM_KEY);
        referrerCarousel = bundle.getString(REFERRER_CAROUSEL_KEY);
    }

    private int getBusinessVertical(final Bundle savedInstanceState) {
        // Any value other than 1 becomes 0, including a missing key. For example, 2 gives 0.
        return savedInstanceState.getInt(BUSINESS_VERTICAL_KEY, 0) == 1 ? 1 : 0;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MENU_ID_KEY, menuId);
        outState.putInt(STORE_ID_KEY, storeId);
        outState.putString(STORE_NAME_KEY, storeName);
        outState.putInt(SPECIAL_INSTRUCTION_MAX_LENGTH_KEY, specialInstructionMaxLength);
        outState.putInt(TIER_NUMBER_KEY, tierNumber);
        outState.putString(REFERRER_CAROUSEL_KEY, referrerCarousel);
        outState.putInt(BUSINESS_VERTICAL_KEY, businessVerticalId);
        outState.putBoolean(IS_POPULAR_ITEM_KEY, isPopularItem);
        // The items are written only when non-null. On restore a missing key hands a null string
        // to the parsers in onCreate.
        if (restaurantItem != null) {
            outState.putString(RESTAURANT_ITEM_KEY, restaurantItem.toString());
        }
        if (orderItem != null) {
            outState.putString(ORDER_ITEM_KEY, orderItem.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.add_item_layout, container, false);
        // Must run before the presenter choice below, because both presenters are injected fields.
        DoorDashApp.getInstance().component().inject(this);
        unbinder = ButterKnife.bind(this, view);
        // The adapter starts empty, and showAdapterItems later replaces its whole data set.
        adapter = new FlexibleAdapter<>(new ArrayList<>());
        itemRecyclerView.setAdapter(adapter);

        if (businessVerticalId == 1) {
            presenter = addAlcoholItemPresenter;
            setupToolbar(true);
        } else {
            presenter = addFoodItemPresenter;
            setupToolbar(false);
        }
        // The presenter gets its view before the click listeners can reach it.
        presenter.setView(this);

        addItemButton.setOnClickListener(v -> presenter.onAddItemButtonClick());
        storeNameText.setOnClickListener(v -> presenter.onStoreInfoClick());
        // The button stays disabled until the presenter calls enableAddItemButton.
        disableAddItemButton();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setData runs on every resume, so the presenter gets the fields again after each pause.
        // subscribe is paired with unsubscribe in onPause.
        presenter.setData(restaurantItem, orderItem, storeId, menuId, storeName, specialInstructionMaxLength,
                businessVerticalId, tierNumber, isPopularItem, referrerCarousel);
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field through the binding made in onCreateView.
        unbinder.unbind();
    }


    /**
     * Reads restaurantItem's name, imageUrl and description, so restaurantItem must be non-null by
     * the time onCreateView runs.
     */
    private void setupToolbar(boolean isAlcoholLayout) {
        endColor = ContextCompat.getColor(getActivity(), R.color.white);
        startColor = ContextCompat.getColor(getActivity(), R.color.black);
        collapsingToolbarLayout.setTitleEnabled(false);
        title.setText(restaurantItem.name);

        simpleDraweeView.setImageURI(restaurantItem.imageUrl);
        storeNameText.setText(storeName);

        // The description is hidden for the alcohol layout, and for food items whose description
        // is empty.
        if (isAlcoholLayout || TextUtils.isEmpty(restaurantItem.description)) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(restaurantItem.description);
        }

        // With a header image both colours are white, so the back arrow stays white throughout.
        // Without one it fades from black to white as the bar collapses.
        if (hasBackgroundToolbarImage()) {
            startColor = endColor;
        } else {
            // Without an image, the image height, the info container's top margin and the expanded
            // title margin all use the same dimension, so the content sits below the toolbar.
            final int noImageToolbarTopMargin =
                    getActivity().getResources().getDimensionPixelSize(R.dimen.add_item_no_image_toolbar_title_margin_top);
            simpleDraweeView.getLayoutParams().height = noImageToolbarTopMargin;
            ((RelativeLayout.LayoutParams) infoContainer.getLayoutParams()).topMargin = noImageToolbarTopMargin;
            collapsingToolbarLayout.setExpandedTitleMarginTop(noImageToolbarTopMargin);
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
        }

        // The toolbar title starts transparent and becomes visible only near full collapse, in
        // updateTitleAndActionBar.
        currentTitleTextColor = ContextCompat.getColor(getActivity(), R.color.transparent);
        toolbar.setTitleTextColor(currentTitleTextColor);
        toolbar.setTitle(restaurantItem.name);

        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());

        argbEvaluator = new ArgbEvaluator();
        appBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            // The offset runs from 0 down to minus the total scroll range. For example, -150 of
            // 300 gives progress 0.5, and the icon colour is then halfway between startColor and
            // endColor.
            float progress = Math.abs((float) i / appBarLayout.getTotalScrollRange());
            final int color = (int) argbEvaluator.evaluate(progress, startColor, endColor);
            // unbind sets toolbar to null, so the listener checks it and the icon before tinting.
            if (toolbar != null && toolbar.getNavigationIcon() != null) {
                toolbar.getNavigationIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                toolbar.getNavigationIcon().invalidateSelf();
            }
            updateTitleAndActionBar(progress);
        });
    }

    private boolean hasBackgroundToolbarImage() {
        return !TextUtils.isEmpty(restaurantItem.imageUrl);
    }

    private void updateTitleAndActionBar(float progress) {
        // The large title fades out as the bar collapses: alpha 1 at progress 0 and 0 at progress
        // 1.
        title.setAlpha(1 - progress);
        // Change the title color only after the user has scrolled 90% of the appbar
        final int toolbarTextColor = progress > 0.9f ? ContextCompat.getColor(getActivity(), R.color.white) :
                ContextCompat.getColor(getActivity(), R.color.transparent);
        // The colour changes only when progress crosses 0.9. For example, going from 0.85 to 0.95
        // switches the title from transparent to white once.
        if (toolbarTextColor != currentTitleTextColor) {
            toolbar.setTitleTextColor(toolbarTextColor);
            currentTitleTextColor = toolbarTextColor;
        }
    }

    /**
     * Otto event handler that collapses the app bar when an ItemFragmentCollapseToolbarEvent
     * arrives.
     */
    @Subscribe
    public void collapseToolbar(ItemFragmentCollapseToolbarEvent itemFragmentCollapseToolbarEvent) {
        appBarLayout.setExpanded(false);
    }

    @Override
    public void showAdapterItems(List<AbstractFlexibleItem> adapterItems) {
        adapter.updateDataSet(adapterItems);
    }

    @Override
    public void showDiscardOrderCartDialog(final String message) {
        // The positive button dismisses the dialog and then notifies the presenter. The negative
        // button only dismisses it.
        DDAlertDialogCreator.createDiscardOrderCartDialog(getActivity(), message,
                (dialog, which) -> {
                    dialog.dismiss();
                    presenter.onDiscardOrderCartDialogPositiveClick();
                }, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Returns RESULT_OK with the store id, so the caller can tell which store's cart changed.
     */
    @Override
    public void finishActivity() {
        final Intent intent = new Intent();
        intent.putExtra(RESULT_STORE_ID, storeId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Finishes without setting a result, unlike finishActivity.
     */
    @Override
    public void exitScreen() {
        getActivity().finish();
    }

    @Override
    public void goToStoreMenu() {
        // Finishing after the start removes this item screen from the back stack behind the menu.
        startActivity(FoodStoreMenuActivity.createIntent(getActivity(), storeId, null, false));
        getActivity().finish();
    }

    @Override
    public void showFetchItemErrorToast() {
        toastFactory.makeShortToast(R.string.error_fetch_store_item).show();
    }

    @Override
    public void showAddItemFailToast(String errorMessage) {
        toastFactory.makeShortToast(errorMessage).show();
    }

    @Override
    public void showUpdateItemFailToast(String errorMessage) {
        toastFactory.makeShortToast(errorMessage).show();
    }

    @Override
    public void enableAddItemButton() {
        addItemButton.setEnabled(true);
    }

    @Override
    public void disableAddItemButton() {
        addItemButton.setEnabled(false);
    }

    @Override
    public void showTotalCost(String totalCost) {
        addItemAmountTextView.setText(totalCost);
    }

    @Override
    public void setAddItemButtonText(String addItemText) {
        actionButtonTitleTextView.setText(addItemText);
    }

    @Override
    public void showStoreInfo(String storeName, String storeInfo) {
        storeNameText.setText(storeName);
        storeDeliveryFeeAndEtaText.setText(storeInfo);
    }

    @Override
    public void goToAlcoholMenu() {
        startActivity(AlcoholStoreMenuActivity.createIntent(getActivity(), storeId, null, false));
        getActivity().finish();
    }

    @Override
    public void showAddItemSuccessToast() {
        toastFactory.makeShortToast(R.string.item_added).show();
    }

    @Override
    public void showUpdateItemSuccessToast() {
        toastFactory.makeShortToast(R.string.item_updated).show();
    }

    @Override
    public void showLoadingIndicator(final boolean show) {
        showProgress(show);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void showAppUpgradeDialog() {
        // The dialog is built only while the fragment is visible. It cannot be cancelled, so it
        // closes only through one of its two buttons, each of which is reported to the presenter.
        if (isVisible()) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.app_upgrade_dialog_title))
                    .setMessage(getString(R.string.app_upgrade_dialog_message))
                    .setPositiveButton(R.string.app_upgrade_dialog_play_store, (dialog, which) ->
                            presenter.onPlayStoreDialogPositiveButtonClicked())
                    .setNegativeButton(R.string.app_upgrade_dialog_cancel, (dialog, which) ->
                            presenter.onPlayStoreDialogNegativeButtonClicked())
                    .setCancelable(false)
                    .create();
            alertDialog.show();
        }
    }

    @Override
    public void goToPlayStore() {
        PlayStoreUtils.launchPlayStoreAppPage(getActivity());
    }
}
