/*
 * Passed to removeContactFromGroup as the step that drops the row at the captured position from
 * GroupEditFragment's member list.
 */
package unnamed;

final class GroupEditRemoveRunnable implements Runnable {
    private final GroupEditFragment owner;
    private final int position;

    private GroupEditRemoveRunnable(GroupEditFragment fragment, int position) {
        owner = fragment;
        this.position = position;
    }

    public static Runnable of(GroupEditFragment fragment, int position) {
        return new GroupEditRemoveRunnable(fragment, position);
    }

    @Override
    public void run() {
        owner.removeMember(position);
    }
}
