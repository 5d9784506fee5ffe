/*
 * Looks up the six views of an AlcoholPrimaryCategoryPairItemHolder by id when constructed and
 * releases them on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails when the
 * view is absent or has another type and names the field in its message.
 */
package com.dd.doordash.menu.alcohol;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class AlcoholPrimaryCategoryPairItem$AlcoholPrimaryCategoryPairItemHolder_ViewBinding implements Unbinder {
  private AlcoholPrimaryCategoryPairItem.AlcoholPrimaryCategoryPairItemHolder target;

  public AlcoholPrimaryCategoryPairItem$AlcoholPrimaryCategoryPairItemHolder_ViewBinding(AlcoholPrimaryCategoryPairItem.AlcoholPrimaryCategoryPairItemHolder target,
      View source) {
    this.target = target;

    target.firstCategoryContainer = Utils.findRequiredViewAsType(source, R.id.first_category_container, "field 'firstCategoryContainer'", RelativeLayout.class);
    target.firstCategoryImage = Utils.findRequiredViewAsType(source, R.id.first_category_image, "field 'firstCategoryImage'", SimpleDraweeView.class);
    target.firstCategoryName = Utils.findRequiredViewAsType(source, R.id.first_category_name, "field 'firstCategoryName'", TextView.class);
    target.secondCategoryContainer = Utils.findRequiredViewAsType(source, R.id.second_category_container, "field 'secondCategoryContainer'", RelativeLayout.class);
    target.secondCategoryImage = Utils.findRequiredViewAsType(source, R.id.second_category_image, "field 'secondCategoryImage'", SimpleDraweeView.class);
    target.secondCategoryName = Utils.findRequiredViewAsType(source, R.id.second_category_name, "field 'secondCategoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    AlcoholPrimaryCategoryPairItem.AlcoholPrimaryCategoryPairItemHolder target = this.target;
    // unbind can succeed only once; a second call throws, because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the holder drop its view references after unbinding.
    target.firstCategoryContainer = null;
    target.firstCategoryImage = null;
    target.firstCategoryName = null;
    target.secondCategoryContainer = null;
    target.secondCategoryImage = null;
    target.secondCategoryName = null;
  }
}
