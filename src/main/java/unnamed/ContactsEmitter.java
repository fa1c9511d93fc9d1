package unnamed;

/**
 * Hands the subscriber to emitContacts, which emits each contact and then signals completion.
 */
final class ContactsEmitter implements bkp {

    private final ContactsRepository repository;

    private ContactsEmitter(ContactsRepository repository) {
        this.repository = repository;
    }

    public static bkp create(ContactsRepository repository) {
        return new ContactsEmitter(repository);
    }

    @Override
    public void a(bko contactEmitter) throws Exception {
        repository.emitContacts(contactEmitter);
    }
}
