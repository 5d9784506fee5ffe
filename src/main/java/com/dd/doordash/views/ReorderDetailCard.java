/*
 * Shows one past order as a card for reordering: store name, info and date, a logo, one line per
 * ordered item, and an action button whose background and label follow isAsap. Callers fill it
 * through setDataSource with a ReorderDetailCardDataSource and receive taps through two optional
 * listener interfaces. The logo loads through Fresco, and the frame behind it is tinted with a
 * color computed from the loaded bitmap's edges.
 */
package com.dd.doordash.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.utils.BitmapUtils;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pridatro.food.pax.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ReorderDetailCard extends RelativeLayout {
	
	public static final int MAX_ITEM_COUNT_SHOW_ON_CARD = 4;
	
	@BindView(R.id.last_order_text)
	TextView lastOrderedText;
	
	@BindView(R.id.ordered_date_text)
	TextView orderedDateText;
	
	@BindView(R.id.store_logo)
	SimpleDraweeView logo;
	
	@BindView(R.id.store_logo_frame)
	ViewGroup logoFrame;
	
	@BindView(R.id.store_name_text)
	TextView storeNameText;
	
	@BindView(R.id.store_info_text)
	TextView storeInfoText;
	
	@BindView(R.id.items_container)
	LinearLayout itemsContainer;
	
	@BindView(R.id.full_menu_button)
	TextView fullMenuButton;
	
	@BindView(R.id.action_button)
	View actionButton;
	
	@BindView(R.id.action_button_text)
	TextView actionButtonText;
	
	@BindView(R.id.action_button_right_text)
	TextView actionButtonRightText;
	
	/**
	 * Either listener may stay null, and clicks are then ignored.
	 */
	private OnFullMenuButtonClickListener fullMenuButtonClickListener;
	private OnActionButtonClickListener actionButtonClickListener;


	public ReorderDetailCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	public ReorderDetailCard(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public ReorderDetailCard(final Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Inflates with attachToRoot false so the root can be bound and then added explicitly. Passing
	 * this as parent gives the root RelativeLayout.LayoutParams, which is what makes the cast
	 * below valid.
	 */
	public void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.card_reorder_cart_detail, this, false);
		ButterKnife.bind(this, view);
		
		addView(view);

		// The handlers read the listener fields at click time, so listeners can be set or replaced
		// after init.
		fullMenuButton.setOnClickListener(view1 -> {
			if ( fullMenuButtonClickListener != null) {
				fullMenuButtonClickListener.onFullMenuButtonClick();
			}
		});

		actionButton.setOnClickListener(view1 -> {
			if (actionButtonClickListener != null) {
				actionButtonClickListener.onActionButtonClick();
			}
		});

    	// These are the params the child already holds, so adding the centering rule after addView
    	// still takes effect at the next layout pass.
    	RelativeLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
		params.addRule(CENTER_IN_PARENT, TRUE);
	}
	
	public void setFullMenuButtonClickListener(OnFullMenuButtonClickListener fullMenuButtonClickListener) {
		this.fullMenuButtonClickListener = fullMenuButtonClickListener;
	}
	
	public void setActionButtonClickListener(OnActionButtonClickListener actionButtonClickListener) {
		this.actionButtonClickListener = actionButtonClickListener;
	}

	/**
	 * Fills the card in a fixed order: store fields, then item lines, then the logo. Item lines
	 * are appended to itemsContainer, so another call adds to the lines already shown.
	 */
	public void setDataSource(ReorderDetailCardDataSource dataSource){
		showStoreLevelInfo(dataSource);
		showItemLevelInfo(dataSource.getItemTextList(getContext()));
		setupImageLogo(dataSource.getLogoUrl());
	}

	/**
	 * Builds one TextView per string. API 23 and above use the setTextAppearance form without a
	 * Context, and older versions use the form that takes one.
	 */
	private void showItemLevelInfo(List<String> itemText) {
		for (String text: itemText){
			TextView itemTextView = new TextView(getContext());

			if (Build.VERSION.SDK_INT >= 23) {
				itemTextView.setTextAppearance(R.style.AppBaseTheme_RobotoRegular_SmallSize_DarkGray);
			}
			else {
				itemTextView.setTextAppearance(getContext(), R.style.AppBaseTheme_RobotoRegular_SmallSize_DarkGray);
			}

			itemTextView.setText(text);
			// The same spacing is added above and below each line, so two adjacent items are
			// separated by twice that value.
			int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.reorder_item_text_spacing);
			itemTextView.setPaddingRelative(0, spacing, 0, spacing);
			itemsContainer.addView(itemTextView);
		}
	}

	private void showStoreLevelInfo(ReorderDetailCardDataSource dataSource){
		storeNameText.setText(dataSource.getStoreName());
		storeInfoText.setText(dataSource.getStoreInfoText(getContext()));
		orderedDateText.setText(dataSource.getDateText(getContext()));

		// ASAP stores get the dd_button background and the add-to-cart label; other stores get the
		// selector background and the closed label.
		if (dataSource.isAsap()) {
			actionButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dd_button));
			actionButtonText.setText(R.string.add_to_cart_button_text);
		} else {
			actionButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dd_button_back_selector));
			actionButtonText.setText(R.string.closed);
		}

		actionButtonRightText.setText(dataSource.getActionButtonAmountTextForCard());

	}

	/**
	 * A null or empty URL leaves the logo and its frame untouched. Otherwise the same request is
	 * used twice: once through the image pipeline to get a bitmap for the frame tint, and once
	 * through a Drawee controller that replaces the old controller to display the image.
	 */
	private void setupImageLogo(String logoUrl) {
        if (StringUtils.isNotEmpty(logoUrl)) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(logoUrl))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, getContext());

            // Tint the logo frame with the edge color of the loaded logo
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(final Bitmap bitmap) {
                    // The subscriber runs on the UI thread through
                    // UiThreadImmediateExecutorService, which is why logoFrame can be changed
                    // directly here.
                    if (bitmap != null) {
                        int backgroundColor = BitmapUtils.calculateBackgroundUsingEdgeColor(bitmap);
                        logoFrame.setBackgroundColor(backgroundColor);
                    }
                }

                // A failed fetch leaves the frame's background as it was.
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                }
            }, UiThreadImmediateExecutorService.getInstance());


            AbstractDraweeController tempLogoController = Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(logo.getController())
                    .build();
			logo.setController(tempLogoController);
		}
	}
	
	public interface OnFullMenuButtonClickListener {
		void onFullMenuButtonClick();
	}

	public interface OnActionButtonClickListener {
		void onActionButtonClick();
	}

	/**
	 * Supplies everything the card shows. getItemTextList returns ready-made lines, one per
	 * TextView, and getActionButtonAmountTextForCard fills the text on the right side of the
	 * action button.
	 */
	public interface ReorderDetailCardDataSource{

		List<String> getItemTextList(Context context);

		String getActionButtonAmountTextForCard();

		String getStoreName();

		String getStoreInfoText(Context context);

		String getDateText(Context context);

		String getLogoUrl();

		boolean isAsap();
	}
}
