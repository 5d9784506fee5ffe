/*
 * Shows a one-line callout banner. Each constructor inflates the banner's layout into the view and
 * binds the text and chevron views, and after that all content comes from a DataSource passed to
 * setDataSource. The source's text color is also used to tint the chevron, so the arrow always
 * matches the text.
 */
package com.dd.doordash.views.listitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.widget.ImageViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

public class SmallCalloutBanner extends FrameLayout {
    @BindView(R.id.primary_text)
    TextView primaryText;
    @BindView(R.id.chevron)
    ImageView chevron;

    /**
     * Supplies the banner's content. getTextColor returns a color value, since it is passed to
     * setTextColor and ColorStateList.valueOf, while getBackgroundResource returns a resource id.
     */
    public interface DataSource {
        String getMessage(Context context);
        int getBackgroundResource(Context context);
        int getTextColor(Context context);
        boolean isClickable();
    }

    public SmallCalloutBanner(Context context) {
        super(context);
        init(context);
    }

    public SmallCalloutBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallCalloutBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true places the layout inside this view before binding, so
     * primaryText and chevron are set only once init returns.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_small_callout_banner, this, true);
        ButterKnife.bind(this, rootView);
    }

    public void setDataSource(DataSource dataSource) {
        primaryText.setText(dataSource.getMessage(getContext()));
        primaryText.setTextColor(dataSource.getTextColor(getContext()));
        setBackgroundResource(dataSource.getBackgroundResource(getContext()));

        // The chevron is shown only for clickable banners; when it is hidden, its earlier tint is
        // left as it was.
        if (dataSource.isClickable()) {
            chevron.setVisibility(VISIBLE);
            ImageViewCompat.setImageTintList(chevron, ColorStateList.valueOf(dataSource.getTextColor(getContext())));
        } else {
            chevron.setVisibility(GONE);
        }

        setClickable(dataSource.isClickable());
    }
}
