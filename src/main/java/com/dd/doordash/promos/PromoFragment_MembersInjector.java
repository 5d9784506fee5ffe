package com.dd.doordash.promos;

import com.dd.doordash.presenters.PromoPresenter;
import com.dd.doordash.promos.adapter.PromoAdapter;

import javax.inject.Provider;

/**
 * Static helpers that each assign one dependency to a PromoFragment field. They write the field
 * directly, so these fields must be non-private and stay in this package.
 */
public final class PromoFragment_MembersInjector {
  private Provider<PromoAdapter> availablePromoAdapterProvider;

  private Provider<PromoPresenter> promoPresenterProvider;

  public static void injectAvailablePromoAdapter(PromoFragment instance, PromoAdapter availablePromoAdapter) {
    instance.availablePromoAdapter = availablePromoAdapter;
  }

  public static void injectPromoPresenter(PromoFragment instance, PromoPresenter promoPresenter) {
    instance.promoPresenter = promoPresenter;
  }
}
