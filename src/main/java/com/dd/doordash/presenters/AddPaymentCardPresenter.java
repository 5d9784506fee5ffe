/*
 * Turns card form input into a payment card, sends it to the payment repository, and reports
 * progress, success and failure to a view. The view must be set through setAddPaymentView before
 * convertInfoToCard or addCard runs, since both call it. The string-based addCard validates and
 * converts first, and it submits only a non-null card. A successfully saved card becomes the
 * current user's default card. Each request's observer is held in a composite, so unsubscribe can
 * dispose it.
 */
package com.dd.doordash.presenters;

import com.dd.doordash.base.models.CreditCard;
import com.dd.doordash.base.models.User;
import com.dd.doordash.base.utils.CreditCardUtil;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.PaymentRepository;
import com.dd.doordash.views.BaseView;
import com.stripe.android.model.Card;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import javax.inject.Inject;

public class AddPaymentCardPresenter implements Presenter {
	private AddPaymentCardView addPaymentCardView;
	private PaymentRepository paymentRepository;
	private UserManager userManager;
	/**
	 * Holds the add-card observers. clear disposes them but leaves the composite usable for later
	 * adds.
	 */
	private CompositeDisposable compositeDisposable;
	private BaseProvider baseProvider;

	@Inject
	public AddPaymentCardPresenter(PaymentRepository paymentRepository, UserManager userManager, BaseProvider baseProvider) {
		this.paymentRepository = paymentRepository;
		this.userManager = userManager;
		this.baseProvider = baseProvider;
		this.compositeDisposable = new CompositeDisposable();
	}

	public void setAddPaymentView(AddPaymentCardView addPaymentCardView) {
		this.addPaymentCardView = addPaymentCardView;
	}

	@Override
	public void subscribe() {

	}

	@Override
	public void unsubscribe() {
		this.compositeDisposable.clear();
	}

	public Card convertInfoToCard(String cardNumber, String expMonth, String expYear, String securityCode, String zipCode, CreditCardUtil.CardType cardType) {
		// Input that fails these checks returns null without telling the view. Only a card that
		// passes them but fails validateCard shows the error.
		if (isInputValid(cardNumber, expMonth, expYear, securityCode, zipCode, cardType)) {
			// Two-digit years are widened here, so "27" becomes "2027" before parsing. isYearValid
			// saw the value before widening.
			expYear = "20" + expYear;
			Card card = new Card.Builder(cardNumber, Integer.parseInt(expMonth), Integer.parseInt(expYear), securityCode).addressZip(zipCode).build();
			if (card.validateCard()) {
				return card;
			} else {
				addPaymentCardView.showAddCreditCardError();
			}
		}

		return null;
	}

	public void addCard(Card card) {
		addPaymentCardView.showAddCardInProgress();

		DisposableSingleObserver<CreditCard> addPaymentCardDisposable = getAddCreditCardDisposable();
		paymentRepository.addPaymentCard(card).subscribeOn(baseProvider.io()).observeOn(baseProvider.ui()).subscribe(addPaymentCardDisposable);
		// Added after subscribe, so clearing the composite disposes this observer and drops its
		// callbacks.
		compositeDisposable.add(addPaymentCardDisposable);
	}

	private DisposableSingleObserver<CreditCard> getAddCreditCardDisposable() {
		return new DisposableSingleObserver<CreditCard>() {
			@Override
			public void onSuccess(CreditCard creditCard) {
				User user = userManager.getCurrentUser();
				// With no current user the card is still reported as added, but no cached user is
				// changed.
				if (user != null) {
					user.default_card = creditCard;
					userManager.setCurrentUser(user);
				}
				BILog.logPaymentAddSuccess(creditCard.id);
				addPaymentCardView.onAddPaymentCardFinished(creditCard);
				addPaymentCardView.hideProgress();
			}

			@Override
			public void onError(Throwable e) {
				addPaymentCardView.showAddCreditCardError();
				addPaymentCardView.hideProgress();

				// Logged after the view is updated, and it carries no detail from the error.
				BILog.logEventWithName("m_payment_add_failure");
			}
		};
	}

	public void addCard(String cardNumber, String expMonth, String expYear, String securityCode, String zipCode, CreditCardUtil.CardType cardType) {
		Card card = convertInfoToCard(cardNumber, expMonth, expYear, securityCode, zipCode, cardType);
		if (card != null) {
			addCard(card);
		}
	}

	public boolean isInputValid(String cardNumber, String expMonth, String expYear, String securityCode, String zipCode, CreditCardUtil.CardType cardType) {
		// Any null field fails here, before the util checks run.
		if (cardType == null || cardNumber == null || expMonth == null || expYear == null || securityCode == null || zipCode == null) {
			return false;
		}

		return CreditCardUtil.isValidNumber(cardNumber) &&
				CreditCardUtil.isMonthValid(expMonth) &&
				CreditCardUtil.isYearValid(expYear) &&
				CreditCardUtil.isSecurityCodeValid(securityCode, cardType) &&
				CreditCardUtil.isZipCodeValid(zipCode, userManager.getCurrentUser());
	}

	public interface AddPaymentCardView extends BaseView {
		void onAddPaymentCardFinished(CreditCard creditCard);
		void showAddCreditCardError();
		void showAddCardInProgress();
	}
}
