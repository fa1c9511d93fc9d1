/*
 * Subscription callback for loadContacts: each subscribe runs ContactsRepository.emitContacts with
 * the new emitter, so every subscriber triggers a fresh round of content-provider queries on the
 * thread chosen by subscribeOn.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ContactsEmitter implements ObservableOnSubscribe {

    private final ContactsRepository repository;

    private ContactsEmitter(ContactsRepository repository) {
        this.repository = repository;
    }

    public static ObservableOnSubscribe create(ContactsRepository repository) {
        return new ContactsEmitter(repository);
    }

    @Override
    public void subscribe(ObservableEmitter contactEmitter) throws Exception {
        repository.emitContacts(contactEmitter);
    }
}
