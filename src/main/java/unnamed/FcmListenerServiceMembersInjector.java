/*
 * Dagger members injector that sets the gson field of SafeItFcmListenerService, reading the
 * provider anew on each injectMembers call. A null target throws NullPointerException, and the
 * constructor's null-provider assert checks only when assertions are enabled.
 */
package unnamed;

import com.google.gson.Gson;
import com.quadevan.myapplication.services.SafeItFcmListenerService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FcmListenerServiceMembersInjector implements MembersInjector<SafeItFcmListenerService> {
  private final Provider<Gson> provider;

  public FcmListenerServiceMembersInjector(Provider<Gson> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SafeItFcmListenerService> create(Provider<Gson> provider) {
      return new FcmListenerServiceMembersInjector(provider);
  }

  @Override
  public void injectMembers(SafeItFcmListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = provider.get();
  }

}
