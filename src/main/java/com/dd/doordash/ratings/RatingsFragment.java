/*
 * Renders the rating screen and forwards each user action to the injected presenter, which decides
 * what is shown. onCreateView reads the delivery data from the arguments and hands it, with this
 * view, to the presenter. It then wires both buttons and both rating bars to pass the current bar
 * values along. Presenter work follows the visible lifecycle: subscribe in onResume, unsubscribe
 * in onPause. The remaining methods are thin view calls the presenter makes, such as filling the
 * bars, switching the top button between submit and skip, and rebuilding the category buttons.
 */
package com.dd.doordash.ratings;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.ConsumerRating;
import com.dd.doordash.base.models.RatingCategory;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.views.FlowLayout;
import com.dd.doordash.views.RatingCategoryButton;
import com.pridatro.food.pax.R;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RatingsFragment extends BaseSupportFragment implements RatingBar.OnRatingBarChangeListener, RatingsContract.View {

    /**
     * Argument keys shared with RatingsActivity.createIntent, so both sides must use the same
     * constants.
     */
    public static final String CONSUMER_RATING_KEY = "rating";
    public static final String STORE_NAME_KEY = "store_name";
    public static final String DELIVERED_DATE_KEY = "delivery_date";
    public static final String DELIVERY_ID_KEY = "delivery_id";

    @Inject
    RatingsContract.Presenter presenter;
    @BindView(R.id.subtitle_text)
    TextView subtitleText;
    @BindView(R.id.dasher_rating_bar)
    RatingBar dasherRatingBar;
    @BindView(R.id.merchant_rating_bar)
    RatingBar merchantRatingBar;
    @BindView(R.id.rating_categories_layout)
    FlowLayout ratingCategoryLayout;
    @BindView(R.id.submit_button)
    View submitButton;
    @BindView(R.id.top_button)
    TextView topButton;

    public static RatingsFragment newInstance(Bundle bundle) {
        RatingsFragment ratingsFragment = new RatingsFragment();
        ratingsFragment.setArguments(bundle);
        return ratingsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_rating, container, false);
        ButterKnife.bind(this, root);

        // Injection fills the presenter field, so it must come before setView and setData. The
        // bind above must likewise run before the listeners below are attached.
        DoorDashApp.getInstance().component().inject(this);

        // getInt returns 0 when the id is absent. The rating may be null, which the presenter
        // treats as no earlier rating: nothing is prefilled and submitting posts instead of
        // updating.
        final int deliveryId = getArguments().getInt(DELIVERY_ID_KEY);
        final String storeName = getArguments().getString(STORE_NAME_KEY);
        final ConsumerRating consumerRating = getArguments().getParcelable(CONSUMER_RATING_KEY);
        final Date deliverDate = (Date) getArguments().getSerializable(DELIVERED_DATE_KEY);

        presenter.setView(this);
        presenter.setData(consumerRating, deliveryId, storeName, deliverDate);

        // Bar values are floats truncated to int, so a half-star of 3.5 is sent as 3.
        topButton.setOnClickListener(view -> presenter.onTopButtonClick((int)dasherRatingBar.getRating(), (int)merchantRatingBar.getRating()));
        submitButton.setOnClickListener(view -> presenter.onSubmitButtonClick((int)dasherRatingBar.getRating(), (int)merchantRatingBar.getRating()));
        dasherRatingBar.setOnRatingBarChangeListener(this);
        merchantRatingBar.setOnRatingBarChangeListener(this);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause, so presenter work is active only while the screen is
        // visible.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void showDasherRatings(int rating) {
        dasherRatingBar.setRating(rating);
    }

    @Override
    public void showMerchantRatings(int rating) {
        merchantRatingBar.setRating(rating);
    }

    @Override
    public void hideSubmitButton() {
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void showSubmitButton() {
        submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTopButtonToSubmitMode() {
        topButton.setText(R.string.submit);
    }

    @Override
    public void setTopButtonToSkipMode() {
        topButton.setText(R.string.skip);
    }

    @Override
    public void showSubtitle(String storeName, Date deliveryDate) {
        // Dates within a week read as a relative day plus the time; older deliveries fall back to
        // an abbreviated absolute date. The store name and date are joined with a middle dot.
        CharSequence relativeDate = DateUtils.getRelativeDateTimeString(getActivity(), deliveryDate.getTime(), DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
        subtitleText.setText(storeName + " \u00B7 " + relativeDate);
    }

    @Override
    public void dismissView() {
        getActivity().finish();
    }

    @Override
    public void showRatingCategories(List<RatingCategory> ratingCategories) {
        ratingCategoryLayout.setVisibility(View.VISIBLE);
        // Clearing first stops repeated calls from stacking duplicate buttons. Each button toggles
        // its own category id in the presenter, and the same name is used for its on and off text.
        ratingCategoryLayout.removeAllViews();
        for (final RatingCategory category : ratingCategories) {
            RatingCategoryButton button = new RatingCategoryButton(getActivity());
            button.setOnClickListener(v -> presenter.toggleRatingCategorySelectedState(category.getId()));
            button.setText(category.getName());
            button.setTextOn(category.getName());
            button.setTextOff(category.getName());
            ratingCategoryLayout.addView(button);
        }
    }

    @Override
    public void hideRatingCategories() {
        ratingCategoryLayout.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingIndicator(boolean withGrayBackground) {
        showProgress(withGrayBackground);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Both bars share this listener, so the changed bar and value are ignored and both bars
        // are read. Ratings set by the presenter arrive with fromUser false, which the presenter
        // ignores.
        presenter.ratingUpdated((int)dasherRatingBar.getRating(), (int)merchantRatingBar.getRating(), fromUser);
    }
}
