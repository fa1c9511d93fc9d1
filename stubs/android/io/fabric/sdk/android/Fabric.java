// Stand-in for Fabric (io.fabric.sdk.android.Fabric), which SafeIt starts with
// Fabric.with(context, new Crashlytics()). It keeps the context and kits it is given.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Context context;
    private static List<Crashlytics> kits = new ArrayList<>();

    /**
     * Only keeps its arguments, whereas the real call also starts each kit.
     */
    public static void with(Context appContext, Crashlytics... crashKits) {
        context = appContext.getApplicationContext();
        kits = Arrays.asList(crashKits);
    }
}
