/*
 * Supplies the application-wide objects from the one SafeIt instance it holds. Each method makes a
 * new object on every call; sharing comes only from the caching in AppComponentImpl.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadevan.myapplication.main.SafeIt;

/**
 * Provides the app-wide objects. AppComponentImpl calls each method once and keeps the result.
 */
public class AppModule {

    private final SafeIt app;

    public AppModule(SafeIt app) {
        this.app = app;
    }

    SafeIt provideApp() {
        return app;
    }

    SharedPreferences providePreferences() {
        // This is the same file that PreferenceManager.getDefaultSharedPreferences opens, so
        // values written through either are visible through both.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The one Gson of the app, also used by Retrofit. App contacts go through ContactJsonAdapter.
     */
    Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapter(SortableItem.class, new ContactJsonAdapter())
                .create();
    }

    /**
     * The constructor injects itself through app.getComponent(), so this may only run after
     * SafeIt has stored the component.
     */
    PrefsHolder providePrefsHolder() {
        return new PrefsHolder(app);
    }

    /**
     * Same constraint as providePrefsHolder.
     */
    ContactsRepository provideContactsRepository() {
        return new ContactsRepository(app);
    }

    ValueHolder provideValueHolder() {
        return new ValueHolder();
    }

    Tracker provideTracker() {
        return new Tracker();
    }

    RequestManager provideRequestManager() {
        // Glide.with on the application context ties image requests to the app's lifetime rather
        // than to any one screen.
        return Glide.with(app);
    }
}
