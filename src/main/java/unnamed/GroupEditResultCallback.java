package unnamed;

/**
 * Adapts the two-argument blo callback to onGroupSaved; checked exceptions are rethrown wrapped in
 * RuntimeException.
 */
final class GroupEditResultCallback implements blo {
    private final GroupEditFragment owner;

    private GroupEditResultCallback(GroupEditFragment fragment) {
        owner = fragment;
    }

    public static blo of(GroupEditFragment fragment) {
        return new GroupEditResultCallback(fragment);
    }

    @Override
    public void a(Object p1, Object p2) {
        try {
            owner.onGroupSaved((ChatGroup) p1, (Throwable) p2);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
