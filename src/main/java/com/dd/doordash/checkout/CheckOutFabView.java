/*
 * A floating cart button that is visible only while the current order cart has items and opens the
 * order cart screen when tapped. The presenter pushes cart updates through orderCartFetched, and
 * the view updates its own visibility from them. The host must call onResume and onPause so the
 * view registers and unregisters with the event bus and subscribes and unsubscribes from the
 * presenter in step.
 */
package com.dd.doordash.checkout;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.dd.doordash.presenters.BaseOrderCartRxPresenter;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class CheckOutFabView extends RelativeLayout implements BaseOrderCartRxPresenter.BaseOrderCartView {

    @Inject BaseOrderCartRxPresenter baseOrderCartRxPresenter;
    @Inject EventHandler eventHandler;
    @Inject PriceManager priceManager;

    @BindView(R.id.cart_fab) FloatingActionButton cartFab;

    public CheckOutFabView(Context context) {
        super(context);
        init(context, null);
    }

    public CheckOutFabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckOutFabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is inflated or injected, so the button and dependencies
        // stay null and only an empty layout shows.
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.fab_footer, this);
            ButterKnife.bind(this);

            DoorDashApp.getInstance().component().inject(this);

            // The view registers itself before any subscription, so the first fetched cart already
            // has a place to go.
            baseOrderCartRxPresenter.setBaseOrderCartView(this);

            // The captured context starts the activity, so it must be able to launch activities,
            // normally the hosting activity.
            cartFab.setOnClickListener(view -> onCartClick(context));
        }
    }

    private void onCartClick(Context context) {
        BILog.logEventWithName("m_navigation_page_action_select_order_cart");
        Intent intent = new Intent(context, OrderCartActivity.class);
        context.startActivity(intent);
    }

    private void checkOrderCart(OrderCartV2 orderCart) {
        // A null cart is treated like an empty one. INVISIBLE rather than GONE keeps the button's
        // space in the layout, so nearby views do not shift when the cart empties.
        if (orderCart != null && orderCart.getNumberOfItems() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must be paired with onPause; registering twice without unregistering would fail or duplicate
     * delivery, depending on the event bus.
     */
    public void onResume() {
        eventHandler.eventBus.register(this);
        baseOrderCartRxPresenter.subscribe();
    }

    public void onPause() {
        eventHandler.eventBus.unregister(this);
        baseOrderCartRxPresenter.unsubscribe();
    }
    @Override
    public void orderCartFetched(OrderCartV2 orderCartV2) {
        checkOrderCart(orderCartV2);
    }
}
