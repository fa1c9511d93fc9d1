// Stand-in for Fabric (io.fabric.sdk.android.Fabric.with), which SafeIt calls as
// CrashReporter.init(context, new Crashlytics()). It keeps the context and kits it is given.
package unnamed;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashReporter {

    private static Context context;
    private static final List<Crashlytics> kits = new ArrayList<>();

    private CrashReporter() {
    }

    public static synchronized void init(Context appContext, Crashlytics... crashKits) {
        context = appContext.getApplicationContext();
        Collections.addAll(kits, crashKits);
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized List<Crashlytics> getKits() {
        return new ArrayList<>(kits);
    }
}
