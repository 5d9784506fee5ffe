/*
 * Feeds a RecyclerView that shows an order cart as a flat list of typed rows. refreshOrderCart
 * stores the cart and rebuilds displayList, where each DataHolder carries a row type, a payload
 * and two item flags. getItemViewType reads that type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder asks the holder to update itself from displayList and
 * the shared orderCart. Item rows also depend on deleteMode and on the shared selected list, which
 * getSelectedItems hands to the caller. Item taps and long presses leave as events posted to the
 * EventHandler, and taps on the footer, promo, delivery and tax rows leave as
 * CartInfoClickListener calls.
 */
package com.dd.doordash.ordercart;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ExtraOption;
import com.dd.doordash.base.models.Order;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.User;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.holders.DataHolder;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.ordercart.events.OrderCartClickedItemEvent;
import com.dd.doordash.ordercart.events.OrderCartLongClickedItemEvent;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderCartAdapter extends RecyclerView.Adapter {
    /**
     * Row types stored in each DataHolder and returned by getItemViewType. Each value selects one
     * layout and one holder class in onCreateViewHolder.
     */
    private static final int TYPE_CART_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_DETAIL = 3;
    private static final int TYPE_PROMO_CODE = 4;
    private static final int TYPE_ORDER_CREATOR_NAME = 5;
    private static final int TYPE_ALL_FEES_MESSAGE = 6;

    private PriceManager priceManager;
    protected Context context;

    private CartInfoClickListener cartInfoClickListener;
    private EventHandler eventHandler;
    private UserManager userManager;
    private ExperimentManager experimentManager;

    /**
     * deleteMode switches item rows from showing prices and opening items to showing checkboxes
     * that collect selections. isUserCreator is remembered so setDeleteMode can rebuild with the
     * last value.
     */
    private boolean deleteMode;
    private boolean isUserCreator;

    /**
     * Items checked in delete mode. Item holders add and remove entries on taps, refreshOrderCart
     * empties it, and getSelectedItems returns this same list.
     */
    private List<OrderItem> selected = new ArrayList<>();

    /**
     * The last non-null cart passed to refreshOrderCart. Every holder reads prices, promo and fees
     * from it at bind or tap time.
     */
    protected OrderCartV2 orderCart;

    /**
     * One entry per visible row, in display order. getItemCount and getItemViewType read it, and
     * holders fetch their payload by position.
     */
    private ArrayList<DataHolder> displayList = new ArrayList<>();

    public OrderCartAdapter(Context context,
                            PriceManager priceManager,
                            EventHandler eventHandler,
                            UserManager userManager,
                            ExperimentManager experimentManager) {
        this.context = context;
        this.priceManager = priceManager;
        this.eventHandler = eventHandler;
        this.userManager = userManager;
        this.experimentManager = experimentManager;
    }

    /**
     * The listener is read only when a tap happens, so it can be set after holders exist. It must
     * be set before the footer, promo, delivery or tax row is tapped.
     */
    public void setListener(CartInfoClickListener listener) {
        this.cartInfoClickListener = listener;
    }

    /**
     * Rebuilding through refreshOrderCart redraws every row for the new mode and also empties
     * selected, so switching modes in either direction discards earlier checks. If no cart has
     * arrived yet, the refresh returns early and only the flag changes.
     */
    public void setDeleteMode(boolean isDeleteMode) {
        this.deleteMode = isDeleteMode;

        refreshOrderCart(orderCart, isUserCreator);
    }

    public void refreshOrderCart(OrderCartV2 orderCart, boolean isUserCreator) {
        // A null cart leaves the previous cart, selection and rows in place.
        if (orderCart == null) return;

        this.isUserCreator = isUserCreator;
        this.selected.clear();
        this.orderCart = orderCart;

        calculateDisplayList(this.orderCart, isUserCreator);
        // displayList was replaced as a whole, so the RecyclerView must be told to rebind.
        // Otherwise it would keep binding positions against the old row count.
        notifyDataSetChanged();
    }

    /**
     * Builds rows in this order: each order's optional name header and its items, then the footer,
     * a promo row only for the cart creator, the detail row and the fee message. Example: in a
     * group cart, the current user created the cart and owns the second of two orders, which holds
     * two items, and the other order holds one. The list is then 9 rows: name, item, item, name,
     * item, footer, promo, detail, fees message.
     */
    private void calculateDisplayList(OrderCartV2 orderCart, boolean isUserCreator) {
        displayList.clear();

        // A cart with zero items produces no rows at all, not even the footer or detail row.
        if (orderCart.getNumberOfItems() <= 0) return;

        List<Order> orders = orderCart.getOrders();

        //instead of reordering in the display, let's reorder it in the list then display
        //current user's order goes first
        for (int i = 0; i < orders.size(); i++) {
            // Moves the first order whose consumer id matches the current user to index 0 and
            // shifts the earlier orders down by one. For example, [B, A, C] with A current becomes
            // [A, B, C]. The break stops after the first match, and with no current user nothing
            // moves.
            if (userManager.getCurrentUser() != null && orders.get(i).consumer.id == userManager.getCurrentUser().id) {
                orders.add(0, orders.remove(i));
                break;
            }
        }

        // The orders are walked after the reordering, so the current user's order produces the top
        // rows.
        for (int i = 0; i < orders.size(); i++) {
            addOrderToDisplayList(orders.get(i));
        }
        // The footer, detail and fee message rows carry no item flags. Only the fee row has a
        // payload, the cart's all-fees message string.
        displayList.add(new DataHolder(TYPE_FOOTER, null, false, false));
        if (isUserCreator) {
            displayList.add(new DataHolder(TYPE_PROMO_CODE, null, false, false));
        }
        displayList.add(new DataHolder(TYPE_DETAIL, null, false, false));
        displayList.add(new DataHolder(TYPE_ALL_FEES_MESSAGE, orderCart.getAllFeesMessage(), false, false));
    }

    private void addOrderToDisplayList(Order order) {
        // An order with null or empty items adds nothing, not even its name header.
        if (order == null || order.getOrderItems() == null || order.getOrderItems().length <= 0) return;

        if (orderCart.isGroup()) {
            // In group carts each order starts with a header row whose payload is the order's
            // consumer, which OrderCreatorNameHolder reads.
            displayList.add(new DataHolder(TYPE_ORDER_CREATOR_NAME, order.consumer, false, false));
        }

        // The current user is read once per order, so every item row of the order gets consistent
        // flags.
        User currentUser = userManager.getCurrentUser();
        for (int i = 0; i < order.getOrderItems().length; i++) {
            // Each item row carries two flags computed here: whether the current user owns this
            // order and whether they created the cart. Item holders accept either flag to allow
            // selecting or opening the item. With no current user, both flags are false.
            displayList.add(new DataHolder(TYPE_CART_ITEM,
                                           order.getOrderItems()[i],
                                           currentUser != null && currentUser.id == order.getConsumer().id,
                                           currentUser != null && orderCart.isOrderCartCreator(currentUser)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because the RecyclerView attaches them itself.
        // A view type outside the six constants returns null.
        if (viewType == TYPE_CART_ITEM) {
            View cartItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_item, parent, false);

            return new CartItemHolder(cartItemView);
        } else if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_cart_footer, parent, false);

            return new CartFooterHolder(footerView);
        } else if (viewType == TYPE_DETAIL) {
            View detailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_detail, parent, false);

            return new CartDetailHolder(detailView);
        } else if (viewType == TYPE_PROMO_CODE) {
            View detailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_promo_wallet, parent, false);

            return new CartPromoCodeHolder(detailView);
        }  else if (viewType == TYPE_ORDER_CREATOR_NAME) {
            View detailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_creator_name, parent, false);

            return new OrderCreatorNameHolder(detailView);
        }  else if (viewType == TYPE_ALL_FEES_MESSAGE) {
            View detailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_fees_message, parent, false);

            return new AllFeesMessageItemHolder(detailView);
        } else return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Out-of-range positions are ignored, matching getItemViewType returning -1 for them.
        if (position < 0 || position >= displayList.size()) return;

        // Dispatches on the row type to the matching holder's update. Footer rows need no binding,
        // because their content is fixed and their click handler is set in the constructor.
        if (getItemViewType(position) == TYPE_CART_ITEM) {
            ((CartItemHolder) holder).update(position);
        } else if (getItemViewType(position) == TYPE_DETAIL) {
            ((CartDetailHolder) holder).update();
        } else if (getItemViewType(position) == TYPE_PROMO_CODE) {
            ((CartPromoCodeHolder) holder).update();
        }  else if (getItemViewType(position) == TYPE_ORDER_CREATOR_NAME) {
            ((OrderCreatorNameHolder) holder).update(position);
        }  else if (getItemViewType(position) == TYPE_ALL_FEES_MESSAGE) {
            ((AllFeesMessageItemHolder) holder).update(position);
        }
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 for an out-of-range position, which matches none of the row types.
        if (position < 0 || position >= displayList.size()) return -1;

        return displayList.get(position).dataType;
    }

    /**
     * Row for one OrderItem. It shows quantity, name, category, either a price or a selection
     * checkbox, option lines, the substitution preference and special instructions, and routes
     * taps according to delete mode.
     */
    public class CartItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cartItemLayout)
        View cartItemLayout;
        @BindView(R.id.cartItemQuantityTextView)
        TextView cartItemQuantityTextView;
        @BindView(R.id.cartItemNameTextView)
        TextView cartItemNameTextView;
        @BindView(R.id.cartItemPriceTextView)
        TextView cartItemPriceTextView;
        @BindView(R.id.cartItemSelectCheckbox)
        CheckBox cartItemSelectCheckbox;
        @BindView(R.id.cart_item_options)
        LinearLayout linearLayout;
        @BindView(R.id.cart_item_category_name)
        TextView cartItemCategoryName;
        @BindView(R.id.preferenceOption)
        TextView preferenceOptionTextView;

        /**
         * The item bound most recently. The listeners read this field when they fire, so a
         * recycled holder acts on the item it currently shows.
         */
        private OrderItem mItem = null;

        public CartItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void update(int pos) {
            // The payload is the OrderItem placed by addOrderToDisplayList. A null payload returns
            // early and leaves the views and listeners from the previous bind.
            OrderItem item = (OrderItem) (displayList.get(pos).data);
            mItem = item;

            if (mItem == null) return;

            // Outside delete mode, the item's owner or the cart creator opens the item;
            // in delete mode their tap toggles the item's selection. Other users' taps are ignored
            cartItemLayout.setOnClickListener(v -> {
                if (!(displayList.get(pos).isOrderCreator || displayList.get(pos).isOrderCartCreator)) return;
                if (deleteMode) {
                    // The checkbox and selected are flipped together, so a later rebind, which
                    // restores the check from selected.contains, shows the same state.
                    if (cartItemSelectCheckbox.isChecked()) {
                        cartItemSelectCheckbox.setChecked(false);
                        selected.remove(mItem);
                    } else {
                        cartItemSelectCheckbox.setChecked(true);
                        selected.add(mItem);
                    }
                    return;
                }
                // Outside delete mode, a permitted tap posts the current item for the event bus
                // subscribers to open.
                eventHandler.postEvent(new OrderCartClickedItemEvent(mItem));
            });

            cartItemLayout.setOnLongClickListener(v -> {
                // In delete mode the long press returns false and stays unconsumed. Outside delete
                // mode any user's long press posts the event, with no owner check.
                if (deleteMode) return false;

                eventHandler.postEvent(new OrderCartLongClickedItemEvent(mItem));
                return true;
            });

            // Category and name come from the item's menu details. Without those details the name
            // is set empty.
            if (mItem.item != null) {
                cartItemCategoryName.setText(item.item.getCategoryTitle());
            }
            cartItemQuantityTextView.setText(String.valueOf(item.quantity));
            cartItemNameTextView.setText(item.item != null ? item.item.name : "");
            // If the current user is the creator of the OrderItem or of the OrderCart AND the OrderCart delete mode is true,
            // then show the checkbox allowing the user to select which OrderItems should be deleted.
            if (deleteMode && (displayList.get(pos).isOrderCreator || displayList.get(pos).isOrderCartCreator)) {
                cartItemSelectCheckbox.setVisibility(View.VISIBLE);

                // The check state is restored from selected because a recycled checkbox would
                // otherwise keep the state of the item it showed before.
                if (selected.contains(mItem)) {
                    cartItemSelectCheckbox.setChecked(true);
                } else {
                    cartItemSelectCheckbox.setChecked(false);
                }
                cartItemPriceTextView.setVisibility(View.GONE);
            } else {
                cartItemSelectCheckbox.setVisibility(View.GONE);
                cartItemPriceTextView.setVisibility(View.VISIBLE);
                // The price comes from PriceManager for this item and is formatted in the item's
                // unit-price currency and the default locale, with the localized free string
                // passed to the formatter.
                cartItemPriceTextView.setText(CurrencyUtils.formatCurrencyAmountToString(priceManager.getOrderItemPrice(item),
                        item.getUnitPriceMonetaryFields().getCurrency(),
                        itemView.getContext().getString(R.string.free),
                        Locale.getDefault()));
            }

            // Option and instruction lines are appended as child views, so the container is
            // emptied first. Otherwise a recycled row would pile up lines from earlier items.
            linearLayout.removeAllViews();
            if (item.options != null) {
                for (ExtraOption option : item.options) {
                    TextView tv  = (TextView) LayoutInflater.from(context).inflate(R.layout.cart_item_option, linearLayout, false);
                    // Each option renders as extra title, colon, name, for example "Size: Large".
                    tv.setText(option.getExtraTitle() + ": " + option.getName());
                    linearLayout.addView(tv);
                }
            }
            // Only the four known preference strings map to a text. Any other value leaves option
            // at 0 and hides the line. For "refund", the text is if_sold_out_then filled with
            // if_item_sold_out and substitute_option_refund.
            if (item.substitutionPreference != null) {
                preferenceOptionTextView.setVisibility(View.VISIBLE);
                int option = 0;
                switch(item.substitutionPreference) {
                    case "cancel":
                        option = R.string.substitute_option_cancel;
                        break;
                    case "refund":
                        option = R.string.substitute_option_refund;
                        break;
                    case "contact":
                        option = R.string.substitute_option_contact;
                        break;
                    case "substitute":
                        option = R.string.substitute_option_recommendation;
                        break;
                }

                if (option == 0) {
                    preferenceOptionTextView.setVisibility(View.GONE);
                } else {
                    preferenceOptionTextView.setText(context.getString(R.string.if_sold_out_then,
                            context.getString(R.string.if_item_sold_out),
                            context.getString(option)));
                }
            } else {
                preferenceOptionTextView.setVisibility(View.GONE);
            }
            // Special instructions are added last in the options container, wrapped in double
            // quotes.
            if (!item.getSpecialInstructions().isEmpty()) {
                TextView tv  = (TextView) LayoutInflater.from(context).inflate(R.layout.cart_special_instructions, linearLayout, false);
                tv.setText("\"" + item.getSpecialInstructions() + "\"");
                linearLayout.addView(tv);
            }
        }
    }

    /**
     * Fixed "add more items" row. A tap sends the adapter's cart to onAddMoreItemsClicked.
     */
    public class CartFooterHolder extends RecyclerView.ViewHolder {

        public CartFooterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // orderCart is read when the tap happens, so the callback gets the latest refreshed
            // cart.
            itemView.setOnClickListener(v -> cartInfoClickListener.onAddMoreItemsClicked(orderCart));
        }

    }

    /**
     * Added to the list only for the cart creator. A tap calls onManualPromoCodeClicked.
     */
    public class CartPromoCodeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.promo_code_title)
        TextView promoCodeText;
        @BindView(R.id.promo_code_value)
        TextView promoCodeValue;

        public CartPromoCodeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> cartInfoClickListener.onManualPromoCodeClicked());
        }

        public void update() {
            // With a promotion applied, the label switches to the promo text and the value shows
            // the promotion's title. Otherwise only the promo-code label shows.
            if (orderCart.hasAppliedPromotion()) {
                promoCodeText.setText(context.getString(R.string.promo));
                promoCodeValue.setVisibility(View.VISIBLE);
                promoCodeValue.setText(orderCart.getCurrentlyAppliedPromo().title);
            } else {
                promoCodeText.setText(context.getString(R.string.promo_code));
                promoCodeValue.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header row naming an order's consumer, used only in group carts.
     */
    public class OrderCreatorNameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_creator_name_text_view)
        TextView orderCreatorNameTextView;

        public OrderCreatorNameHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void update(int pos) {
            User user = (User) (displayList.get(pos).data);
            // The name comes from the order_creator_name string, filled with the first name and
            // the initial returned by Utils.getFirstLetterOfLastName.
            orderCreatorNameTextView.setText(context.getString(R.string.order_creator_name, user.getFirstName(), Utils.getFirstLetterOfLastName(user.getLastName())));
        }
    }

    public class AllFeesMessageItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.all_fees_message_text_view)
        TextView allFeesMessageTextView;

        public AllFeesMessageItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The payload is the cart's all-fees message set by calculateDisplayList.
         */
        public void update(int pos) {
            allFeesMessageTextView.setText((String)(displayList.get(pos).data));
        }
    }

    /**
     * Price-breakdown row: subtotal, delivery fee with surge and discount marks, discount, taxes
     * or a combined tax-and-fees line, and the total without tip.
     */
    public class CartDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subtotal_cost)
        TextView subtotalCost;
        @BindView(R.id.subtotal_label)
        TextView subtotalLabel;
        @BindView(R.id.subtotal_container)
        RelativeLayout subtotalContainer;
        @BindView(R.id.delivery_original_cost)
        TextView deliveryOriginalCost;
        @BindView(R.id.delivery_cost)
        TextView deliveryCost;
        @BindView(R.id.delivery_label)
        TextView deliveryLabel;
        @BindView(R.id.delivery_container)
        RelativeLayout deliveryContainer;
        @BindView(R.id.discount_info_container)
        View discountInfoContainer;
        @BindView(R.id.discount_cost)
        TextView discountCost;
        @BindView(R.id.tip_info_container)
        RelativeLayout tipInfoContainer;
        @BindView(R.id.taxes_container)
        RelativeLayout taxesContainer;
        @BindView(R.id.taxes_cost)
        TextView taxesCost;
        @BindView(R.id.combined_tax_and_fees_container)
        RelativeLayout taxAndFeesContainer;
        @BindView(R.id.combined_tax_and_fees_cost_final)
        TextView taxAndFeesCost;
        @BindView(R.id.combined_tax_and_fees_cost_discount)
        TextView taxAndFeesDiscount;
        @BindView(R.id.extra_order_fee_container)
        RelativeLayout extraOrderFeeContainer;
        @BindView(R.id.extra_order_fee_cost)
        TextView extraOrderFeeCost;
        @BindView(R.id.extra_order_fee_icon)
        ImageView extraOrderFeeIcon;
        @BindView(R.id.surge_icon)
        View surgeIcon;
        @BindView(R.id.total_cost)
        TextView totalCost;

        public CartDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            deliveryContainer.setOnClickListener(v -> cartInfoClickListener.onSurgeFeeClicked(orderCart));

            // The service fee starts from the legacy getter. It is replaced by the final fee from
            // the service rate details when the new-fees experiment is on and those details exist.
            // Any positive service or minimum-order fee selects the combined row. For example, a
            // service fee of 0 with a minimum order fee of 200 still combines. Only when both fees
            // are zero does the separate taxes row show.
            int serviceFeeUnitAmount = orderCart.getServiceFee();
            if (experimentManager.shouldUseNewOrderCartFees()
                    && orderCart.getServiceRateDetails() != null) {
                serviceFeeUnitAmount = orderCart.getServiceRateDetails().getFinalFee().getUnitAmount();
            }
            if (serviceFeeUnitAmount > 0
                    || orderCart.getMinOrderFee() > 0) {
                showTaxAndFeesAsCombinedLine();
            } else {
                taxesContainer.setVisibility(View.VISIBLE);
                extraOrderFeeContainer.setVisibility(View.GONE);
                taxAndFeesContainer.setVisibility(View.GONE);
            }

            // The delivery row is always shown, and its tap goes to onSurgeFeeClicked with the
            // current cart.
            deliveryContainer.setVisibility(View.VISIBLE);

            // ORing in the strike-through bit keeps the existing paint flags. It is set once here,
            // so update only changes the text and visibility of the original delivery fee.
            deliveryOriginalCost.setPaintFlags(deliveryOriginalCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * Hides the taxes and extra-fee rows, shows the combined row with a struck-through
         * discount line, and routes taps on it to onTaxAndFeesClicked.
         */
        private void showTaxAndFeesAsCombinedLine() {
            taxAndFeesDiscount.setPaintFlags(taxAndFeesDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            taxesContainer.setVisibility(View.GONE);
            extraOrderFeeContainer.setVisibility(View.GONE);
            taxAndFeesContainer.setVisibility(View.VISIBLE);

            taxAndFeesContainer.setOnClickListener(v -> {
                cartInfoClickListener.onTaxAndFeesClicked(orderCart);
            });
        }

        public void update() {
            // The legacy values are the defaults. Only when the experiment is on and all three
            // detail objects exist are the discount, surge fee, delivery discount and service-rate
            // discount taken from them. Otherwise both discount amounts stay 0.
            int discount = orderCart.getDiscountAmount();
            int sosFee = orderCart.getExtraSosDeliveryFee();
            int deliveryDiscountUnitAmount = 0;
            int serviceRateDiscount = 0;
            if (experimentManager.shouldUseNewOrderCartFees()
                    && orderCart.getServiceRateDetails() != null
                    && orderCart.getDiscountDetails() != null
                    && orderCart.getDeliveryFeeDetails() != null) {
                discount = orderCart.getDiscountDetails().getAppliedDiscount().getUnitAmount();
                sosFee = orderCart.getDeliveryFeeDetails().getSurgeFee().getUnitAmount();
                deliveryDiscountUnitAmount = orderCart.getDeliveryFeeDetails().getDiscount().getAmount().getUnitAmount();
                serviceRateDiscount = orderCart.getServiceRateDetails().getDiscount().getAmount().getUnitAmount();
            }

            subtotalCost.setText(orderCart.getSubtotalMonetaryFields().getDisplayString());
            // The total excludes the tip. PriceManager computes it, and it is formatted in the
            // subtotal's currency.
            totalCost.setText(CurrencyUtils.formatCurrencyAmountToString(
                    priceManager.getOrderCartTotalWithoutTip(orderCart),
                    orderCart.getSubtotalMonetaryFields().getCurrency(),
                    null,
                    Locale.getDefault()));

            // The tip and extra-order-fee rows are hidden on every bind.
            tipInfoContainer.setVisibility(View.GONE);
            extraOrderFeeContainer.setVisibility(View.GONE);

            // This choice is recomputed on every bind from getServiceFee and getMinOrderFee, so
            // the visible row follows the current cart.
            if (orderCart.getServiceFee() > 0 ||
                    orderCart.getMinOrderFee() > 0) {
                taxesContainer.setVisibility(View.GONE);
                taxAndFeesContainer.setVisibility(View.VISIBLE);
                // if use new order cart fees experiment is enabled, pull strikethrough
                // line descriptors from the new orderCart.ServiceRateDetails.DiscountAmount field
                if (experimentManager.shouldUseNewOrderCartFees()) {
                    if (orderCart.getServiceRateDetails() != null) {
                        if (serviceRateDiscount > 0) {
                            taxAndFeesDiscount.setVisibility(View.VISIBLE);
                            // The struck-through amount is the pre-discount sum. For example, tax
                            // 150, minimum order fee 0 and original service fee 300 show a
                            // struck-through 450.
                            int preDiscountTaxAndFees = orderCart.getTaxAmountMonetaryFields().getUnitAmount()
                                    + orderCart.getMinOrderFeeMonetaryFields().getUnitAmount()
                                    + orderCart.getServiceRateDetails().getOriginalFee().getUnitAmount();

                            taxAndFeesDiscount.setText(CurrencyUtils.formatCurrencyAmountToString(preDiscountTaxAndFees,
                                    orderCart.getSubtotalMonetaryFields().getCurrency(),
                                    null,
                                    Locale.getDefault()));
                        } else {
                            taxAndFeesDiscount.setText(null);
                            // INVISIBLE rather than GONE keeps the struck-through slot's space in
                            // the layout.
                            taxAndFeesDiscount.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // The combined cost sums the current tax, minimum order fee and service fee unit
                // amounts. With tax 150, no minimum fee and a discounted service fee of 200, it
                // shows 350 beside the struck-through 450.
                int combinedTaxAndFees = orderCart.getTaxAmountMonetaryFields().getUnitAmount()
                        + orderCart.getMinOrderFeeMonetaryFields().getUnitAmount()
                        + orderCart.getServiceFeeMonetaryFields().getUnitAmount();

                taxAndFeesCost.setText(CurrencyUtils.formatCurrencyAmountToString(combinedTaxAndFees,
                        orderCart.getSubtotalMonetaryFields().getCurrency(),
                        null,
                        Locale.getDefault()));
            } else {
                taxAndFeesContainer.setVisibility(View.GONE);
                taxesContainer.setVisibility(View.VISIBLE);
                // A zero tax hides the taxes row entirely.
                if (orderCart.getTaxAmountMonetaryFields().getUnitAmount() == 0) {
                    taxesContainer.setVisibility(View.GONE);
                } else {
                    taxesCost.setText(orderCart.getTaxAmountMonetaryFields().getDisplayString());
                }
            }

            // Visibility follows the chosen discount value, while the displayed amount comes from
            // getDiscountAmountMonetaryFields.
            if (discount != 0) {
                discountInfoContainer.setVisibility(View.VISIBLE);
                discountCost.setText(context.getString(R.string.order_cart_adapter_discount_format, orderCart.getDiscountAmountMonetaryFields().getDisplayString()));
            } else {
                discountInfoContainer.setVisibility(View.GONE);
            }

            // A positive surge fee shows the surge icon and later colors the delivery cost orange.
            boolean isSurge = sosFee > 0;
            if (isSurge) {
                surgeIcon.setVisibility(View.VISIBLE);
            } else {
                surgeIcon.setVisibility(View.GONE);
            }

            // A zero delivery fee is shown as Free, with the original fee struck through when it was discounted
            if (orderCart.getDeliveryFee() == 0) {
                deliveryCost.setText(R.string.delivery_free);
                // The original fee shows only when a delivery discount was read from the delivery
                // fee details. That happens only when those details were non-null, so
                // getDeliveryFeeDetails can be read here. For example, a 299 discount that brings
                // the fee to 0 shows Free beside the struck-through original fee.
                if (deliveryDiscountUnitAmount > 0) {
                    deliveryOriginalCost.setVisibility(View.VISIBLE);
                    deliveryOriginalCost.setText(orderCart.getDeliveryFeeDetails().getOriginalFee().getDisplayString());
                } else {
                    deliveryOriginalCost.setVisibility(View.INVISIBLE);
                    deliveryOriginalCost.setText(null);
                }
            } else {
                // Black resets the color of a recycled view before the surge check.
                deliveryCost.setTextColor(context.getResources().getColor(R.color.black));
                deliveryCost.setText(orderCart.getDeliveryFeeMonetaryFields().getDisplayString());
            }

            // This runs after the color choice above, so the surge orange overrides black.
            if (isSurge) {
                deliveryCost.setTextColor(context.getResources().getColor(R.color.orange));
            }
        }
    }

    /**
     * Returns the live list, not a copy. It empties on every refreshOrderCart, including the one
     * setDeleteMode triggers, so callers read it before changing mode.
     */
    public List<OrderItem> getSelectedItems() {
        return selected;
    }

    /**
     * Callbacks for the non-item rows: delivery row tap, footer tap, combined tax-and-fees row tap
     * and promo row tap. The methods that take a cart receive the adapter's current cart.
     */
    public interface CartInfoClickListener {
        void onSurgeFeeClicked(OrderCartV2 orderCart);

        void onAddMoreItemsClicked(OrderCartV2 orderCart);

        void onTaxAndFeesClicked(OrderCartV2 orderCart);

        void onManualPromoCodeClicked();
    }

}
