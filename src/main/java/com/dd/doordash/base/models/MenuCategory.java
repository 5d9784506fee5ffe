/*
 * Holds one menu category as parsed by Gson, with its items, and copies it across Android
 * components as a Parcelable.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuCategory extends DDBaseModel implements Parcelable {
  public String title;
  public String subtitle;
  public int sort_id;
  public int id;
  @SerializedName("is_active") public boolean isActive;
  @SerializedName("name") public String name;
  @SerializedName("items") public List<RestaurantItem> items;
  @SerializedName("num_items") public int numItems;

  public static final Creator<MenuCategory> CREATOR = new Creator<MenuCategory>() {
    @Override public MenuCategory createFromParcel(Parcel in) {
      return new MenuCategory(in);
    }

    @Override public MenuCategory[] newArray(int size) {
      return new MenuCategory[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes the fields in a fixed order that the Parcel constructor below reads back in exactly the
   * same order. Adding, removing or reordering a field on one side without the other makes every
   * later read pick up the wrong bytes.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(subtitle);
    dest.writeInt(sort_id);
    dest.writeInt(id);
    // Parcel has no boolean writer here, so the flag travels as one byte: 1 for true and 0 for
    // false.
    dest.writeByte(isActive ? (byte) 1 : (byte) 0);
    dest.writeString(name);
    dest.writeTypedList(items);
    dest.writeInt(numItems);
  }

  public MenuCategory() {

  }

  protected MenuCategory(Parcel in) {
    title = in.readString();
    subtitle = in.readString();
    sort_id = in.readInt();
    id = in.readInt();
    isActive = in.readByte() != 0;
    name = in.readString();
    // Rebuilds the item list through RestaurantItem.CREATOR, which pairs with writeTypedList
    // above.
    items = in.createTypedArrayList(RestaurantItem.CREATOR);
    numItems = in.readInt();
  }
}
