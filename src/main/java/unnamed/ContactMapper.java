package unnamed;

/**
 * Converts each SortableItem through ContactsRepository.toRawContact, which uses the injected
 * component.
 */
final class ContactMapper implements bls {
    private final ContactsRepository repository;
    private ContactMapper(ContactsRepository repository) { this.repository = repository; }

    public static bls create(ContactsRepository repository) {
        return new ContactMapper(repository);
    }

    @Override
    public Object a(Object object) throws Exception {
        return repository.toRawContact((SortableItem)object);
    }
}
