/*
 * Shows a card with one image, a status line and a title, and fills those children from a
 * DataSource. Each constructor runs init, which inflates the card's layout into itself, binds the
 * three fields, then applies the shared elevation and corner radius. setDataSource can be called
 * any number of times, and each call overwrites all three views, which suits cards that are reused
 * for different entries.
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

public class ExploreT1StoreWithItemImgCardView extends CardView {
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.delivery_fee_text)
    TextView statusText;
    @BindView(R.id.title_text)
    TextView titleText;

    public ExploreT1StoreWithItemImgCardView(Context context) {
        super(context);
        init(context);
    }

    public ExploreT1StoreWithItemImgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExploreT1StoreWithItemImgCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this card itself, so binding runs against the
        // card and finds the children that were just added.
        ButterKnife.bind(this, inflater.inflate(R.layout.card_explore_type1_with_img, this, true));
        // getDimensionPixelSize converts each dimension resource to whole pixels for the current
        // screen density before it is applied.
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.default_card_elevation));
        setRadius(getResources().getDimensionPixelSize(R.dimen.default_card_radius));
    }

    public void setDataSource(DataSource dataSource) {
        // A null or empty URL clears whatever the view showed before.
        if (!TextUtils.isEmpty(dataSource.getImageUrl())) {
            image.setImageURI(dataSource.getImageUrl());
        } else {
            image.setImageURI((String) null);
        }
        // The card passes its own Context to the source, which builds the status string from it.
        statusText.setText(dataSource.getStatusText(getContext()));
        titleText.setText(dataSource.getTitle());
    }

    /**
     * Supplies the three values the card shows. getImageUrl is read up to twice per setDataSource
     * call, so it should return the same value each time.
     */
    public interface DataSource {
        String getImageUrl();
        String getStatusText(Context context);
        String getTitle();
    }
}
