package unnamed;

/**
 * Keeps only contacts whose key equals the id given at creation.
 */
final class ContactIdPredicate implements blu {
    private final String id;

    private ContactIdPredicate(String id) { this.id = id; }

    public static blu create(String id) {
        return new ContactIdPredicate(id);
    }

    @Override
    public boolean a(Object object) throws Exception {
        return ContactsRepository.matchesId(id, (SortableItem)object);
    }
}
