/*
 * Holds tip suggestions parsed by Gson: a list of values, a type string and the index of the
 * default choice. getValues never returns null. Equality and hashing cover all three fields, so
 * two suggestion sets match only when values, type and default index all agree.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@ResourceModel
public class TipSuggestions extends DDBaseModel {

  /**
   * Constants to compare against the type field.
   */
  public static final String PERCENTAGE = "percentage";
  public static final String AMOUNT = "amount";

  @SerializedName("values") public List<Integer> values;
  @SerializedName("type") public String type;
  @SerializedName("default_index") public int defaultIndex;

  public List<Integer> getValues() {
    // A missing list gives a new empty list, so callers need no null check.
    return values != null ? values : new ArrayList<>();
  }

  public String getType() {
    return type;
  }

  public int getDefaultIndex() {
    return defaultIndex;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TipSuggestions that = (TipSuggestions) o;

    // A null type or null values match only another null, through the explicit null checks.
    return defaultIndex == that.defaultIndex &&
        (type != null ? type.equals(that.type) : that.type == null) &&
            (values != null ? values.equals(that.values) : that.values == null);

  }

  @Override
  public int hashCode() {
    // Combines the same three fields as equals, so equal objects hash alike.
    int result = type != null ? type.hashCode() : 0;
    result = 31 * result + (values != null ? values.hashCode() : 0);
    result = 31 * result + defaultIndex;
    return result;
  }
}
