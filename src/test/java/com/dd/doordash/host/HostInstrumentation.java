package com.dd.doordash.host;

import android.Manifest;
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
 * The host's part at install time: a device signs every installed app, gives it a native
 * library folder and grants the normal permissions its manifest asks for before the app starts.
 * Robolectric does none of these, so this does them just before the app's onCreate (the sign-in
 * SDK reads the signature, Fresco's SoLoader the folder, the analytics setup the permission).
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
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        reflector(InstrumentationReflector.class, realInstrumentation).callApplicationOnCreate(app);
    }

    @ForType(Instrumentation.class)
    interface InstrumentationReflector {
        @Direct
        void callApplicationOnCreate(Application app);
    }
}
