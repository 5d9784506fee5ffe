/*
 * Loads and adjusts what the order cart screen shows: the cart itself, wallet and featured promos,
 * a subscription plan, and which promo to feature. getObservableForData fetches all four sources
 * in parallel and builds a promo view model. It then may remove an applied Google Pay promo whose
 * payment status is not 1. The Google Pay flags set through setGooglePayStatus are shared state
 * read by every status and matching check, so they should be set before those calls. Other methods
 * apply a promo, remove items, pick a merchant promotion and delete a group order cart.
 */
package com.dd.doordash.ordercart;

import com.dd.doordash.base.models.LiteSubscriptionPlan;
import com.dd.doordash.base.models.MerchantPromotion;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.PromoRepository;
import com.dd.doordash.network.repositories.SubscriptionRepository;
import com.dd.doordash.network.utils.NetworkException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.exceptions.OnErrorNotImplementedException;

public class OrderCartManager {
	private OrderCartRepository orderCartRepository;
	private PromoRepository promoRepository;
	private SubscriptionRepository subscriptionRepository;
	private ExperimentManager experimentManager;
	private UserManager userManager;
	private ConsumerApi.OrderCartApi orderCartApi;

	/**
	 * Both flags start false until setGooglePayStatus is called; while both are false, every
	 * Google Pay promo gets status 4.
	 */
	private boolean isGooglePayAvailable;
	private boolean isGooglePaySelected;

	@Inject
	public OrderCartManager(
			OrderCartRepository orderCartRepository,
			PromoRepository promoRepository,
			SubscriptionRepository subscriptionRepository,
			UserManager userManager,
			ExperimentManager experimentManager,
			ConsumerApi.OrderCartApi orderCartApi){
		this.orderCartRepository = orderCartRepository;
		this.promoRepository = promoRepository;
		this.subscriptionRepository = subscriptionRepository;
		this.experimentManager = experimentManager;
		this.userManager = userManager;
		this.orderCartApi = orderCartApi;
	}

	public Single<OrderCartContract.Data> getObservableForData() {

		// Records the experiment, with its current bucket, each time data is requested.
		BILog.encounterExperiment("android_payment_promo_test",
				experimentManager.getExperimentBucketForName("android_payment_promo_test"));
		// zip emits only after all four sources succeed. The promo and subscription sources turn
		// expected errors into empty lists, so in practice a cart fetch failure or an unexpected
		// promo error fails the whole result.
		return Single.zip(orderCartRepository.getOrderCartNoCache(0),
				getEligiblePromos(),
				getActivePromos(),
				getAvailableSubscriptionPlans(),
				(orderCart, eligiblePromos, walletPromos, subscriptionPlans) -> {

					OrderCartContract.Data orderCartAndPromos = new OrderCartContract.Data();

					orderCartAndPromos.orderCartV2 = orderCart;

					// eligible promos are only exposed when the payment promo experiment is on
					if (experimentManager.usePaymentPromoExperiment()) {
						orderCartAndPromos.eligiblePromos = eligiblePromos;
					}

					orderCartAndPromos.walletPromos = walletPromos;

					orderCartAndPromos.promoViewModel =
							constructPromoViewModel(orderCartAndPromos);

					// Only the first plan is kept; when there are none, subscriptionPlan stays
					// unset.
					if (!subscriptionPlans.isEmpty()) {
						orderCartAndPromos.subscriptionPlan = subscriptionPlans.get(0);
					}

					return orderCartAndPromos;
				}).flatMap(this::removePromoIfPaymentOptionNotMatching);
	}

	/**
	 * Picks one promo to feature in this order: a featured promo already on the cart, then the
	 * first featured wallet promo, then the first featured eligible promo, or null if none.
	 * data.orderCartV2 must be non-null. An applied promo gets status 1 without any payment check.
	 */
	public OrderCartContract.Data.PromoViewModel constructPromoViewModel(
			OrderCartContract.Data data) {

		OrderCartContract.Data.PromoViewModel promoViewModel = new OrderCartContract.Data.PromoViewModel();

		Promo firstWalletPromoToAutoApply = getFirstFeaturedPromoThatCouldApply(data.walletPromos);
		Promo firstEligiblePromoToShow = getFirstFeaturedPromoThatCouldApply(data.eligiblePromos);
		Promo applied = data.orderCartV2.getCurrentlyAppliedPromo();

		//if there is a featured promo applied to the cart, set the view model and return early
		if (applied != null && applied.isFeaturedPromo()) {
			// source 3: already applied to the cart
			promoViewModel.source = 3;
			promoViewModel.promo = applied;
			promoViewModel.paymentOptionStatus = 1;
			return promoViewModel;
		}

		if (firstWalletPromoToAutoApply != null) {
			// source 1: from the wallet
			promoViewModel.source = 1;
			promoViewModel.promo = firstWalletPromoToAutoApply;
			promoViewModel.paymentOptionStatus =
					setPaymentOptionStatusForPromoViewModel(firstWalletPromoToAutoApply);
			return promoViewModel;
		}

		if (firstEligiblePromoToShow != null) {
			// source 2: from the eligible promos
			promoViewModel.source = 2;
			promoViewModel.promo = firstEligiblePromoToShow;
			promoViewModel.paymentOptionStatus =
					setPaymentOptionStatusForPromoViewModel(firstEligiblePromoToShow);
			return promoViewModel;
		}

		return null;
	}

	/**
	 * Returns the first promo whose isFeaturedPromo is true, in list order, or null for a null
	 * list, an empty list or no match.
	 */
	private Promo getFirstFeaturedPromoThatCouldApply(List<Promo> promos) {
		if (promos == null) {
			return null;
		}

		for (Promo promo : promos) {
			if (promo.isFeaturedPromo()) {
				return promo;
			}
		}

		return null;
	}

	// 1 means the current payment option works for the promo; other values name what is missing
	private int setPaymentOptionStatusForPromoViewModel(Promo promo) {

		// Status codes: a non-payment promo gets 1. A Google Pay promo gets 4 when Google Pay is
		// unavailable, 3 when it is available but unselected, and 1 when it is selected. Other
		// payment promos get 1 if matching, 2 if their option exists but is not in use, and 5
		// otherwise. For example, available true and selected false gives a Google Pay promo 3.
		if (!promo.isPaymentPromo()) {
			return 1;
		}

		if (promo.isGooglePayPromo()) {
			if (!isGooglePayAvailable) {
				return 4;
			} else if (!isGooglePaySelected) {
				return 3;
			} else {
				return 1;
			}
		}

		if (isPaymentPromoMatchPaymentOption(promo)) {
			return 1;
		} else if (isPaymentOptionAvailable(promo)) {
			return 2;
		} else {
			return 5;
		}
	}

	/**
	 * Type android_pay matches only when Google Pay is both available and selected. Any other type
	 * needs a current user plus either a default card or active Google Pay. For example, a user
	 * with no default card whose Google Pay is available but unselected does not match.
	 */
	public boolean isPaymentPromoMatchPaymentOption(Promo promo) {
		boolean isPaymentPromoMatchPaymentOption = true;
		switch (promo.getType()) {
			case "android_pay":
				if (!isGooglePayAvailable || !isGooglePaySelected) {
					isPaymentPromoMatchPaymentOption = false;
				}
				break;
			default:
				if (userManager.getCurrentUser() == null ||
						(
								userManager.getCurrentUser().default_card == null &&
										(
												!isGooglePayAvailable || !isGooglePaySelected
										)
						)) {
					isPaymentPromoMatchPaymentOption = false;
				}
		}

		return isPaymentPromoMatchPaymentOption;
	}

	/**
	 * android_pay needs Google Pay only to be available. Other types use the same condition as the
	 * match check, so for them this result always equals the match result.
	 */
	public boolean isPaymentOptionAvailable(Promo promo) {
		boolean isPaymentOptionAvailable = false;
		switch (promo.getType()) {
			case "android_pay":
				isPaymentOptionAvailable = isGooglePayAvailable;
				break;
			default:
				if (userManager.getCurrentUser() != null &&
						(
								userManager.getCurrentUser().default_card != null ||
										(
												isGooglePayAvailable && isGooglePaySelected
										)
						)) {
					isPaymentOptionAvailable = true;
				}
		}

		return isPaymentOptionAvailable;
	}

	public void setGooglePayStatus(boolean isAvailable, boolean isSelected) {
		this.isGooglePayAvailable = isAvailable;
		this.isGooglePaySelected = isSelected;
	}

	/**
	 * Auto-applies at most one promo. It tries the first featured wallet promo if its payment
	 * option matches, and otherwise the first featured eligible promo, which is applied to the
	 * user as well and appended to data.walletPromos. Returns null when neither qualifies, so
	 * callers must check before subscribing.
	 */
	public Single<OrderCartContract.Data> getSingleForApplyPromo(
			OrderCartContract.Data orderCartAndPromos) {

		Promo firstWalletPromoToAutoApply = getFirstWalletPromoForAutoApply(orderCartAndPromos);
		Promo firstEligiblePromoToAutoApply =
				getFirstEligiblePromoForAutoApply(orderCartAndPromos);

		Single<OrderCartV2> application = null;
		if (firstWalletPromoToAutoApply != null &&
				isPaymentPromoMatchPaymentOption(firstWalletPromoToAutoApply)) {

			application = promoRepository.applyPromoToCart(
					orderCartAndPromos.orderCartV2,
					firstWalletPromoToAutoApply);
		} else if (firstEligiblePromoToAutoApply != null &&
				isPaymentPromoMatchPaymentOption(firstEligiblePromoToAutoApply)) {

			application = promoRepository.applyPromoToUserAndCart(
					orderCartAndPromos.orderCartV2,
					firstEligiblePromoToAutoApply)
					.map(orderCart -> {
						if (orderCartAndPromos.walletPromos == null) {
							orderCartAndPromos.walletPromos = new ArrayList<>();
						}
						// This append runs only when the apply call emits a cart, since it sits
						// inside the map.
						orderCartAndPromos.walletPromos.add(firstEligiblePromoToAutoApply);
						return orderCart;
					});
		}

		if (application != null) {
			return application.flatMap((orderCartV2) -> {
				// The same data object is updated in place and re-emitted with the new cart.
				orderCartAndPromos.orderCartV2 = orderCartV2;
				return Single.just(orderCartAndPromos);
			});
		}

		return null;
	}

	public Single<OrderCartV2> getSingleForRemoveItems(List<OrderItem> orderItemsToRemove) {
		// Once the removal completes, the cart cache is cleared and toSingle emits true, so a
		// fresh cart is fetched with getOrderCart(0) and emitted. A removal error skips both steps
		// and reaches the subscriber.
		return orderCartRepository.removeItemsFromOrderCart(orderItemsToRemove)
				.doOnComplete(() -> orderCartRepository.clearCache())
				.toSingle(() -> true)
				.flatMap(new Function<Boolean, SingleSource<OrderCartV2>>() {
					@Override
					public SingleSource<OrderCartV2> apply(Boolean result) throws Exception {
						if (result) {
							return orderCartRepository.getOrderCart(0);
						}

						return null;
					}
				});
	}

	private Single<OrderCartContract.Data> removePromoIfPaymentOptionNotMatching(
			OrderCartContract.Data data) {

		// Only an applied code that matches one of the wallet promos is considered.
		final Promo walletPromoForCurrentlyAppliedCode =
				promoRepository.getWalletPromoForCurrentlyAppliedCode(data.orderCartV2,
						data.walletPromos);

		// Removal happens only for a Google Pay promo whose status is not 1. The view model's
		// status is reused when present; otherwise the status is computed for this promo.
		if (walletPromoForCurrentlyAppliedCode != null &&
				walletPromoForCurrentlyAppliedCode.isGooglePayPromo() &&
				(data.promoViewModel != null
						? data.promoViewModel.paymentOptionStatus
						: setPaymentOptionStatusForPromoViewModel(walletPromoForCurrentlyAppliedCode)) != 1) {

			return promoRepository.removePromoFromOrderCart(data.orderCartV2,
					walletPromoForCurrentlyAppliedCode.code)
					.flatMap(response -> {
						// On success the cart is refetched without cache so data reflects the
						// removal; an unsuccessful response leaves data unchanged.
						if (response.isSuccessful()) {
							return orderCartRepository.getOrderCartNoCache(
									0).flatMap(orderCart -> {
								data.orderCartV2 = orderCart;
								return Single.just(data);
							});
						} else {
							return Single.just(data);
						}
					})
					.onErrorResumeNext(throwable -> {
						// Network and IO failures keep the original data; other errors are wrapped
						// and passed on as errors.
						if (throwable instanceof NetworkException ||
								throwable instanceof IOException) {
							return Single.just(data);
						} else {
							return Single.error(new OnErrorNotImplementedException(throwable));
						}
					});
		}

		return Single.just(data);
	}

	private Single<List<Promo>> getActivePromos() {

		return promoRepository.getActivePromosForConsumer()
				.flatMap((response) -> {
					// A non-success HTTP response becomes a NetworkException, which onErrorReturn
					// then maps to an empty list just like an IO failure. Any other error is
					// rethrown wrapped.
					if (response.isSuccessful()) {
						return Single.just(response.body());
					} else {
						return Single.error(new NetworkException(response, Promo.class));
					}
				})
				.onErrorReturn((throwable -> {
					if (throwable instanceof IOException ||
							throwable instanceof NetworkException) {
						return new ArrayList<>();
					} else {
						throw new OnErrorNotImplementedException(throwable);
					}
				}));
	}

	private Single<List<Promo>> getEligiblePromos() {
		// Expected failures yield an empty list, so the zip in getObservableForData can still
		// emit.
		return promoRepository.getFeaturedPromotions()
				.flatMap(eligiblePromos -> Single.just(eligiblePromos))
				.onErrorReturn((throwable -> {
					if (throwable instanceof IOException ||
							throwable instanceof NetworkException) {
						return new ArrayList<>();
					} else {
						throw new OnErrorNotImplementedException(throwable);
					}
				}));
	}

	private Single<List<LiteSubscriptionPlan>> getAvailableSubscriptionPlans() {
		// Plans are fetched only when enrollment should show, and an error of any kind yields an
		// empty list.
		if (experimentManager.shouldShowSubscriptionEnrollment()) {
			return subscriptionRepository.getAvailableSubscriptionsPlans()
					.onErrorReturnItem(new ArrayList<>());
		} else {
			return Single.just(new ArrayList<>());
		}
	}

	/**
	 * Uses the same first-featured search as getFirstFeaturedPromoThatCouldApply, here over the
	 * wallet list.
	 */
	private Promo getFirstWalletPromoForAutoApply(OrderCartContract.Data orderCartAndPromos) {
		if (orderCartAndPromos.walletPromos != null) {
			Promo featured = null;

			for (Promo walletPromo : orderCartAndPromos.walletPromos) {
				if (walletPromo.isFeaturedPromo()) {
					featured = walletPromo;
					break;
				}
			}

			if (featured != null) {
				return featured;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Searches eligiblePromos the same way, returning null when that list is null or holds no
	 * featured promo.
	 */
	private Promo getFirstEligiblePromoForAutoApply(OrderCartContract.Data orderCartAndPromos) {
		if (orderCartAndPromos.eligiblePromos != null) {
			Promo featured = null;

			for (Promo eligiblePromo : orderCartAndPromos.eligiblePromos) {
				if (eligiblePromo.isFeaturedPromo()) {
					featured = eligiblePromo;
					break;
				}
			}

			if (featured != null) {
				return featured;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public MerchantPromotion getBestMerchantPromotion(List<MerchantPromotion> merchantPromotions) {
		// The first element is taken as the best, so the result depends on list order; a null or
		// empty list gives null.
		MerchantPromotion bestRewardMerchantPromotion = null;

		if (merchantPromotions != null && !merchantPromotions.isEmpty()) {
			bestRewardMerchantPromotion = merchantPromotions.get(0);
		}

		return bestRewardMerchantPromotion;
	}

	public Completable deleteGroupOrderCart(String groupOrderCartId) {
		// The hash is cleared right away, whatever later happens with the returned Completable,
		// including a failed delete.
		orderCartRepository.setGroupOrderCartHash(null);
		return orderCartApi.deleteOrderCart(groupOrderCartId);
	}
}
