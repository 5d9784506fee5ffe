package com.dd.doordash.host;

import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's part at install time: a device signs every installed app and gives it a native
 * library folder before the app starts. Robolectric does neither, so this sets both just before
 * the app's onCreate (the sign-in SDK reads the signature, Fresco's SoLoader the folder).
 */
@Implements(Instrumentation.class)
public class HostInstrumentation extends ShadowInstrumentation {
    static final Signature DEVICE_SIGNATURE = new Signature("3082012a3081d1a003020102");

    @RealObject
    private Instrumentation realInstrumentation;

    @Implementation
    protected void callApplicationOnCreate(Application app) {
        File nativeLibs = new File(app.getApplicationInfo().dataDir, "lib");
        nativeLibs.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = nativeLibs.getPath();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{DEVICE_SIGNATURE};
        reflector(InstrumentationReflector.class, realInstrumentation).callApplicationOnCreate(app);
    }

    @ForType(Instrumentation.class)
    interface InstrumentationReflector {
        @Direct
        void callApplicationOnCreate(Application app);
    }
}
