/*
 * Builds the query parameter sets sent with store and menu requests. Each method returns a new
 * collection, so callers may add to it freely.
 */
package com.dd.doordash.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreApiParamsProvider {
  public static Map<String, Object> getRestaurantItemApiParams() {
    Map<String, Object> params = new HashMap<>();
    params.put("show_nested", "true");
    params.put("extra", "menu_version");
    return params;
  }

  /**
   * "extra" is put seven times. A MultiMap is used because in a HashMap each later put would
   * replace the previous value.
   */
  public static MultiMap<String, Object> getStoreItemApiParams() {
    MultiMap<String, Object> params = new MultiMap<>();
    params.put("show_nested", "true");
    params.put("extra", "menu_version");
    params.put("extra", "extras.options");
    params.put("extra", "category");
    params.put("extra", "image_url");
    params.put("extra", "is_alcohol");
    params.put("extra", "tags");
    params.put("extra", "price_monetary_fields");

    return params;
  }

  /**
   * This is a narrower set of the same kind, asking only for nested data, option extras and
   * monetary price fields.
   */
  public static MultiMap<String, Object> getStoreItemExtraOptionsApiParams() {
    MultiMap<String, Object> params = new MultiMap<>();
    params.put("show_nested", "true");
    params.put("extra", "extras.options");
    params.put("extra", "price_monetary_fields");
    return params;
  }

  /**
   * Only the values are returned here; the caller decides which key they are sent under.
   */
  public static List<String> getFetchSuggestedItemsParams() {
    List<String> extraParams = new ArrayList<>();
    extraParams.add("min_age_requirement");
    extraParams.add("image_url");
    return extraParams;
  }

  public static final String EXTRA = "extra";
}
