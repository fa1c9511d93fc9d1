/*
 * Stateless singleton filter for filterNonEmptyContacts: it keeps items whose name is non-empty
 * and throws NullPointerException when the name is null.
 */
package unnamed;

import io.reactivex.functions.Predicate;

final class NonEmptyNameFilter implements Predicate {
    private static final NonEmptyNameFilter INSTANCE = new NonEmptyNameFilter();
    private NonEmptyNameFilter() {}

    public static Predicate instance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object object) throws Exception {
        return ContactRxUtils.hasNonEmptyName((SortableItem)object);
    }
}
