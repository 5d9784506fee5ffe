/*
 * Menu item extra group with its options, price and option-count limits, as public fields.
 */
package com.dd.doordash.base.models;

@Deprecated
public class Extra {
    public String category_title;
    public String description;
    public int max_num_options;
    public int min_num_options;
    public int num_free_options;
    public ExtraOption[] options;
    public int price;
    public int sort_id;
    public String title;
}
