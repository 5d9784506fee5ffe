/*
 * Shows a card with a logo, a status line and a title, and fills those children from a DataSource.
 * Each constructor runs init, which inflates the card's layout, binds the fields, then applies the
 * shared elevation and corner radius. setDataSource can be repeated, and each call overwrites the
 * logo, status and title, so a reused card never keeps values from its previous entry.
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

public class ExploreT1StoreWithLogoCardView extends CardView {
    @BindView(R.id.logo_image)
    SimpleDraweeView logo;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.title_text)
    TextView titleText;

    public ExploreT1StoreWithLogoCardView(Context context) {
        super(context);
        init(context);
    }

    public ExploreT1StoreWithLogoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExploreT1StoreWithLogoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this card first, so the bind call that follows can search the
        // card itself and find the logo, status and title children.
        inflater.inflate(R.layout.card_explore_type1_with_logo, this, true);
        ButterKnife.bind(this, this);
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.default_card_elevation));
        // Both values come from dimension resources converted to whole pixels for the current
        // density.
        setRadius(getResources().getDimensionPixelSize(R.dimen.default_card_radius));
    }

    public void setDataSource(DataSource dataSource) {
        // A null or empty logo URL clears the logo the view showed before.
        if (!TextUtils.isEmpty(dataSource.getLogoImageUrl())) {
            logo.setImageURI(dataSource.getLogoImageUrl());
        } else {
            logo.setImageURI((String) null);
        }
        // The card's Context is handed to the source so it can build the status string.
        statusText.setText(dataSource.getStatusText(getContext()));
        titleText.setText(dataSource.getTitle());
    }

    /**
     * Supplies the values the card shows. getLogoImageUrl is read up to twice per setDataSource
     * call, so it should give the same answer each time.
     */
    public interface DataSource {
        String getLogoImageUrl();
        String getStatusText(Context context);
        String getTitle();
    }
}
