package unnamed;

import android.content.SharedPreferences;

import com.quadevan.myapplication.services.SafeItInstanceIDListenerService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the service's preferences field with the provider's SharedPreferences. Each injectMembers
 * call reads the provider again, so the provider decides whether instances share one object.
 */
public final class InstanceIdListenerServiceMembersInjector implements MembersInjector<SafeItInstanceIDListenerService> {
  private final Provider<SharedPreferences> provider;

  public InstanceIdListenerServiceMembersInjector(Provider<SharedPreferences> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SafeItInstanceIDListenerService> create(Provider<SharedPreferences> provider) {
      return new InstanceIdListenerServiceMembersInjector(provider);
  }

  @Override
  public void injectMembers(SafeItInstanceIDListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = provider.get();
  }
}
