package unnamed;

/**
 * Maps each contact to getTitle, the value that joinContactIds concatenates.
 */
final class ContactIdMapper implements bls {
    private static final ContactIdMapper INSTANCE = new ContactIdMapper();
    private ContactIdMapper() {}

    public static bls instance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object object) {
        return ((SortableItem)object).getTitle();
    }
}
