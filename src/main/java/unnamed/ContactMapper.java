/*
 * Mapping step of collectContacts, created per call with the repository itself. Each stream
 * element is cast to SortableItem, so any other element type throws ClassCastException and the
 * collecting Single fails.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Converts each SortableItem through ContactsRepository.toJsonTree, which uses the injected
 * component.
 */
final class ContactMapper implements Function {
    private final ContactsRepository repository;
    private ContactMapper(ContactsRepository repository) { this.repository = repository; }

    public static Function create(ContactsRepository repository) {
        return new ContactMapper(repository);
    }

    @Override
    public Object apply(Object object) throws Exception {
        return repository.toJsonTree((SortableItem)object);
    }
}
