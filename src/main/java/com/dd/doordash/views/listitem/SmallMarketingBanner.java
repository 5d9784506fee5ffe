/*
 * Shows a marketing banner with a background image and an optional title and subtitle, filled from
 * a DataSource in setDataSource once the constructor has inflated and bound the layout. The image
 * comes from a URL, loaded by the SimpleDraweeView, when one is given, and otherwise from a
 * drawable resource. Each text row is hidden when its string is null or empty.
 */
package com.dd.doordash.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import org.apache.commons.lang3.StringUtils;

public class SmallMarketingBanner extends RelativeLayout {
    @BindView(R.id.background_image)
    SimpleDraweeView imageView;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.subtitle_text)
    TextView subTitleText;

    public interface DataSource {
        String getTitle(Context context);
        String getSubtitle(Context context);
        String getBackgroundImageUrl();
        int backgroundImageRes(Context context);
    }

    public SmallMarketingBanner(Context context) {
        super(context);
        init(context);
    }

    public SmallMarketingBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallMarketingBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_small_marketing_banner, this, true);
        ButterKnife.bind(this, rootView);
    }

    public void setDataSource(DataSource dataSource) {
        String imageUrl = dataSource.getBackgroundImageUrl();
        int imageRes = dataSource.backgroundImageRes(getContext());
        // A non-empty URL wins over the resource. When the URL is empty and the resource id is 0
        // or negative, neither setter runs, so the view keeps whatever image it already held, for
        // example one from an earlier setDataSource call.
        if (StringUtils.isNotEmpty(imageUrl)) {
            imageView.setImageURI(imageUrl);
        } else if (imageRes > 0) {
            imageView.setImageResource(imageRes);
        }

        String titleStr = dataSource.getTitle(getContext());
        String subtitleStr = dataSource.getSubtitle(getContext());
        // Visibility is set on both branches, so a row hidden by an earlier empty value shows
        // again when text arrives.
        if (StringUtils.isNotEmpty(titleStr)) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(titleStr);
        } else {
            titleText.setVisibility(GONE);
        }

        if (StringUtils.isNotEmpty(subtitleStr)) {
            subTitleText.setVisibility(VISIBLE);
            subTitleText.setText(subtitleStr);
        } else {
            subTitleText.setVisibility(GONE);
        }
    }
}
