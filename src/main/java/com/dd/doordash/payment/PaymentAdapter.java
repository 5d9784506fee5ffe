/*
 * Backs a RecyclerView of saved credit cards, plus one extra last row for a wallet method when
 * isGrabPayAvailable is set. Swipe-to-delete works through ItemTouchHelperCallback. A swiped
 * card's id goes into pendingDeletions and its row shows an undo panel. After three seconds,
 * unless undo has dropped the id, the card is removed and a delete event is posted. Tapping a row
 * only posts an event to pick that card or the wallet; the adapter never changes the default
 * itself. The current user's default card, read from UserManager, decides which card is checked
 * and which one can't be swiped.
 */
package com.dd.doordash.payment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.base.models.CreditCard;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.payment.events.PaymentDeleteCardEvent;
import com.dd.doordash.payment.events.PaymentSelectGrabPayEvent;
import com.dd.doordash.payment.events.PaymentUpdateDefaultCardEvent;
import com.dd.doordash.utils.ItemTouchHelperCallback;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class PaymentAdapter extends RecyclerView.Adapter implements ItemTouchHelperCallback.ItemTouchListener {

  private EventHandler eventHandler;
  private UserManager  userManager;
  private Context      context;

  private PayWithGoogleManager payWithGoogleManager;
  private boolean isPayWithGoogleAvailable;

  /**
   * Row i shows card i. The wallet row, when present, is at index creditCardList.size().
   */
  private List<CreditCard> creditCardList;

  private boolean isGrabPayAvailable;
  private boolean isGrabDefaultPaymentMethod;

  /**
   * A Handler built with no looper argument runs the delayed deletions on the thread that created
   * the adapter.
   */
  Handler handler = new Handler();
  /**
   * Holds ids, not positions, so an entry still points at the right card after other rows shift.
   */
  private Set<Integer> pendingDeletions = new HashSet<>();

  @Inject public PaymentAdapter(Context context, UserManager userManager, PayWithGoogleManager payWithGoogleManager, EventHandler eventHandler) {
    this.context = context;
    this.eventHandler = eventHandler;
    this.userManager = userManager;
    this.payWithGoogleManager = payWithGoogleManager;
    creditCardList = new ArrayList<>();
  }

  /**
   * Returns true for out-of-range positions, the wallet row and the user's default card. When
   * there is no user or no default card, every card row can be swiped. For example, with three
   * cards and the wallet shown, position 3 is the wallet and is blocked.
   */
  @Override public boolean canNotSwipe(int position) {
    if (creditCardList == null || position < 0 || position >= getItemCount()) {
      return true;
    }

    // Grab Pay is always the last element
    if (position == creditCardList.size()) {
      return true;
    }

    if (position < creditCardList.size()) {
      CreditCard currentCard = creditCardList.get(position);
      User user = userManager.getCurrentUser();

      if (user != null && user.default_card != null) {
        if (user.default_card.id == currentCard.id){
          return true;
        } else {
          return false;
        }
      }
      return false;
    }

    return false;
  }

  @Override public String getSwipeFailureMessage() {
    return context.getString(R.string.delete_default_card_error);
  }

  /**
   * Marks the card and redraws its row as the undo panel. The delayed task captures the id, not
   * the position, so a card that has moved in the meantime is still found.
   */
  @Override public void addPendingDismissal(int position) {
    if (creditCardList == null || position < 0 || position >= creditCardList.size()) {
      return;
    }
    CreditCard currentCard = creditCardList.get(position);
    if (currentCard != null) {
      int id = currentCard.id;
      pendingDeletions.add(id);
      notifyItemChanged(position);
      handler.postDelayed(() -> {
        // When the timer fires, deletion only goes ahead if the id is still pending. Undo removes
        // the id, so the task then does nothing.
        processPendingDismissalById(id);
      }, 3000);
    }
  }

  // Deletes the card with the given id if its dismissal is still pending
  public void processPendingDismissalById(int id) {
    // If the card is already gone from the list, no index matches and nothing is deleted.
    for (int i = 0; i < creditCardList.size(); i++) {
      if (creditCardList.get(i).id == id) {
        processPendingDismissal(i);
      }
    }
  }

  public void setIsGrabPayAvailable(boolean isGrabPayAvailable) {
    this.isGrabPayAvailable = isGrabPayAvailable;
  }

  @Override
  public void processPendingDismissal(int position) {
    if (creditCardList == null || position < 0 || position >= creditCardList.size()) {
      return;
    }
    final CreditCard currentCard = creditCardList.get(position);
    // The delete event carries the card, and the list entry and row go only after the event is
    // posted.
    if (isPendingDismissal(position)) {
      eventHandler.postEvent(new PaymentDeleteCardEvent(currentCard));
      creditCardList.remove(position);
      notifyItemRemoved(position);
    }
  }

  @Override public boolean isPendingDismissal(int position) {
    if (creditCardList == null || position < 0 || position >= creditCardList.size()) {
      return false;
    }
    CreditCard currentCard = creditCardList.get(position);
    return pendingDeletions.contains(currentCard.id);
  }

  public void removePendingDismissal(int position) {
    // Only a pending row is restored. Dropping its id makes it bind as a normal card again on the
    // next notifyItemChanged.
    if (isPendingDismissal(position)) {
      if (creditCardList == null || position < 0 || position >= creditCardList.size()) {
        return;
      }
      CreditCard currentCard = creditCardList.get(position);
      pendingDeletions.remove(currentCard.id);
      notifyItemChanged(position);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // One layout serves both card rows and the wallet row; update decides what each row shows.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_payment_card_item, parent, false);
    return new PaymentHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PaymentHolder paymentHolder = (PaymentHolder) holder;
    paymentHolder.update(position);
  }

  @Override public int getItemCount() {
    // For example, three cards with the wallet shown give four rows. Without the wallet they give
    // three.
    int grabPayOffset = isGrabPayAvailable ? 1 : 0;
    return creditCardList.size() + grabPayOffset;
  }

  /**
   * Leaves both wallet flags as they are. notifyDataSetChanged rebinds every row.
   */
  public void setCreditCardList(List<CreditCard> creditCardList) {
    this.creditCardList = creditCardList;
    this.notifyDataSetChanged();
  }

  public void setCreditCardList(List<CreditCard> creditCardList, boolean isGrabPayAvailable, boolean isGrabDefaultPaymentMethod) {
    this.creditCardList = creditCardList;
    this.isGrabPayAvailable = isGrabPayAvailable;
    this.isGrabDefaultPaymentMethod = isGrabDefaultPaymentMethod;
    this.notifyDataSetChanged();
  }
  
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
  }

  public class PaymentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.payment_name_text_view) TextView paymentNameTextView;
    @BindView(R.id.last_four_digits) TextView lastFourDigitsTextView;
    @BindView(R.id.expiration_text_view) TextView expirationDateTextView;
    @BindView(R.id.payment_item_layout) RelativeLayout paymentItemLayout;
    @BindView(R.id.payment_checkbox) ImageView paymentCheckbox;

    @BindView(R.id.undo) LinearLayout undo;
    @BindView(R.id.undo_text) TextView undoText;
    @BindView(R.id.undo_button) TextView undoButton;

    /**
     * Colors captured from the layout when the holder is created. A recycled holder that showed
     * the wallet's custom colors can then be reset for a card row.
     */
    private final ColorStateList defaultNameTextColors;
    private final ColorStateList defaultExpirationTextColors;

    public PaymentHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      defaultNameTextColors = paymentNameTextView.getTextColors();
      defaultExpirationTextColors = expirationDateTextView.getTextColors();

      paymentItemLayout.setOnClickListener(view1 -> {
        // getAdapterPosition is negative while the row's position is unresolved, for example
        // during a removal animation, so such taps are ignored.
        int position = getAdapterPosition();
        if (position >= 0) {
          int size = isGrabPayAvailable ? 1 : 0;

          if (creditCardList == null || position < 0 || position >= creditCardList.size() + size) {
            return;
          }

          // Grab Pay is always the last element
          if (position == creditCardList.size()) {
            eventHandler.postEvent(new PaymentSelectGrabPayEvent());
          } else {
            CreditCard currentCard = creditCardList.get(position);
            eventHandler.postEvent(new PaymentUpdateDefaultCardEvent(currentCard));
          }
        }
      });

      undoButton.setOnClickListener(view12 -> {
        int position = getAdapterPosition();
        // Dropping the id here means the timed task later finds nothing to delete.
        removePendingDismissal(position);
      });

      undoText.setOnClickListener(view13 -> {
        int position = getAdapterPosition();
        // Tapping the undo text deletes the card at once through processPendingDismissal, without
        // waiting for the timer.
        processPendingDismissal(position);
      });
    }

    public void update(int position) {
      // Visibility is set before the range check, so a pending row shows only the undo panel while
      // the card fields below are still filled.
      if (isPendingDismissal(position)) {
        undo.setVisibility(View.VISIBLE);
        paymentItemLayout.setVisibility(View.GONE);
      } else {
        undo.setVisibility(View.GONE);
        paymentItemLayout.setVisibility(View.VISIBLE);
      }

      List<CreditCard> cardList = creditCardList;
      int grabPayOffset = isGrabPayAvailable ? 1 : 0;
      // Read once per bind. When true, no card row is shown as checked.
      boolean isPayWithGoogleDefault = payWithGoogleManager.isPayWithGoogleDefaultPaymentType(context);

      if (position < 0 || position >= cardList.size() + grabPayOffset) {
        return;
      }

      // Grab Pay is always the last element
      if (position == cardList.size()) {
        // The wallet row gets a fixed color: green when it is the default method, black otherwise.
        if (isGrabDefaultPaymentMethod) {
          paymentNameTextView.setTextColor(context.getResources().getColor(R.color.grab_green));
          expirationDateTextView.setTextColor(context.getResources().getColor(R.color.grab_green));
        } else {
          paymentNameTextView.setTextColor(context.getResources().getColor(R.color.black));
          expirationDateTextView.setTextColor(context.getResources().getColor(R.color.black));
        }
        paymentNameTextView.setText(R.string.payment_method_grab_pay_name);
        // Cleared so that a recycled holder doesn't keep a card's digits.
        lastFourDigitsTextView.setText("");
        expirationDateTextView.setVisibility(View.VISIBLE);
        expirationDateTextView.setText(R.string.payment_method_grab_pay_description);

        setCheckedStatus(isGrabDefaultPaymentMethod);
      } else {
        // Restores the captured colors, which undoes any wallet coloring left on a recycled
        // holder.
        paymentNameTextView.setTextColor(defaultNameTextColors);
        expirationDateTextView.setTextColor(defaultExpirationTextColors);
        expirationDateTextView.setVisibility(View.VISIBLE);
        CreditCard currentCard = cardList.get(position);
        updateUIForCreditCardData(currentCard, isPayWithGoogleDefault);
      }
    }
    /**
     * Sets the selected state on the three text views and shows the check icon only when checked.
     */
    private void setCheckedStatus(boolean checked) {
      paymentNameTextView.setSelected(checked);
      lastFourDigitsTextView.setSelected(checked);
      expirationDateTextView.setSelected(checked);

      if (checked) {
        paymentCheckbox.setVisibility(View.VISIBLE);
      } else {
        paymentCheckbox.setVisibility(View.GONE);
      }
    }

    /**
     * A card is checked only if it matches the user's default card by id and the pay-with-Google
     * default is off. A null card leaves the holder's views as they were.
     */
    private void updateUIForCreditCardData(CreditCard currentCard, boolean isPayWithGoogleDefault) {
      if (currentCard == null) {
        return;
      }

      paymentNameTextView.setText(currentCard.type);
      // Both patterns come from string resources. The expiration pattern takes month, then year.
      lastFourDigitsTextView.setText(String.format(context.getString(R.string.credit_card_digits), currentCard.last4));
      expirationDateTextView.setText(String.format(context.getString(R.string.credit_card_expiration_format), currentCard.exp_month, currentCard.exp_year));

      User user = userManager.getCurrentUser();
      boolean isSelected = false;
      if (!isPayWithGoogleDefault){
        if (user != null && user.default_card != null && user.default_card.id == currentCard.id) {
          isSelected = true;
        }
      }
      setCheckedStatus(isSelected);
    }
  }
}
