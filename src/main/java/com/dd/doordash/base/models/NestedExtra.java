/*
 * Describes a group of choices attached to a menu item, as parsed by Gson, including the selection
 * mode and limits on how many options and quantities may be picked. getNestedExtraDomainModel
 * hands the UI a read-only view that delegates to this object. NestedItem does the same for
 * options, and the two views reach each other only through getOptions and getExtras, so a nested
 * tree is wrapped only as far as callers walk it.
 */
package com.dd.doordash.base.models;

import com.dd.doordash.menu2.ui.NestedExtraDomainModel;
import com.dd.doordash.menu2.ui.NestedItemDomainModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NestedExtra {
  /**
   * These are the selection-mode values this class names, compared against getSelectionMode.
   */
  public static final String AGGREGATE_QUANTITY = "aggregate_quantity";
  public static final String SINGLE_SELECT = "single_select";
  public static final String MULTI_SELECT = "multi_select";

  @SerializedName("selection_mode") private String selectionMode;
  @SerializedName("options") private List<NestedItem> options;
  @SerializedName("name") private String name;
  @SerializedName("min_num_options") private int minNumOptions;
  @SerializedName("max_num_options") private int maxNumOptions;
  /**
   * These quantity limits are boxed Integers, so a limit the server omitted stays null instead of
   * reading as 0.
   */
  @SerializedName("min_aggregate_options_quantity") private Integer minAggregateOptionsQuantity;
  @SerializedName("max_aggregate_options_quantity") private Integer maxAggregateOptionsQuantity;
  @SerializedName("min_option_choice_quantity") private Integer minOptionChoiceQuantity;
  @SerializedName("max_option_choice_quantity") private Integer maxOptionChoiceQuantity;
  @SerializedName("description") private String description;
  @SerializedName("id") private int id;
  @SerializedName("sort_id") private int sortId;
  @SerializedName("num_free_options") private int numFreeOptions;
  private NestedExtraDomainModel nestedExtraDomainModel;

  public String getSelectionMode() {
    return selectionMode;
  }

  public int getMaxNumOptions() {
    // A stored maximum below 1 means the options list size is used instead. For example, 0 with
    // four options gives 4. In that case options must be non-null.
    return maxNumOptions < 1 ? options.size() : maxNumOptions;
  }

  public int getMinNumOptions() {
    return minNumOptions;
  }

  public Integer getMinAggregateOptionsQuantity() {
    return minAggregateOptionsQuantity;
  }

  public Integer getMaxOptionChoiceQuantity() {
    return maxOptionChoiceQuantity;
  }

  public int getSortId() {
    return sortId;
  }

  public Integer getMinOptionChoiceQuantity() {
    return minOptionChoiceQuantity;
  }

  public Integer getMaxAggregateOptionsQuantity() {
    return maxAggregateOptionsQuantity;
  }

  public String getName() {
    return name;
  }

  public List<NestedItem> getOptions() {
    return options;
  }

  /**
   * Created on first call and cached, so later calls return the same view object.
   */
  public NestedExtraDomainModel getNestedExtraDomainModel() {
    if (nestedExtraDomainModel == null) {
      nestedExtraDomainModel = new NestedExtraDomainModelImp(this);
    }
    return nestedExtraDomainModel;
  }

  /**
   * Holds a reference to its extra and reads through it on every call, so the view always reflects
   * the extra's current field values.
   */
  private static final class NestedExtraDomainModelImp implements NestedExtraDomainModel {
    private final NestedExtra extra;

    NestedExtraDomainModelImp(NestedExtra extra) {
      this.extra = extra;
    }

    @Override public int getSortId() {
      return extra.getSortId();
    }

    @Override public int getMaxNumOptions() {
      return extra.getMaxNumOptions();
    }

    @Override public int getMinNumOptions() {
      return extra.getMinNumOptions();
    }

    @Override public String getSelectionMode() {
      return extra.getSelectionMode();
    }

    @Override public String getName() {
      return extra.getName();
    }

    @Override public Integer getMinOptionChoiceQuantity() {
      return extra.getMinOptionChoiceQuantity();
    }

    @Override public Integer getMaxOptionChoiceQuantity() {
      return extra.getMaxOptionChoiceQuantity();
    }

    /**
     * Builds a new list on each call from each option's cached domain model. The options list must
     * be non-null.
     */
    @Override public List<NestedItemDomainModel> getOptions() {
      List<NestedItemDomainModel> list = new ArrayList<>(extra.getOptions().size());
      for (NestedItem item : extra.getOptions()) {
        list.add(item.getNestedItemDomainModel());
      }
      return list;
    }

    @Override public Integer getMaxAggregateOptionsQuantity() {
      return extra.getMaxAggregateOptionsQuantity();
    }

    @Override public Integer getMinAggregateOptionsQuantity() {
      return extra.getMinAggregateOptionsQuantity();
    }

  }
}
