/*
 * Builds the app's object graph from one AppModule and hands out each object through its own
 * accessor. The constructor only wraps the module methods, so nothing is created at build time.
 * The first call to an accessor runs its module method, and DoubleCheck's locking makes that
 * happen once even when several threads ask at the same time.
 */
package unnamed;

import android.content.SharedPreferences;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.quadevan.myapplication.main.SafeIt;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The app component, written by hand the way Dagger would generate it: one scoped provider per
 * AppModule method, so each object is made once, on its first use, and then shared.
 */
public final class AppComponentImpl {

    private final Provider<SafeIt> appProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<PrefsHolder> prefsHolderProvider;
    private final Provider<ContactsRepository> contactsRepositoryProvider;
    private final Provider<ValueHolder> valueHolderProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<RequestManager> requestManagerProvider;

    private AppComponentImpl(Builder builder) {
        // setAppModule must have been called first: binding a method reference on a null module
        // throws NullPointerException right here in build.
        final AppModule module = builder.appModule;
        appProvider = scoped(module::provideApp);
        preferencesProvider = scoped(module::providePreferences);
        gsonProvider = scoped(module::provideGson);
        prefsHolderProvider = scoped(module::providePrefsHolder);
        contactsRepositoryProvider = scoped(module::provideContactsRepository);
        valueHolderProvider = scoped(module::provideValueHolder);
        trackerProvider = scoped(module::provideTracker);
        requestManagerProvider = scoped(module::provideRequestManager);
    }

    /**
     * DoubleCheck.provider caches the factory's first result behind double-checked locking and
     * returns it on every later get.
     */
    private static <T> Provider<T> scoped(Provider<T> factory) {
        return DoubleCheck.provider(factory);
    }

    public static Builder builder() {
        return new Builder();
    }

    public SafeIt app() {
        return appProvider.get();
    }

    public SharedPreferences preferences() {
        return preferencesProvider.get();
    }

    public Gson gson() {
        return gsonProvider.get();
    }

    public PrefsHolder prefsHolder() {
        return prefsHolderProvider.get();
    }

    public ContactsRepository contactsRepository() {
        return contactsRepositoryProvider.get();
    }

    public ValueHolder valueHolder() {
        return valueHolderProvider.get();
    }

    public Tracker tracker() {
        return trackerProvider.get();
    }

    public RequestManager requestManager() {
        return requestManagerProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * A second call replaces the module; only the last one reaches build.
         */
        public Builder setAppModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * Each build makes a new component with its own providers, so two components never share
         * instances.
         */
        public AppComponentImpl build() {
            return new AppComponentImpl(this);
        }
    }
}
