// Stand-in for Crashlytics (com.crashlytics.android), which no registry here serves. Only what the
// app calls.
package com.crashlytics.android.core;

/** The crash reporting core of the Crashlytics kit; a disabled core reports nothing. */
public class CrashlyticsCore {

    private final boolean mDisabled;

    private CrashlyticsCore(boolean disabled) {
        mDisabled = disabled;
    }

    public boolean isDisabled() {
        return mDisabled;
    }

    public static class Builder {
        private boolean mDisabled;

        public Builder disabled(boolean disabled) {
            mDisabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(mDisabled);
        }
    }
}
