/*
 * A dialog that submits the checkout's order cart as soon as its view is created and shows
 * progress while the presenter works. The presenter reports back through the view methods:
 * submitting hides the undo button, errors are passed to the host CheckoutActivity, and success
 * logs timing, shows the sent state and opens post-checkout after one second. The host must be a
 * CheckoutActivity, because onAttach casts to it and onCreateView reads the checkout info from it.
 */
package com.dd.doordash.checkout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.utils.CheckoutWrapper;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.dd.doordash.presenters.CheckOrderPresenter;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class CheckOrderFragment extends DialogFragment implements CheckOrderContract.View {
    @Inject
    UserManager userManager;
    @Inject
    PriceManager priceManager;
    @Inject
    CheckOrderPresenter checkOrderPresenter;

    /**
     * Set in onAttach and cleared in onDetach; every use here assumes the fragment is attached.
     */
    private CheckoutActivity checkoutActivity;
    /**
     * Bound to the main looper so the delayed post-checkout launch runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock start of the submission, subtracted on success to log how long checkout took in
     * milliseconds.
     */
    private long checkoutStartTime;
    private CheckoutWrapper checkoutInfo;
    /**
     * Cached with userId so the exit and undo logs still have both ids without reading the
     * activity again.
     */
    private int cartId;

    @BindView(R.id.order_state) TextView orderState;
    @BindView(R.id.order_state_in_progress) ProgressBar orderStateProgressBar;
    @BindView(R.id.order_state_sent) ImageView orderStateSent;
    @BindView(R.id.delivery_address) TextView deliveryAddress;
    @BindView(R.id.special_instruction) TextView specialInstruction;
    @BindView(R.id.merchant_name) TextView merchantName;
    @BindView(R.id.order_items) ListView orderItemListView;
    @BindView(R.id.undo_button) Button undoButton;

    private int userId;

    public static CheckOrderFragment newInstance() {
        return new CheckOrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_check_order, container, false);
        // Injection happens here, after view binding, so the injected managers and presenter are
        // null before onCreateView runs.
        ButterKnife.bind(this, view);
        DoorDashApp.getInstance().component().inject(this);

        userId = userManager.getCurrentUser().id;
        checkoutInfo = checkoutActivity.getCheckoutInfo();
        cartId = checkoutInfo.orderCart.getId();
        BILog.logCheckOrderPageLoad(userId, cartId);

        checkOrderPresenter.setView(this);
        // The presenter must have its view and subscription in place before submitOrderCart below,
        // so its callbacks can reach this fragment.
        checkOrderPresenter.subscribe();

        orderState.setText(R.string.sending_order);
        deliveryAddress.setText(getString(R.string.deliver_to, userManager.getCurrentUser().default_address.getShortname()));
        final  String dasherInstructions = userManager.getCurrentUser().default_address.dasher_instructions;
        // With no dasher instructions the row is removed from the layout instead of showing empty
        // text.
        if (TextUtils.isEmpty(dasherInstructions)) {
            specialInstruction.setVisibility(View.GONE);
        } else {
            specialInstruction.setText(dasherInstructions);
        }

        final OrderCartV2 orderCart = checkoutInfo.orderCart;
        merchantName.setText(orderCart.getStoreName());

        orderItemListView.setAdapter(new ArrayAdapter<>(checkoutActivity, R.layout.list_item_simple, orderCart.getStoreOrderCart().getPlainOrderItemList()));

        // The timer starts right before submission so the logged duration covers only the
        // presenter's work.
        checkoutStartTime = System.currentTimeMillis();
        checkOrderPresenter.submitOrderCart(checkoutInfo);

        return view;
    }

    @Override public void onPause() {
        super.onPause();
        // Subscription happens only in onCreateView, so a pause stops presenter callbacks for this
        // view.
        checkOrderPresenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop the pending post-checkout launch
        handler.removeCallbacksAndMessages(null);
        BILog.logCheckOrderPageExit(userId, cartId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        checkoutActivity = (CheckoutActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        checkoutActivity = null;
    }

    @OnClick(R.id.undo_button)
    public void onUndoClicked() {
        // Dismissing first closes the dialog; the undo is logged afterward with the cached ids.
        dismiss();
        BILog.logCheckOrderPageUndo(userId, cartId);
    }

    @Override
    public Button undoButton() {
        return undoButton;
    }

    @Override
    public void onOrderSubmitting() {
        orderState.setText(R.string.processing_order);
        undoButton.setVisibility(View.INVISIBLE);
        // Slides the now-invisible button 400 pixels down over 500 ms.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, 400);
        animate.setDuration(500);
        undoButton.startAnimation(animate);
    }

    @Override
    public void setCheckoutError(String errorMessage) {
        checkoutActivity.setCheckoutError(errorMessage, checkoutInfo);
    }

    @Override
    public void setPaymentVerificationError(String errorMessage) {
        checkoutActivity.setPaymentVerificationError(errorMessage, checkoutInfo);
    }

    @Override
    public void onOrderProcessed() {
        // The last argument is the elapsed submission time in milliseconds since onCreateView
        // started the timer.
        BILog.checkoutPageCheckoutSuccess(userManager.getCurrentUser(),
                checkoutInfo.orderCart,
                priceManager.getOrderCartTotal(checkoutInfo.orderCart),
                checkoutInfo,
                checkoutActivity.isDefaultTip(),
                checkoutActivity.isOtherTip(),
                System.currentTimeMillis() - checkoutStartTime);

        orderState.setText(R.string.order_processed);
        orderStateProgressBar.setVisibility(View.GONE);
        orderStateSent.setVisibility(View.VISIBLE);

        // Waits one second so the sent state stays visible before the screen changes;
        // onDestroyView clears this callback.
        handler.postDelayed(() -> launchPostCheckout(), 1000);
    }

    private void launchPostCheckout() {
        startActivity(PostCheckoutActivityV2.createIntent(getActivity(), String.valueOf(cartId)));
        // Finishing the checkout activity removes the checkout screens from the back stack behind
        // post-checkout.
        checkoutActivity.finish();
    }
}
