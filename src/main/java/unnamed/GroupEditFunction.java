package unnamed;

/**
 * Maps the saved group to the next step through prepareGroupSave; checked exceptions are wrapped
 * in RuntimeException.
 */
final class GroupEditFunction implements bls {
    private final GroupEditFragment owner;

    private GroupEditFunction(GroupEditFragment fragment) {
        owner = fragment;
    }

    public static bls of(GroupEditFragment fragment) {
        return new GroupEditFunction(fragment);
    }

    @Override
    public Object a(Object p1) {
        try {
            return owner.prepareGroupSave((ChatGroup) p1);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
