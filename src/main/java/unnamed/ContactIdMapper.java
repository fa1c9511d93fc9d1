/*
 * Stateless singleton mapper for joinContactIds that turns each SortableItem into its getTitle()
 * value, the string that is later joined with commas.
 */
package unnamed;

import io.reactivex.functions.Function;

final class ContactIdMapper implements Function {
    private static final ContactIdMapper INSTANCE = new ContactIdMapper();
    private ContactIdMapper() {}

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        return ((SortableItem)object).getTitle();
    }
}
