/*
 * Sets the preferences and gson fields of a PrefsHolder from two Dagger providers. Each
 * injectMembers call gets one value from each provider.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrefsMembersInjector implements MembersInjector<PrefsHolder> {

    private final Provider<SharedPreferences> prefsProvider;

    private final Provider<Gson> cacheProvider;

    public PrefsMembersInjector(Provider<SharedPreferences> prefsProvider, Provider<Gson> cacheProvider) {
        // These asserts only check anything when assertions are enabled. Otherwise a null provider
        // fails later, at its get call.
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<PrefsHolder> create(Provider<SharedPreferences> prefsProvider, Provider<Gson> cacheProvider) {
        return new PrefsMembersInjector( prefsProvider, cacheProvider);
    }

    @Override
    public void injectMembers(PrefsHolder instance) {
        // A null target is rejected before either provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.preferences = prefsProvider.get();

        instance.gson = cacheProvider.get();

    }
}
