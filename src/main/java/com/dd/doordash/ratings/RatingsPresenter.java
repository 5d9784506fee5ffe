/*
 * Holds the rating screen's state and rules. The fragment supplies the delivery through setData,
 * and fetched categories arrive in onDataFetched. Each bar change made by the user runs through
 * ratingUpdated, which sets the submit button, the top button's mode and the category list.
 * Selected category ids accumulate until submitRating sends them with both ratings. The screen
 * closes after a submit, whether it succeeds or fails, and on skip.
 */
package com.dd.doordash.ratings;

import android.content.Context;

import com.dd.doordash.base.models.ConsumerRating;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.managers.AppRatingEligibilityManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.pridatro.food.pax.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class RatingsPresenter extends BaseRxDataFetcherPresenter<RatingsContract.Data, RatingsContract.View> implements RatingsContract.Presenter {

    private Context context;
    private AppRatingEligibilityManager appRatingEligibilityManager;
    private RatingsManager ratingsManager;
    /**
     * Stays null until the category fetch succeeds, and ratingUpdated shows no categories before
     * then.
     */
    RatingsContract.Data data;
    private ConsumerRating consumerRating;
    private String storeName;
    private Date deliveryDate;
    private int deliveryId;
    /**
     * Category ids the user chose, passed as they are to the submit request; cleared whenever the
     * dasher rating goes above 3.
     */
    private List<Integer> selectedRatingCategoryIds;


    @Inject
    public RatingsPresenter(BaseProvider baseProvider, Context context, RatingsManager ratingsManager, AppRatingEligibilityManager appRatingEligibilityManager) {
        super(baseProvider);
        this.context = context;
        this.ratingsManager = ratingsManager;
        this.appRatingEligibilityManager = appRatingEligibilityManager;
        selectedRatingCategoryIds = new ArrayList<>();
    }

    @Override
    public void setData(ConsumerRating consumerRating, int deliveryId, String storeName, Date deliveredDate) {
        this.consumerRating = consumerRating;
        this.deliveryId = deliveryId;
        this.storeName = storeName;
        this.deliveryDate = deliveredDate;
    }

    @Override
    public void ratingUpdated(int dasherRating, int merchantRating, boolean fromUser) {
        // Programmatic bar changes, such as the prefill in onDataFetched, arrive with fromUser
        // false and change nothing here.
        if (fromUser) {
            // Resets to skip first, then turns submit back on below only when both bars are set.
            // Example: dasher 2 with merchant 0 shows the categories but stays in skip mode.
            // Dasher 4 with merchant 5 hides and clears the categories and switches to submit.
            view.hideSubmitButton();
            view.setTopButtonToSkipMode();

            if (dasherRating > 0) {
                if (dasherRating <= 3) {
                    // Categories are re-rendered only while nothing is selected, so moving between
                    // low ratings keeps the current buttons and choices.
                    if (selectedRatingCategoryIds.isEmpty() && data != null) {
                        view.showRatingCategories(data.ratingCategories);
                    }
                } else {
                    view.hideRatingCategories();
                    selectedRatingCategoryIds.clear();
                }

                if (merchantRating > 0) {
                    view.showSubmitButton();
                    view.setTopButtonToSubmitMode();
                }
            }
        }
    }

    @Override
    public void onSubmitButtonClick(int dasherRating, int merchantRating) {
        // Only this button records the ratings with the eligibility manager; submitting from the
        // top button skips that step.
        appRatingEligibilityManager.setUserDeliveryRatingsEligible(dasherRating, merchantRating);
        submitRating(dasherRating, merchantRating);
    }

    @Override
    public void onTopButtonClick(int dasherRating, int merchantRating) {
        // When both ratings are set this submits; otherwise the button acts as skip and closes the
        // screen.
        if (dasherRating >= 1 && merchantRating >= 1) {
            submitRating(dasherRating, merchantRating);
        } else {
            view.dismissView();
        }
    }

    @Override
    public void toggleRatingCategorySelectedState(int categoryId) {
        if (selectedRatingCategoryIds.contains(categoryId)) {
            // Integer.valueOf selects remove(Object). A bare int would call remove(int) and drop
            // the element at that index instead.
            selectedRatingCategoryIds.remove(Integer.valueOf(categoryId));
        } else {
            selectedRatingCategoryIds.add(Integer.valueOf(categoryId));
        }
    }

    @Override
    protected void onDataFetched(RatingsContract.Data data, long lastModified) {
        this.data = data;
        // With an earlier rating, the bars are prefilled and the buttons are set from hasRatings;
        // without one, the layout's defaults stay.
        if (consumerRating != null) {
            view.showDasherRatings(consumerRating.getDasherRating());
            view.showMerchantRatings(consumerRating.getMerchantRating());

            if (consumerRating.hasRatings()) {
                view.showSubmitButton();
                view.setTopButtonToSubmitMode();
            } else {
                view.hideSubmitButton();
                view.setTopButtonToSkipMode();
            }
        }

        view.showSubtitle(storeName, deliveryDate);

    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        // Shows the response's error text, passing the generic message as the default.
        String errorMessage = RetrofitUtils.getResponseError(response, context.getString(R.string.generic_error_message));
        view.showToast(errorMessage);
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.showToast(context.getString(R.string.generic_timeout_message));
    }

    @Override
    protected Single<RatingsContract.Data> getObservableForData() {
        return ratingsManager.getObservableForData();
    }

    private void submitRating(int dasherRating, int merchantRating) {
        // updateExisting is true only for a non-null earlier rating whose hasRatings is true. The
        // work runs on the io scheduler and results come back on the ui scheduler. The
        // subscription is kept in disposables, and both outcomes hide the loader and close the
        // screen.
        ratingsManager.getSubmitRatingsSingle(deliveryId, dasherRating, merchantRating, selectedRatingCategoryIds, consumerRating != null && consumerRating.hasRatings())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<ConsumerRating>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.showLoadingIndicator(false);
                    }

                    @Override
                    public void onSuccess(ConsumerRating consumerRating) {
                        view.hideLoadingIndicator();
                        view.dismissView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadingIndicator();
                        view.dismissView();
                    }
                });
    }
}
