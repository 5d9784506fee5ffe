/*
 * A store list row. It shows name, tags, delivery fee, status, rating, an optional logo, a closed
 * overlay, a callout line and a horizontal carousel of item images. init inflates the layout,
 * binds the fields, sets up the carousel's list and only then adds the inflated tree.
 * setDataSource is then called per row to refresh every part from a DataSource. Each carousel
 * entry is wrapped in a CarouselAdapterItem whose holder loads the image and forwards taps, with
 * the image URL and position, to a listener passed into setDataSource.
 */
package com.dd.doordash.views.listitem;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.utils.GravitySnapHelperWithOffset;
import com.dd.doordash.views.CustomItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExploreListType2View extends ConstraintLayout {

    /**
     * The methods that take a Context receive the view's own context on each setDataSource call.
     */
    public interface DataSource {

        interface CarouselItemDataSource {
            String imageUrl();
        }

        boolean shouldShowClosedOverlay();

        boolean isSurge();

        String getLogoUrl();

        String getStoreName();

        List<CarouselItemDataSource> getCarouselItems(Context context);

        boolean shouldShowLogo(Context context);

        /**
         * setupCallouts reads this pair: first is the text and second an optional drawable
         * resource id. A null pair hides the callout.
         */
        Pair<String, Integer> getCalloutTextToDrawableRes(Context context);

        String getTagsText(Context context);

        String getDeliveryFeeText(Context context);

        String getStatusText(Context context);

        String getStarRatingsText(Context context);
    }

    /**
     * This hides the callout only until the next setDataSource, because setupCallouts sets its
     * visibility again.
     */
    public void hideCallouts() {
        calloutText.setVisibility(GONE);
    }

    @BindView(R.id.logo_image)
    SimpleDraweeView logoImage;
    @BindView(R.id.store_name_text)
    TextView storeNameText;
    @BindView(R.id.tags_text)
    TextView tagsText;
    @BindView(R.id.delivery_fee_text)
    TextView deliveryFeeText;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.star_ratings_text)
    TextView starRatingsText;
    @BindView(R.id.call_out_text)
    TextView calloutText;
    @BindView(R.id.items_recycler_view)
    RecyclerView itemsRecyclerView;
    @BindView(R.id.gray_overlay)
    View grayOverlay;

    /**
     * Created once during init. setupPopularItemsCarousel swaps its data set in place rather than
     * making a new adapter.
     */
    private FlexibleAdapter<CarouselAdapterItem> itemsRecyclerViewAdapter;

    public ExploreListType2View(Context context) {
        super(context);
        init(context);
    }

    public ExploreListType2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExploreListType2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // Inflated with attachToRoot false, so the bound views live inside this inflated tree. The
        // tree becomes this layout's single child only at the addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.list_explore_type_2, this, false);
        ButterKnife.bind(this, view);

        // Runs before addView. It only needs the bound RecyclerView, not the view being attached.
        initializePopularItemsRecyclerView();
        addView(view);
    }

    private void initializePopularItemsRecyclerView() {
        // Horizontal and not reversed, so the first carousel item sits at the start edge.
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A null initial list starts the adapter empty until the first updateDataSet.
        itemsRecyclerViewAdapter = new FlexibleAdapter<>(null);
        itemsRecyclerView.setAdapter(itemsRecyclerViewAdapter);

        Resources resources = getContext().getResources();
        int startEndMargin = resources.getDimensionPixelSize(R.dimen.popular_items_start_end_offset);
        int dividerMargin = resources.getDimensionPixelSize(R.dimen.popular_items_divider_offset);

        // The decoration is given two pixel offsets read from dimensions: one for the start and
        // end and one between items.
        itemsRecyclerView.addItemDecoration(new CustomItemDecoration(startEndMargin, dividerMargin));

        int snapOffset = resources.getDimensionPixelSize(R.dimen.popular_items_snap_offset);
        // Snaps scrolled items toward the start edge, with the snap offset dimension passed in.
        GravitySnapHelperWithOffset snapHelperStartWithMargin = new GravitySnapHelperWithOffset(Gravity.START, snapOffset);
        snapHelperStartWithMargin.attachToRecyclerView(itemsRecyclerView);
    }

    /**
     * Each call resets every field so a reused row drops its earlier state; a null logo URL clears
     * the logo.
     */
    public void setDataSource(DataSource dataSource, CarouselItemClickListener carouselItemClickListener) {
        storeNameText.setText(dataSource.getStoreName());
        tagsText.setText(dataSource.getTagsText(getContext()));
        deliveryFeeText.setText(dataSource.getDeliveryFeeText(getContext()));
        statusText.setText(dataSource.getStatusText(getContext()));
        // Goes through convertStartRatingsIfNeeded so a missing rating shows a stub string instead
        // of blank text.
        starRatingsText.setText(convertStartRatingsIfNeeded(dataSource));

        if (dataSource.getLogoUrl() != null) {
            logoImage.setImageURI(dataSource.getLogoUrl());
        } else {
            logoImage.setImageURI((String) null);
        }

        // The overlay is set both ways on every call, so a reused row that was closed before does
        // not keep the gray layer.
        if (dataSource.shouldShowClosedOverlay()) {
            grayOverlay.setVisibility(VISIBLE);
        } else {
            grayOverlay.setVisibility(GONE);
        }

        // Both branches set the fee's drawable and text appearance explicitly, so a row switching
        // from surge back to normal loses the orange style.
        if (dataSource.isSurge()) {
            showSurgeDeliveryFeeStyle();
        } else {
            hideSurgeDeliveryFeeStyle();
        }

        // Visibility is decided apart from the URL: the URI is set above even when the logo ends
        // up hidden.
        if(dataSource.shouldShowLogo(getContext())) {
            logoImage.setVisibility(VISIBLE);
        } else {
            logoImage.setVisibility(GONE);
        }

        // getCarouselItems must not return null, because setupPopularItemsCarousel calls isEmpty
        // on it without a check.
        setupPopularItemsCarousel(dataSource.getCarouselItems(getContext()), carouselItemClickListener);
        setupCallouts(dataSource.getCalloutTextToDrawableRes(getContext()));
    }

    private String convertStartRatingsIfNeeded(DataSource dataSource) {
        String starRatingsText = dataSource.getStarRatingsText(getContext());
        // StringUtils.isEmpty is true for both null and "". For example "" becomes the
        // absent_rating_stub string, while "4.7" passes through unchanged.
        return StringUtils.isEmpty(starRatingsText)
                ? getResources().getString(R.string.absent_rating_stub)
                : starRatingsText;
    }

    private void showSurgeDeliveryFeeStyle() {
        // Places the arrow in the end (right) slot, sized to the drawable's intrinsic bounds.
        deliveryFeeText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getContext(), R.drawable.sos_arrow),
                null
        );

        // API 23 and later use the single-argument setTextAppearance. Older versions need the form
        // that also takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deliveryFeeText.setTextAppearance(R.style.AppBaseTheme_RobotoRegular_XSmallSize_Orange);
        } else {
            deliveryFeeText.setTextAppearance(getContext(), R.style.AppBaseTheme_RobotoRegular_XSmallSize_Orange);
        }
    }

    private void hideSurgeDeliveryFeeStyle() {
        // Passing four nulls removes any arrow left over from surge styling.
        deliveryFeeText.setCompoundDrawables(null, null, null, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deliveryFeeText.setTextAppearance(R.style.AppBaseTheme_RobotoRegular_XSmallSize_Gray);
        } else {
            deliveryFeeText.setTextAppearance(getContext(), R.style.AppBaseTheme_RobotoRegular_XSmallSize_Gray);
        }
    }

    private void setupPopularItemsCarousel(List<DataSource.CarouselItemDataSource> carouselItems, CarouselItemClickListener carouselItemClickListener) {
        // An empty list only hides the RecyclerView. The adapter keeps its previous items, which
        // stay out of sight until a non-empty list replaces them.
        if (!carouselItems.isEmpty()) {
            itemsRecyclerView.setVisibility(VISIBLE);

            List<CarouselAdapterItem> adapterItems = new ArrayList<>();
            for (DataSource.CarouselItemDataSource carouselItem : carouselItems) {
                CarouselAdapterItem carouselAdapterItem = new CarouselAdapterItem(carouselItem);
                // Every item gets the same listener, so one callback receives taps from the whole
                // carousel.
                carouselAdapterItem.setClickListener(carouselItemClickListener);
                adapterItems.add(carouselAdapterItem);
            }

            // updateDataSet replaces the adapter's whole list with the new wrappers.
            itemsRecyclerViewAdapter.updateDataSet(adapterItems);
        } else {
            itemsRecyclerView.setVisibility(GONE);
        }
    }

    private void setupCallouts(Pair<String, Integer> calloutTextDrawableRes) {
        if (calloutTextDrawableRes != null) {
            calloutText.setVisibility(VISIBLE);
            calloutText.setText(calloutTextDrawableRes.first);
            // The drawable goes in the start (left) slot. A null id clears any icon a previous
            // row's callout set.
            if (calloutTextDrawableRes.second != null) {
                calloutText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(getContext(), calloutTextDrawableRes.second),
                        null,
                        null,
                        null
                );
            } else {
                calloutText.setCompoundDrawables(null, null, null, null);
            }
        } else {
            calloutText.setVisibility(GONE);
        }
    }

    // region Inner Classes

    public interface CarouselItemClickListener {
        /**
         * Receives the tapped item's image URL and the adapter position it had when it was bound.
         */
        void onCarouselItemClick(String imageUrl, int itemPosition);
    }

    /**
     * Wraps one CarouselItemDataSource for FlexibleAdapter. It creates and binds the holder and
     * carries the click listener set by setupPopularItemsCarousel.
     */
    static class CarouselAdapterItem extends AbstractFlexibleItem<CarouselAdapterItem.ViewHolder> {
        private final DataSource.CarouselItemDataSource itemDataSource;
        /**
         * May stay null. Taps are then ignored by the check in bindViewHolder.
         */
        private CarouselItemClickListener clickListener;

        // region Constructor and Public Methods

        CarouselAdapterItem(DataSource.CarouselItemDataSource itemDataSource) {
            super();
            this.itemDataSource = itemDataSource;
        }

        // region AbstractFlexibleItem

        @Override
        public CarouselAdapterItem.ViewHolder createViewHolder(
                FlexibleAdapter adapter,
                LayoutInflater inflater,
                ViewGroup parent
        ) {
            // Inflates the layout named by getLayoutRes without attaching it. The parent is used
            // only for layout parameters.
            return new CarouselAdapterItem.ViewHolder(
                    inflater.inflate(getLayoutRes(), parent, false),
                    adapter
            );
        }

        @Override
        public void bindViewHolder(
                FlexibleAdapter adapter,
                CarouselAdapterItem.ViewHolder holder,
                int position,
                List payloads
        ) {
            // Each bind installs a fresh click listener on the holder's item view. A recycled
            // holder therefore reports this item's URL, and the position captured at this bind,
            // instead of an earlier item's.
            holder.update(itemDataSource);
            holder.itemView.setOnClickListener(
                    (view) -> {
                        if (clickListener != null) {
                            clickListener.onCarouselItemClick(itemDataSource.imageUrl(), position);
                        }
                    }
            );
        }

        public void setClickListener(CarouselItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.explore_type_2_carousel_item;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity equality, so two wrappers around the same data never compare equal. The
            // hashCode inherited from Object stays consistent with this.
            return this == obj;
        }

        // endregion

        // endregion

        // region View Holder

        static class ViewHolder extends FlexibleViewHolder {

            /**
             * Filled by the ButterKnife.bind call in the constructor, which looks up item_image in
             * the inflated item view.
             */
            @BindView(R.id.item_image)
            SimpleDraweeView itemImage;


            public ViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                ButterKnife.bind(this, view);
            }

            /**
             * A null URL clears the image a recycled holder showed before.
             */
            public void update(final DataSource.CarouselItemDataSource itemDataSource) {
                // imageUrl() is called again inside the branch, so a data source whose value
                // changes between calls could load a different URL from the one checked.
                if (itemDataSource.imageUrl() != null) {
                    itemImage.setImageURI(itemDataSource.imageUrl());
                } else {
                    itemImage.setImageURI((String) null);
                }
            }
        }

        // endregion
    }

    // endregion
}
