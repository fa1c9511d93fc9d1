/*
 * Sets the injectable fields of a BaseActivity from nine Dagger providers. The constructor, or the
 * static create factory, keeps one provider per dependency. Each injectMembers call then calls get
 * on every provider once and assigns the result to the matching activity field. BaseFragment later
 * copies these values in its onCreate through the activity's getters.
 */
package unnamed;

import android.content.SharedPreferences;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import com.quadevan.myapplication.main.BaseActivity;
import com.quadevan.myapplication.main.SafeIt;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector<BaseActivity> {

    private final Provider<ApiService> navigatorProvider;

    private final Provider<SharedPreferences> prefsProvider;

    private final Provider<SafeIt> safeItProvider;

    private final Provider<PrefsHolder> holderProvider;

    private final Provider<ContactsRepository> sessionProvider;

    private final Provider<Gson> settingsProvider;

    private final Provider<RequestManager> imageLoaderProvider;

    private final Provider<ValueHolder> valueHolderProvider;

    private final Provider<Tracker> analyticsProvider;

    public BaseActivityInjector(Provider<ApiService> navigatorProvider, Provider<SharedPreferences> prefsProvider, Provider<SafeIt> safeItProvider, Provider<PrefsHolder> holderProvider, Provider<ContactsRepository> sessionProvider, Provider<Gson> settingsProvider, Provider<RequestManager> imageLoaderProvider, Provider<ValueHolder> valueHolderProvider, Provider<Tracker> analyticsProvider) {
        // Java asserts run only when assertions are enabled, so with them off a null provider is
        // stored and only fails with a NullPointerException at its get call in injectMembers.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert safeItProvider != null;
        this.safeItProvider = safeItProvider;
        assert holderProvider != null;
        this.holderProvider = holderProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert valueHolderProvider != null;
        this.valueHolderProvider = valueHolderProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Does the same as the constructor but returns the MembersInjector interface type, so callers
     * depend on the interface rather than on this class.
     */
    public static MembersInjector<BaseActivity> create(Provider<ApiService> navigatorProvider, Provider<SharedPreferences> prefsProvider, Provider<SafeIt> safeItProvider, Provider<PrefsHolder> holderProvider, Provider<ContactsRepository> sessionProvider, Provider<Gson> settingsProvider, Provider<RequestManager> imageLoaderProvider, Provider<ValueHolder> valueHolderProvider, Provider<Tracker> analyticsProvider) {
        return new BaseActivityInjector( navigatorProvider, prefsProvider, safeItProvider, holderProvider, sessionProvider, settingsProvider, imageLoaderProvider, valueHolderProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Rejects a null target before any provider is queried, so no provider's get runs for a
        // failed injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field names differ from the provider types: dataManager takes the PrefsHolder,
        // contactsSerializer the Gson and awaitingPermission the ValueHolder. BaseFragment assigns
        // the getters of the same names to fields of those types.
        instance.navigator = navigatorProvider.get();
        instance.preferences = prefsProvider.get();
        instance.app = safeItProvider.get();
        instance.dataManager = holderProvider.get();
        instance.contactsRepository = sessionProvider.get();
        instance.contactsSerializer = settingsProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.awaitingPermission = valueHolderProvider.get();
        // The providers are queried on every injection and nothing is cached here, so whether two
        // activities share an object depends only on the providers that were passed in.
        instance.tracker = analyticsProvider.get();
        
    }

}
