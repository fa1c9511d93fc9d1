package unnamed;

/**
 * Assigns component from the provider. A null target throws NullPointerException rather than being
 * skipped.
 */
public final class ContactsRepositoryMembersInjector implements bge<ContactsRepository> {
  private final bop<atj> provider;

  public ContactsRepositoryMembersInjector(bop<atj> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static bge<ContactsRepository> create(bop<atj> provider) {
      return new ContactsRepositoryMembersInjector(provider);
  }

  @Override
  public void a(ContactsRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.component = provider.b();
  }
}
