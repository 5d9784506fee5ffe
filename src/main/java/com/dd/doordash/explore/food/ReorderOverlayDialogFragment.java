/*
 * Full-screen dialog that shows reorderable carts as swipeable cards and acts as the overlay's
 * view, forwarding each click to the injected presenter. The focused cart id comes from the
 * arguments or from saved state and is handed to the presenter in onCreate. onCreateView then
 * binds the views, wires an empty pager adapter and subscribes, after which the presenter fills
 * the pager through showReorderableCards. The presenter is unsubscribed in onDestroy.
 */
package com.dd.doordash.explore.food;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.base.models.ReorderDetailedStoreOrderCart;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.dd.doordash.views.CirclePageIndicator;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.dd.doordash.views.ReorderDetailCard;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReorderOverlayDialogFragment extends DialogFragment implements ReorderDetailCardsPagerAdapter.ActionListener, ReorderOverlayContract.View {
    /**
     * The same key is used for the creation arguments and for the saved instance state.
     */
    private final static String INITIAL_FOCUSED_CART_ID_KEY = "initial_focused_cart";
    @Inject
    ReorderOverlayContract.Presenter presenter;

    @BindView(R.id.x_button)
    AppCompatImageButton xButton;
    @BindView(R.id.card_pager)
    ViewPager cardPager;
    @BindView(R.id.pager_indicator)
    CirclePageIndicator pageIndicator;

    private ReorderDetailCardsPagerAdapter adapter;

    private String initialFocusedCartId;


    public static ReorderOverlayDialogFragment newInstance(String initialFocusedCartId) {
        Bundle args = new Bundle();
        args.putString(INITIAL_FOCUSED_CART_ID_KEY, initialFocusedCartId);
        ReorderOverlayDialogFragment fragment = new ReorderOverlayDialogFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since presenter is null until then.
        DoorDashApp.getInstance().component().inject(this);

        // Saved state takes priority over the arguments, so a recreated dialog keeps its id; if
        // both are missing, the id stays null.
        if (savedInstanceState != null) {
            initialFocusedCartId = savedInstanceState.getString(INITIAL_FOCUSED_CART_ID_KEY);
        } else if (getArguments() != null) {
            initialFocusedCartId = getArguments().getString(INITIAL_FOCUSED_CART_ID_KEY);
        }

        presenter.setView(this, initialFocusedCartId);

        // Set in onCreate so the style applies when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INITIAL_FOCUSED_CART_ID_KEY, initialFocusedCartId);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.dialogfragment_reroder_overlay, container, false);
        // Fills the @BindView fields, which are null before this call.
        ButterKnife.bind(this, view);

        // The adapter starts with no cards, and showReorderableCards fills it later.
        adapter = new ReorderDetailCardsPagerAdapter();
        cardPager.setAdapter(adapter);

        cardPager.setPageMargin(getActivity().getResources()
                .getDimensionPixelSize(R.dimen.reorder_detail_card_spacing));

        // The indicator is attached after the adapter is set, so it tracks the pager's pages.
        pageIndicator.setViewPager(cardPager);

        // Subscribing after the views and adapter exist lets the presenter call back into them at
        // once.
        presenter.subscribe();

        xButton.setOnClickListener(v -> presenter.onXButtonClick());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the subscribe in onCreateView, but runs when the fragment is destroyed rather
        // than its view.
        presenter.unsubscribe();
    }

    @Override
    public void dismissOverlay() {
        dismiss();
    }

    @Override
    public void goToOrderCart() {
        HashMap<String, Object> extras = new HashMap<>();
        // Tells the order cart screen that it was opened from the reorder carousel.
        extras.put("is_from_reorder_carousel", true);
        startActivity(OrderCartActivity.createIntent(getActivity(), extras));
    }

    @Override
    public void showErrorMessageToast(String errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReorderableCards(List<ReorderDetailedStoreOrderCart> orderCarts, int initialShownPosition) {
        List<ReorderDetailCard.ReorderDetailCardDataSource> dataSources = new ArrayList<>();

        for (ReorderDetailedStoreOrderCart orderCart : orderCarts) {
            dataSources.add(orderCart.getReorderDetailCardDataSource());
        }

        // Passes this fragment as the listener, so card clicks reach the presenter by position.
        // notifyDataSetChanged then rebuilds every page, because the adapter reports
        // POSITION_NONE.
        adapter.setDataSourceList(dataSources, this);
        adapter.notifyDataSetChanged();

        // Jumps to the card chosen by the presenter without animating.
        cardPager.setCurrentItem(initialShownPosition, false);
    }

    @Override
    public void goToStoreMenu(int storeId) {
        startActivity(FoodStoreMenuActivity.createIntent(getActivity(), storeId, null, false));
    }

    @Override
    public void showReorderFullErrorDialog(String errorMessage) {
        DDAlertDialogCreator.createSimpleAlertDialog(
                getActivity(),
                getString(R.string.reorder_error_message),
                errorMessage
        ).show();
    }

    @Override
    public void showLoadingIndicator(boolean showProgressbar) {
        // Only a BaseActivity host provides progress dialogs; with any other host, nothing is
        // shown. Whether this dialog is cancelable decides which of the two progress dialogs
        // appears.
        if (getActivity() instanceof BaseActivity) {
            if (isCancelable()) {
                ((BaseActivity) getActivity()).getProgressDialog().show();
            } else {
                ((BaseActivity) getActivity()).getUncancellabedProgressDialog().show();
            }
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
    }

    /**
     * Both adapter callbacks pass the card position straight to the presenter.
     */
    @Override
    public void onReorderButtonClick(int position) {
        presenter.onReorderCardClick(position);
    }

    @Override
    public void onFullMenuButtonClick(int position) {
        presenter.onFullMenuButtonClick(position);
    }
}
