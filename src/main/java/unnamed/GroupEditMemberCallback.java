/*
 * Runs as the doOnSuccess step after editGroup, so the local group takes the server's image and
 * title before pending contacts are added.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the returned group to copyImageAndTitle; checked exceptions are
 * wrapped in RuntimeException.
 */
final class GroupEditMemberCallback implements Consumer {
    private final GroupEditFragment owner;

    private GroupEditMemberCallback(GroupEditFragment fragment) {
        owner = fragment;
    }

    public static Consumer of(GroupEditFragment fragment) {
        return new GroupEditMemberCallback(fragment);
    }

    @Override
    public void accept(Object p1) {
        // An exception thrown here fails the Single, so onGroupSaved receives it as the error.
        try {
            owner.copyImageAndTitle((ChatGroup) p1);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
