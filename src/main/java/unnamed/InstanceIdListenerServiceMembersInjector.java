package unnamed;

import android.content.SharedPreferences;

import com.quadevan.myapplication.services.SafeItInstanceIDListenerService;

/**
 * Fills the service's preferences field with the provider's SharedPreferences. Each call to a
 * reads the provider again, so the provider decides whether instances share one object.
 */
public final class InstanceIdListenerServiceMembersInjector implements bge<SafeItInstanceIDListenerService> {
  private final bop<SharedPreferences> provider;

  public InstanceIdListenerServiceMembersInjector(bop<SharedPreferences> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static bge<SafeItInstanceIDListenerService> create(bop<SharedPreferences> provider) {
      return new InstanceIdListenerServiceMembersInjector(provider);
  }

  @Override
  public void a(SafeItInstanceIDListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = provider.b();
  }
}
