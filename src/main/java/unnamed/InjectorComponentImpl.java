/*
 * Builds, once per component, the provider graph that feeds five MembersInjectors, and forwards
 * each inject overload to the matching one. Values from the app component are read through method
 * references on every get. The OkHttpClient, Retrofit and ApiService are wrapped in DoubleCheck,
 * so each is built at most once per component and then shared by all later injections. The first
 * get on the ApiService provider builds the client, then Retrofit, then the ApiService, in that
 * order.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quadevan.myapplication.main.BaseActivity;
import com.quadevan.myapplication.services.SafeItFcmListenerService;
import com.quadevan.myapplication.services.SafeItInstanceIDListenerService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The injector, written by hand the way Dagger would generate it: the NetworkModule objects are
 * scoped here, the rest comes from the app component, and the MembersInjectors fill
 * the fields. Nothing is created before the first inject call.
 */
public final class InjectorComponentImpl implements Injector {

    private final MembersInjector<BaseActivity> baseActivityMembersInjector;
    private final MembersInjector<ContactsRepository> contactsRepositoryMembersInjector;
    private final MembersInjector<PrefsHolder> prefsHolderMembersInjector;
    private final MembersInjector<SafeItFcmListenerService> fcmListenerServiceMembersInjector;
    private final MembersInjector<SafeItInstanceIDListenerService> instanceIdListenerServiceMembersInjector;

    /**
     * A null appComponent fails right away, because the bound method references below null-check
     * their receiver when they are created. A null networkModule fails only when a network
     * provider is first asked for a value.
     */
    private InjectorComponentImpl(Builder builder) {
        final AppComponentImpl appComponent = builder.appComponent;
        final NetworkModule networkModule = builder.networkModule;
        // Not scoped here: each get calls through to the app component, which decides whether the
        // same instance comes back.
        Provider<SharedPreferences> preferencesProvider = appComponent::preferences;
        Provider<Gson> gsonProvider = appComponent::gson;
        // DoubleCheck memoizes the first result under a lock, so concurrent first gets still build
        // one client. The cast gives the lambda its target type.
        Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(
                (Provider<OkHttpClient>) () -> networkModule.provideOkHttpClient(appComponent.prefsHolder()));
        // Reads the client through its scoped provider, so Retrofit and every ApiService call
        // share one client and its token interceptor.
        Provider<Retrofit> retrofitProvider = DoubleCheck.provider(
                (Provider<Retrofit>) () -> networkModule.provideRetrofit(appComponent.app(), appComponent.gson(), okHttpClientProvider.get()));
        Provider<ApiService> apiServiceProvider = DoubleCheck.provider(
                (Provider<ApiService>) () -> networkModule.provideApiService(retrofitProvider.get()));

        // Of the nine providers only apiServiceProvider is scoped here; the other eight read
        // through the app component on each get.
        baseActivityMembersInjector = BaseActivityInjector.create(apiServiceProvider, preferencesProvider,
                appComponent::app, appComponent::prefsHolder, appComponent::contactsRepository, gsonProvider,
                appComponent::requestManager, appComponent::valueHolder, appComponent::tracker);
        contactsRepositoryMembersInjector = ContactsRepositoryMembersInjector.create(gsonProvider);
        prefsHolderMembersInjector = PrefsMembersInjector.create(preferencesProvider, gsonProvider);
        fcmListenerServiceMembersInjector = FcmListenerServiceMembersInjector.create(gsonProvider);
        instanceIdListenerServiceMembersInjector = InstanceIdListenerServiceMembersInjector.create(preferencesProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(BaseActivity activity) {
        baseActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ContactsRepository repository) {
        contactsRepositoryMembersInjector.injectMembers(repository);
    }

    @Override
    public void inject(PrefsHolder prefsHolder) {
        prefsHolderMembersInjector.injectMembers(prefsHolder);
    }

    @Override
    public void inject(SafeItFcmListenerService service) {
        fcmListenerServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(SafeItInstanceIDListenerService service) {
        instanceIdListenerServiceMembersInjector.injectMembers(service);
    }

    public static final class Builder {
        private AppComponentImpl appComponent;
        private NetworkModule networkModule;

        private Builder() {
        }

        public Builder setAppComponent(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = networkModule;
            return this;
        }

        /**
         * Each build makes a new component with its own scoped client, Retrofit and ApiService, so
         * two builds never share them.
         */
        public Injector build() {
            return new InjectorComponentImpl(this);
        }
    }
}
