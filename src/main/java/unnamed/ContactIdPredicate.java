/*
 * Filter built per lookup by getContact: it holds the searched string and passes each SortableItem
 * to ContactsRepository.matchesId, which compares that string with the item's key.
 */
package unnamed;

import io.reactivex.functions.Predicate;

final class ContactIdPredicate implements Predicate {
    private final String id;

    private ContactIdPredicate(String id) { this.id = id; }

    public static Predicate create(String id) {
        return new ContactIdPredicate(id);
    }

    @Override
    public boolean test(Object object) throws Exception {
        return ContactsRepository.matchesId(id, (SortableItem)object);
    }
}
