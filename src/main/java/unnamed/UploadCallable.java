/*
 * Deferred body of ContactsRepository.exportContacts: it holds the repository and the prepared
 * contact list, and only when Single.defer subscribes does call() run uploadContacts, which
 * inserts them and returns a Single.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

final class UploadCallable implements Callable {
    private final ContactsRepository repository;
    private final List contacts;
    private UploadCallable(ContactsRepository repository, List contacts) {
        this.repository = repository;
        this.contacts = contacts;
    }

    public static Callable create(ContactsRepository repository, List contacts) {
        return new UploadCallable(repository, contacts);
    }

    @Override
    public Object call() throws Exception {
        return repository.uploadContacts(contacts);
    }
}
