package unnamed;

/**
 * Rejects contacts with empty names. A null name throws instead of being filtered out.
 */
final class NonEmptyNameFilter implements blu {
    private static final NonEmptyNameFilter INSTANCE = new NonEmptyNameFilter();
    private NonEmptyNameFilter() {}

    public static blu instance() {
        return INSTANCE;
    }

    @Override
    public boolean a(Object object) throws Exception {
        return ContactRxUtils.hasNonEmptyName((SortableItem)object);
    }
}
