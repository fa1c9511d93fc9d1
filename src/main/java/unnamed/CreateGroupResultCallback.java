/*
 * Delivers the result of the group creation request back to CreateGroupFragment.
 */
package unnamed;

import io.reactivex.functions.BiConsumer;

/**
 * Adapts the two-argument BiConsumer to onGroupCreated; checked exceptions are rethrown wrapped
 * in RuntimeException.
 */
final class CreateGroupResultCallback implements BiConsumer {
    private final CreateGroupFragment owner;

    private CreateGroupResultCallback(CreateGroupFragment fragment) {
        owner = fragment;
    }

    public static BiConsumer of(CreateGroupFragment fragment) {
        return new CreateGroupResultCallback(fragment);
    }

    @Override
    public void accept(Object p1, Object p2) {
        try {
            owner.onGroupCreated((ChatGroup) p1, (Throwable) p2);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
