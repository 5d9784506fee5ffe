/*
 * Defines the two sides of the rating screen and what passes between them. The presenter receives
 * the delivery data and every rating, button and category event from the view. It drives the view
 * only through the show, hide, mode and dismiss calls declared here. Data carries the fetched
 * rating categories back to the presenter.
 */
package com.dd.doordash.ratings;

import com.dd.doordash.base.models.ConsumerRating;
import com.dd.doordash.base.models.RatingCategory;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import java.util.Date;
import java.util.List;

public class RatingsContract {

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void showDasherRatings(int rating);
        void showMerchantRatings(int rating);
        void hideSubmitButton();
        void showSubmitButton();
        void setTopButtonToSubmitMode();
        void setTopButtonToSkipMode();
        void showSubtitle(String storeName, Date deliveryDate);
        void dismissView();
        void showRatingCategories(List<RatingCategory> ratingCategories);
        void hideRatingCategories();
        void showToast(String text);
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view);
        void setData(ConsumerRating consumerRating, int deliveryId, String storeName, Date deliverDate);
        /**
         * The fragment passes RatingBar's fromUser flag here: true for a user change to either bar.
         */
        void ratingUpdated(int dasherRating, int merchantRating, boolean fromUser);
        void onSubmitButtonClick(int dasherRating, int merchantRating);
        void onTopButtonClick(int dasherRating, int merchantRating);
        void toggleRatingCategorySelectedState(int categoryId);
    }

    /**
     * Result of the category fetch; the manager replaces a null ratingCategories with an empty
     * list.
     */
    public static class Data {
        public List<RatingCategory> ratingCategories;
    }
}
