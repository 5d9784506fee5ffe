package com.dd.doordash.explore;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;

/**
 * Holds the autocomplete rows shown while a search is typed. It starts empty and is filled through
 * updateDataSet and emptied through clear.
 */
public class ExploreAutoCompleteAdapter extends FlexibleAdapter<ExploreAutoCompleteItem> {

    public ExploreAutoCompleteAdapter() {
        super(new ArrayList<>());
    }
}
