/*
 * Shows an extra's title and description as a header row. The description is styled as a
 * gray-backed bold caps tag when it matches the required string, and hidden when it is empty. The
 * holder records the description view's original background, colours, size, typeface and
 * transformation when it is created, and each update restores them before applying the special
 * style. This way a recycled holder never carries the tag style into an unrelated row. Items
 * compare and hash by title.
 */
package com.dd.doordash.item.helpers;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AddItemExtraTitleItem extends AbstractFlexibleItem<AddItemExtraTitleItem.AddItemExtraTitleItemHolder> {

    /**
     * Must be non-null, because equals and hashCode dereference it.
     */
    public String extraTitle;
    public String extraDescription;

    public AddItemExtraTitleItem(String extraTitle, String extraDescription) {
        super();
        this.extraTitle = extraTitle;
        this.extraDescription = extraDescription;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AddItemExtraTitleItem
                && ((AddItemExtraTitleItem) obj).extraTitle.equals(this.extraTitle);
    }

    @Override
    public int hashCode() {
        return extraTitle.hashCode();
    }

    @Override
    public AddItemExtraTitleItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new AddItemExtraTitleItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemExtraTitleItemHolder holder, int position, List payloads) {
        // bind data to views on holder

        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_add_item_extra_title;
    }

    public static class AddItemExtraTitleItemHolder extends FlexibleViewHolder {

        @BindView(R.id.header_title)
        TextView extraTitleTextView;

        @BindView(R.id.header_description)
        TextView extraDescriptionTextView;

        private Drawable defaultDescriptionBackground;
        private ColorStateList defaultDescriptionColors;
        private float defaultDescriptionSize;
        private Typeface defaultDescriptionTypeface;
        private TransformationMethod defaultDescriptionTransformation;

        public AddItemExtraTitleItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
            // Captured right after binding, while the view still carries its layout styling and
            // before any update has changed it.
            defaultDescriptionBackground = extraDescriptionTextView.getBackground();
            defaultDescriptionColors = extraDescriptionTextView.getTextColors();
            defaultDescriptionSize = extraDescriptionTextView.getTextSize();
            defaultDescriptionTypeface = extraDescriptionTextView.getTypeface();
            defaultDescriptionTransformation = extraDescriptionTextView.getTransformationMethod();
        }

        private void restoreDescriptionStyle() {
            extraDescriptionTextView.setBackgroundDrawable(defaultDescriptionBackground);
            extraDescriptionTextView.setTextColor(defaultDescriptionColors);
            // getTextSize returns pixels, so the size is restored in pixel units to avoid scaling
            // it a second time.
            extraDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDescriptionSize);
            extraDescriptionTextView.setTypeface(defaultDescriptionTypeface);
            extraDescriptionTextView.setTransformationMethod(defaultDescriptionTransformation);
        }

        public void update(AddItemExtraTitleItem addItemExtraTitleItem) {
            // Visibility is reset first because an earlier empty description may have hidden this
            // recycled view.
            extraDescriptionTextView.setVisibility(View.VISIBLE);
            restoreDescriptionStyle();
            // equalsIgnoreCase returns false for a null description, and so does the empty-string
            // check below, so a null description leaves the view visible with no text.
            if (itemView.getContext().getString(R.string.required).equalsIgnoreCase(addItemExtraTitleItem.extraDescription)) {
                setDescriptionStyle(R.style.AppBaseTheme_RobotoBold_XSmallSize_Caps);
                extraDescriptionTextView.setBackgroundResource(R.color.gray);
            } else if ("".equals(addItemExtraTitleItem.extraDescription)) {
                extraDescriptionTextView.setVisibility(View.GONE);
            }

            extraTitleTextView.setText(addItemExtraTitleItem.extraTitle);
            extraDescriptionTextView.setText(addItemExtraTitleItem.extraDescription);
        }

        /**
         * Same API 23 split as in AddItemExtraItem: the int-only setTextAppearance is used from M
         * onwards, and the Context overload before that.
         */
        private void setDescriptionStyle(int resId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                extraDescriptionTextView.setTextAppearance(resId);
            } else {
                extraDescriptionTextView.setTextAppearance(itemView.getContext(), resId);
            }
        }
    }

}
