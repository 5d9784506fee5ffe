/*
 * Stores the tapped cuisine's id, title, template name and position at construction, then sends
 * all four to BILog's click log when track runs.
 */
package com.dd.doordash.explore;

import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

/**
 * Logs a tap on a cuisine card in a cuisine carousel.
 */
public class ExploreCuisineItemClickTracker implements ITracker {

    private final int cuisineId;
    private final String title;
    private final String templateName;
    /**
     * Position is passed through as given; no range is checked here.
     */
    private final int position;

    public ExploreCuisineItemClickTracker(int cuisineId, String title, String templateName, int position) {
        this.cuisineId = cuisineId;
        this.title = title;
        this.templateName = templateName;
        this.position = position;
    }

    @Override
    public void track() {
        BILog.logCuisineItemClick(cuisineId, title, templateName, position);
    }

}
