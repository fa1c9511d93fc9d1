package unnamed;

/**
 * Adapts the two-argument blo callback to onGroupCreated; checked exceptions are rethrown wrapped
 * in RuntimeException.
 */
final class CreateGroupResultCallback implements blo {
    private final CreateGroupFragment owner;

    private CreateGroupResultCallback(CreateGroupFragment fragment) {
        owner = fragment;
    }

    public static blo of(CreateGroupFragment fragment) {
        return new CreateGroupResultCallback(fragment);
    }

    @Override
    public void a(Object p1, Object p2) {
        try {
            owner.onGroupCreated((ChatGroup) p1, (Throwable) p2);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
