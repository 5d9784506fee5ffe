/*
 * Renders one store from an explore list into a row. The constructor binds the row's views and
 * then pulls managers and a context from the app's dependency component. update() records the
 * store and its position, then fills in the title, description, price range, featured category,
 * status, optional star rating, delivery text and logo. The visibility of the description, price
 * range and rating depends both on the store's data and on the star-rating experiment flag.
 */
package com.dd.doordash.merchant;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * List row for one store. Every field is rewritten on each update(); the logo is cleared when no URL
 * is present.
 */
public class MerchantFlexibleHolder extends FlexibleViewHolder {

  protected ExploreStoreListItem store;
  /**
   * Set on every update(), including when the store is null; update() itself does not read them.
   */
  protected int position;
  protected int listLength;

  @BindView(R.id.merchant_item_title)
  TextView merchantItemTitle;

  @BindView(R.id.merchant_item_description)
  TextView merchantItemDescription;

  @BindView(R.id.merchant_item_top_status)
  TextView merchantItemFeaturedCategoryTitle;

  @BindView(R.id.merchant_item_price_range)
  TextView merchantItemPriceRange;

  @BindView(R.id.merchant_item_bot_right_footer)
  TextView merchantItemTimeEstimate;

  @BindView(R.id.merchant_logo_image)
  SimpleDraweeView merchantLogoImage;

  /**
   * Matches the optional lookup: layouts without merchant_item_avg_rating leave this null, and
   * update() checks for that.
   */
  @Nullable
  @BindView(R.id.merchant_item_avg_rating)
  TextView merchantItemAvgRating;

  @BindView(R.id.merchant_item_left_footer)
  TextView merchantItemPromotionText;

  @BindView(R.id.merchant_item_left_footer_icon)
  View merchantItemSurgeIcon;

  @Inject
  protected EventHandler eventHandler;
  @Inject
  protected Context context;
  @Inject
  protected UserManager userManager;
  @Inject
  protected PriceManager priceManager;
  @Inject
  protected ExperimentManager experimentManager;

  public MerchantFlexibleHolder(View view, FlexibleAdapter adapter) {
    super(view, adapter);
    ButterKnife.bind(this, view);
    // Injection runs in the constructor, so context and experimentManager are set before any
    // update() reads them.
    DoorDashApp.getInstance().component().inject(this);
  }

  public void update(ExploreStoreListItem store, int position, int listLength) {
    this.store = store;
    this.position = position;
    this.listLength = listLength;

    // A null store still overwrites store, position and listLength, but every view keeps the
    // previous store's content.
    if (store == null) {
      return;
    }

    merchantItemTitle.setText(store.getName());
    merchantItemDescription.setText(store.getDescription());

    boolean shouldShowStarRating = experimentManager.shouldShowStarRating();
    // price range section
    if (shouldShowStarRating && store.getPriceRange() != 0) {
      // "$" is the fallback when the default locale has no country currency, in which case
      // Currency.getInstance throws IllegalArgumentException.
      String symbol = "$";
      try {
        Currency currency = Currency.getInstance(Locale.getDefault());
        symbol = currency.getSymbol();
      } catch (IllegalArgumentException e) {
      }

      StringBuilder builder = new StringBuilder(" \u2022 ");
      int priceRange = store.getPriceRange();
      // Pre-decrement appends the symbol priceRange times: a range of 3 gives the separator plus
      // three symbols, and a negative range leaves only the separator.
      while (--priceRange >= 0) {
        builder.append(symbol);
      }
      merchantItemPriceRange.setText(builder.toString());
      merchantItemPriceRange.setVisibility(View.VISIBLE);
    } else {
      merchantItemPriceRange.setVisibility(View.GONE);
    }

    // featured category title replaces the description and the price range
    if (StringUtils.isNotEmpty(store.getFeaturedCategoryDescription())) {
      merchantItemFeaturedCategoryTitle.setVisibility(View.VISIBLE);
      merchantItemFeaturedCategoryTitle.setText(store.getFeaturedCategoryDescription());

      merchantItemDescription.setVisibility(View.GONE);
      merchantItemPriceRange.setVisibility(View.GONE);
    } else {
      merchantItemFeaturedCategoryTitle.setVisibility(View.GONE);

      merchantItemDescription.setVisibility(View.VISIBLE);
    }

    merchantItemTimeEstimate.setText(store.getStatusString(context));

    if (merchantItemAvgRating != null) {
      if (shouldShowStarRating) {
        double starRating = store.getStarRating();
        if (starRating < 0.1) { // < 0.1 star should not be shown as star
          merchantItemAvgRating.setVisibility(View.GONE);
        } else {
          merchantItemAvgRating.setVisibility(View.VISIBLE);
          // One decimal place in the default locale: 4.26 shows as 4.3, and some locales use a
          // comma.
          merchantItemAvgRating.setText(String.format(Locale.getDefault(), "%.01f", starRating));
        }
      } else {
        merchantItemAvgRating.setVisibility(View.GONE);
      }
    }

    merchantItemPromotionText.setText(store.getDeliveryString(context));

    // A surge fee takes precedence over a try-me-free promotion, so a store with both gets orange
    // text and the icon. Every branch sets both the color and the icon, so a reused row never
    // keeps another store's styling.
    if (store.getExtraSosDeliveryFee() > 0) {
      merchantItemPromotionText.setTextColor(ContextCompat.getColor(context, R.color.orange));
      merchantItemSurgeIcon.setVisibility(View.VISIBLE);
    } else if (store.getTryMeFreePromotionId() > 0) {
      merchantItemPromotionText.setTextColor(ContextCompat.getColor(context, R.color.red));
      merchantItemSurgeIcon.setVisibility(View.GONE);
    } else {
      merchantItemPromotionText.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
      merchantItemSurgeIcon.setVisibility(View.GONE);
    }

    if (StringUtils.isNotEmpty(store.getLogoImageUrl())) {
      merchantLogoImage.setImageURI(Uri.parse(store.getLogoImageUrl()));
    } else {
      merchantLogoImage.setImageURI((Uri) null);
    }
  }
}
