// Stand-in for Segment's Adjust integration (analytics-integration-adjust), which no registry here
// serves. Only what the app uses: the factory handed to Analytics.Builder.use.
package com.segment.analytics.android.integrations.adjust;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

/**
 * The Adjust integration. Its factory makes no integration (create answers null), so Segment
 * sends nothing on to Adjust.
 */
public class AdjustIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "Adjust";
        }
    };

    private AdjustIntegration() {
    }
}
