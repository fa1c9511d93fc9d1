/*
 * Builds the network stack in three steps, which InjectorComponentImpl chains and scopes. First
 * comes a client whose interceptor adds the bearer header, then a Retrofit bound to that client
 * with Gson conversion and RxJava2 call adapters, then the ApiService proxy that Retrofit
 * generates.
 */
package unnamed;

import com.google.gson.Gson;
import com.quadevan.myapplication.main.SafeIt;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the server API. Every request carries the session token, when there is one, as
 * "Authorization: Bearer <token>".
 */
public class NetworkModule {

    OkHttpClient provideOkHttpClient(final PrefsHolder prefsHolder) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read on every request, not when the client is built, so a later
                    // setToken on the same PrefsHolder changes the next call's header. isEmpty
                    // needs a non-null token.
                    String token = prefsHolder.getToken();
                    if (!token.isEmpty()) {
                        // header replaces any Authorization value already on the request instead
                        // of adding a second one.
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + token)
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    Retrofit provideRetrofit(SafeIt app, Gson gson, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(app.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
