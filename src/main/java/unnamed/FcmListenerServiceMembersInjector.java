package unnamed;

import com.quadevan.myapplication.services.SafeItFcmListenerService;

/**
 * Fills the service's gson field from the provider given at creation. A null service throws
 * NullPointerException.
 */
public final class FcmListenerServiceMembersInjector implements bge<SafeItFcmListenerService> {
  private final bop<atj> provider;

  public FcmListenerServiceMembersInjector(bop<atj> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static bge<SafeItFcmListenerService> create(bop<atj> provider) {
      return new FcmListenerServiceMembersInjector(provider);
  }

  @Override
  public void a(SafeItFcmListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = provider.b();
  }

}
