/*
 * Dagger members injector for ContactsRepository. Each injectMembers call reads the provider
 * again, so the provider decides whether repositories share one Gson. The constructor's assert
 * checks the provider only when assertions are enabled.
 */
package unnamed;

import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns gson from the provider. A null target throws NullPointerException rather than being
 * skipped.
 */
public final class ContactsRepositoryMembersInjector implements MembersInjector<ContactsRepository> {
  private final Provider<Gson> provider;

  public ContactsRepositoryMembersInjector(Provider<Gson> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ContactsRepository> create(Provider<Gson> provider) {
      return new ContactsRepositoryMembersInjector(provider);
  }

  @Override
  public void injectMembers(ContactsRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = provider.get();
  }
}
