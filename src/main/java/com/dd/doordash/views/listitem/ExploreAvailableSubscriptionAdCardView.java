/*
 * A card view that inflates its own layout and shows a background image, a title and a description
 * taken from a DataSource. All three constructors run the same init, which binds the views and
 * applies the card elevation and corner radius from dimension resources.
 */
package com.dd.doordash.views.listitem;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExploreAvailableSubscriptionAdCardView extends CardView {

    /**
     * Supplies the card's content; setDataSource reads each getter at most once or twice per call.
     */
    public interface DataSource {
        String getTitle();

        String getDescription();

        String getBackgroundImageUrl();
    }

    @BindView(R.id.background_image)
    SimpleDraweeView backgroundImage;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.description_text)
    TextView descriptionText;

    public ExploreAvailableSubscriptionAdCardView(Context context) {
        super(context);
        init(context);
    }

    public ExploreAvailableSubscriptionAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExploreAvailableSubscriptionAdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with attachToRoot true, so the layout's views sit directly inside the card and
        // ButterKnife can bind against this.
        LayoutInflater.from(context).inflate(R.layout.card_explore_available_subscription_ad, this, true);
        ButterKnife.bind(this, this);

        // getDimensionPixelSize turns the dimension resources into whole pixels for the card's
        // elevation and radius.
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.default_card_elevation));
        setRadius(getResources().getDimensionPixelSize(R.dimen.default_card_radius));
    }

    public void setDataSource(DataSource dataSource) {
        // A null or empty URL skips the image call entirely, so whatever image was set earlier
        // stays in place.
        if (!TextUtils.isEmpty(dataSource.getBackgroundImageUrl())) {
            // The data source gives a path that is appended to a fixed media host prefix, not a
            // full URL.
            backgroundImage.setImageURI("https://cdn.media-host.example/media/" + dataSource.getBackgroundImageUrl());
        }
        descriptionText.setText(dataSource.getDescription());
        titleText.setText(dataSource.getTitle());
    }
}
