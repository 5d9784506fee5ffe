/*
 * Performs Up navigation from an activity to its declared parent. If the parent belongs in another
 * task or the activity is its task's root, it builds a new back stack; otherwise it returns within
 * the current task.
 */
package com.dd.doordash.menu.helpers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

public class DeepLinkHelper {
    public static boolean handleDeepLinkUp(Activity upSourceActivity) {
        Intent upIntent = NavUtils.getParentActivityIntent(upSourceActivity);
        if (NavUtils.shouldUpRecreateTask(upSourceActivity, upIntent) || upSourceActivity.isTaskRoot()) {
            TaskStackBuilder.create(upSourceActivity)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            NavUtils.navigateUpTo(upSourceActivity, upIntent);
        }
        return true;
    }
}
