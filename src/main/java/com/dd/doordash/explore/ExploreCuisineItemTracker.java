/*
 * Holds a shown cuisine card's id, title, template name and position from construction and reports
 * them to BILog's view log on each track call.
 */
package com.dd.doordash.explore;

import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

/**
 * Logs that a cuisine card was shown in a cuisine carousel.
 */
public class ExploreCuisineItemTracker implements ITracker {

    private final int cuisineId;
    private final String title;
    private final String templateName;
    private final int position;

    public ExploreCuisineItemTracker(int cuisineId, String title, String templateName, int position) {
        this.cuisineId = cuisineId;
        this.title = title;
        this.templateName = templateName;
        this.position = position;
    }

    @Override
    public void track() {
        // Same arguments and order as the click tracker; only the log call differs.
        BILog.logCuisineItemView(cuisineId, title, templateName, position);
    }

}
