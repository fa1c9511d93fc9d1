// Stand-in for Fabric (io.fabric.sdk.android.Fabric.with), which SafeIt calls as
// CrashReporter.init(context, new Crashlytics()). It keeps the context and kits it is given.
package unnamed;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CrashReporter {

    private static Context context;
    private static List<Crashlytics> kits = new ArrayList<>();

    public static void init(Context appContext, Crashlytics... crashKits) {
        context = appContext.getApplicationContext();
        kits = Arrays.asList(crashKits);
    }
}
