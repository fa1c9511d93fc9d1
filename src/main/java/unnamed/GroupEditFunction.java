/*
 * Forms the flatMap step of the group save chain: it hands the edited group to prepareGroupSave
 * and returns its Single, wrapping checked exceptions in RuntimeException so they fail the chain.
 */
package unnamed;

import io.reactivex.functions.Function;

final class GroupEditFunction implements Function {
    private final GroupEditFragment owner;

    private GroupEditFunction(GroupEditFragment fragment) {
        owner = fragment;
    }

    public static Function of(GroupEditFragment fragment) {
        return new GroupEditFunction(fragment);
    }

    @Override
    public Object apply(Object p1) {
        try {
            return owner.prepareGroupSave((ChatGroup) p1);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
