/*
 * Represents one selectable option, as parsed by Gson, which can carry its own nested extras,
 * tags, price and age requirement. getNestedItemDomainModel wraps the item in a read-only view for
 * the UI. That view reaches the item's extras through NestedExtra's own cached views.
 */
package com.dd.doordash.base.models;

import com.dd.doordash.menu2.ui.NestedExtraDomainModel;
import com.dd.doordash.menu2.ui.NestedItemDomainModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NestedItem {
  @SerializedName("id") private int id;
  @SerializedName("name") private String name;
  @SerializedName("description") private String description;
  @SerializedName("image_url") private String imageUrl;
  @SerializedName("category") private Category category;
  @SerializedName("price_monetary_fields") private MonetaryFields priceMonetaryFields;
  @SerializedName("extras") private List<NestedExtra> extras;
  /**
   * Starts as an empty list, so the field is not null when an instance is built through its
   * default constructor.
   */
  @SerializedName("tags") private List<ItemTag> tags = new ArrayList<>();
  @SerializedName("min_age_requirement") private int minAgeRequirement;

  @SerializedName("price") private int price;
  @SerializedName("num_extras") private int numExtras;
  /**
   * Caches the view created by getNestedItemDomainModel. The field is public, so anything assigned
   * to it directly is what later calls return.
   */
  public NestedItemDomainModel nestedItemDomainModel;

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public List<NestedExtra> getExtras() {
    return extras;
  }

  public MonetaryFields getPriceMonetaryFields() {
    return priceMonetaryFields;
  }

  public int getNumExtras() {
    return numExtras;
  }

  /**
   * Created lazily on first use, then reused.
   */
  public NestedItemDomainModel getNestedItemDomainModel() {
    if (nestedItemDomainModel == null) {
      nestedItemDomainModel = new NestedItemDomainModelImp(this);
    }
    return nestedItemDomainModel;
  }

  private static final class NestedItemDomainModelImp implements NestedItemDomainModel {
    private final NestedItem item;

    NestedItemDomainModelImp(NestedItem item) {
      this.item = item;
    }

    @Override public int getId() {
      return item.getId();
    }

    @Override public int getNumExtras() {
      return item.getNumExtras();
    }

    @Override public String getName() {
      return item.getName();
    }

    @Override public String getDescription() {
      return item.getDescription();
    }

    @Override public List<NestedExtraDomainModel> getExtras() {
      // Builds a new list on each call from each extra's cached domain model. The extras list must
      // be non-null.
      List<NestedExtraDomainModel> list = new ArrayList<>(item.getExtras().size());
      for (NestedExtra extra : item.getExtras()) {
        list.add(extra.getNestedExtraDomainModel());
      }
      return list;
    }

    @Override public String getImageUrl() {
      return item.getImageUrl();
    }

    /**
     * Returns null when the item has no price fields. Otherwise it returns the display string,
     * which MonetaryFields turns into "" when that string is missing.
     */
    @Override public String getHumanReadablePrice() {
      if (item.getPriceMonetaryFields() != null) {
        return item.getPriceMonetaryFields().getDisplayString();
      }
      return null;
    }


  }

  /**
   * Holds the category name and title from the JSON.
   */
  public static class Category {
    @SerializedName("name") String name;
    @SerializedName("title") String title;
  }

}
