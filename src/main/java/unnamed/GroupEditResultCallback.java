/*
 * Ends the group save chain started in GroupEditFragment.onSaveRequested.
 */
package unnamed;

import io.reactivex.functions.BiConsumer;

/**
 * Adapts the two-argument BiConsumer to onGroupSaved; checked exceptions are rethrown wrapped in
 * RuntimeException.
 */
final class GroupEditResultCallback implements BiConsumer {
    private final GroupEditFragment owner;

    private GroupEditResultCallback(GroupEditFragment fragment) {
        owner = fragment;
    }

    public static BiConsumer of(GroupEditFragment fragment) {
        return new GroupEditResultCallback(fragment);
    }

    @Override
    public void accept(Object p1, Object p2) {
        // A failure in any earlier step, wrapped exceptions included, arrives as a non-null
        // throwable with a null group; onGroupSaved then reports it and clears loading.
        try {
            owner.onGroupSaved((ChatGroup) p1, (Throwable) p2);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
