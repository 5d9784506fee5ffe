/*
 * Shows the cart's currently applied promo, a list of available promos and a code entry field, and
 * forwards user actions to an injected PromoPresenter. The presenter answers through the PromoView
 * callbacks. orderCartFetched and promoChanged cache the cart in orderCart, which later actions
 * read. Until a cart arrives, the remove button and list taps do nothing, while the code field
 * still passes the possibly null cart. The presenter is subscribed only between onResume and
 * onPause.
 */
package com.dd.doordash.promos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.presenters.PromoPresenter;
import com.dd.doordash.promos.adapter.PromoAdapter;
import com.pridatro.food.pax.R;

import java.util.List;

import javax.inject.Inject;

public class PromoFragment extends BaseSupportFragment implements PromoPresenter.PromoView, PromoAdapter.PromoListener {
    @BindView(R.id.promo_recycler_view)
    RecyclerView promoRecyclerView;

    @BindView(R.id.active_promo)
    TextView activePromoTextView;

    @BindView(R.id.remove_promo)
    TextView removePromoTextView;

    @BindView(R.id.applied_promo_view)
    View appliedPromoView;

    @BindView(R.id.promo_user_input)
    EditText promoUserInputEditText;

    @BindView(R.id.available_promotions_layout)
    LinearLayout availablePromotionsLayout;

    @BindView(R.id.active_promo_title)
    TextView appliedPromoTitle;

    @BindView(R.id.active_promo_description)
    TextView appliedPromoDescription;

    @Inject
    PromoPresenter promoPresenter;
    @Inject
    PromoAdapter availablePromoAdapter;

    /**
     * Last cart received from the presenter; it is null until orderCartFetched or promoChanged
     * supplies one, and either can set it back to null.
     */
    private OrderCartV2 orderCart;

    public static PromoFragment newInstance() {
        return new PromoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo, container, false);
        ButterKnife.bind(this, view);

        // Injection runs after binding, so the presenter and adapter exist only from here on, and
        // the wiring below depends on this order.
        DoorDashApp.getInstance().component().inject(this);

        promoPresenter.setPromoView(this);
        availablePromoAdapter.setListener(this);
        promoRecyclerView.setAdapter(availablePromoAdapter);

        // Submits on GO, or on IME_NULL for a hardware Enter. Enter delivers both a down and an up
        // event, and only ACTION_DOWN (or a null event from the soft keyboard) applies the code,
        // so one press sends one request. Both events are still reported as handled.
        promoUserInputEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_NULL) {
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    promoPresenter.applyPromoToConsumer(promoUserInputEditText.getText().toString(), orderCart);
                }
                handled = true;
            }
            return handled;
        });
        // Ignored until a cart is known, because the presenter removes the promo from that cart.
        removePromoTextView.setOnClickListener(v -> {
            if (orderCart == null) {
                return;
            }
            promoPresenter.removePromoFromOrderCart(orderCart);
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause, so presenter results reach this view only while it
        // is in the foreground.
        promoPresenter.subscribe();
    }

    @Override
    public void onPause() {
        promoPresenter.unsubscribe();
        super.onPause();
    }

    /**
     * Caches the cart for later actions and shows the applied-promo card only when the cart exists
     * and has a current promo; a null cart, or a cart with no promo, hides the card.
     */
    private void updateLayout(OrderCartV2 orderCart) {
        this.orderCart = orderCart;
        if (orderCart != null && orderCart.getCurrentlyAppliedPromo() != null) {
            appliedPromoTitle.setText(orderCart.getCurrentlyAppliedPromo().title);
            appliedPromoDescription.setText(orderCart.getCurrentlyAppliedPromo().description);
            appliedPromoView.setVisibility(View.VISIBLE);
        } else {
            appliedPromoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActivePromos(List<Promo> promoCodes) {
        availablePromoAdapter.setAvailablePromotions(promoCodes);
        // An empty list hides the whole section instead of showing an empty header; promoCodes
        // must not be null.
        if (promoCodes.size() > 0) {
            availablePromotionsLayout.setVisibility(View.VISIBLE);
        } else {
            availablePromotionsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingIndicator(boolean shouldShow) {
        if (shouldShow) {
            getProgressDialog().show();
        } else {
            dismissProgress();
        }
    }

    @Override
    public void setApplyPromoError(String error) {
        setErrorWithDefault(error, getString(R.string.default_apply_promo_error));
    }

    @Override
    public void setRemovePromoError(String error) {
        setErrorWithDefault(error, getString(R.string.default_remove_promo_error));
    }

    @Override
    public void setFetchPromoError(String error) {
        setErrorWithDefault(error, getString(R.string.default_fetch_promo_error));
    }

    /**
     * A failed cart fetch falls back to the same default message as a failed promo fetch.
     */
    @Override
    public void setFetchOrderCartError(String error) {
        setErrorWithDefault(error, getString(R.string.default_fetch_promo_error));
    }

    /**
     * Uses the default text when the presenter passes null or an empty string, so the toast is
     * never blank.
     */
    private void setErrorWithDefault(String error, String defaultError) {
        if (error == null || error.isEmpty()) {
            error = defaultError;
        }
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
    }


    @Override
    public void promoChanged(OrderCartV2 orderCart, boolean added) {
        updateLayout(orderCart);
        // After an add, the activity returns RESULT_OK with an empty intent and closes. After a
        // removal the screen stays open so another promo can be picked.
        if (added) {
            Toast.makeText(getContext(), getString(R.string.promo_applied_to_order_cart), Toast.LENGTH_LONG).show();
            Intent resultIntent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().supportFinishAfterTransition();
        } else {
            Toast.makeText(getContext(), getString(R.string.promo_successfully_removed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null cart still goes through updateLayout so the card is hidden; the BILog event is logged
     * only for a real cart.
     */
    @Override
    public void orderCartFetched(OrderCartV2 orderCart) {
        updateLayout(orderCart);
        if (orderCart == null) {
            return;
        }
        BILog.openPromotionWallet(orderCart.getCurrentlyAppliedPromo(), orderCart);
    }

    /**
     * Called by the adapter when a listed promo is tapped; ignored until a cart is known.
     */
    @Override
    public void selectPromotion(String promoCode) {
        if (orderCart != null) {
            promoPresenter.applyPromoToOrderCart(orderCart, promoCode);
        }
    }
}
