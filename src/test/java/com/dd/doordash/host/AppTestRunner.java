package com.dd.doordash.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a fresh app process, as a device starts the app: every test gets its own
 * sandbox, so no static state of the app or its libraries (the sign-in SDK's, the analytics
 * client's, the started-activity count) carries over from the test before.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static int process;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage("process" + (++process))
                .build();
    }
}
