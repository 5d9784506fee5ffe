package com.dd.doordash.utils;

/**
 * Tells whether the app runs under an instrumented UI test, i.e. whether Espresso is loaded.
 */
public class TestUtils {

    private static Boolean runningUITest;

    public static synchronized boolean isRunningUITest() {
        if (runningUITest == null) {
            boolean found;
            try {
                Class.forName("android.support.test.espresso.Espresso");
                found = true;
            } catch (ClassNotFoundException e) {
                found = false;
            }
            runningUITest = found;
        }
        return runningUITest;
    }
}
