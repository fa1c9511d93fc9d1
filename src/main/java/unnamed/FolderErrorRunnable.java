/*
 * A two-argument callback: a RecordPayload and a Throwable arrive together and reach
 * MainActivity.onMergeDoneUnchecked with the activity and the Runnable fixed in create.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class FolderErrorRunnable implements BiCallback {
    public static BiCallback create(MainActivity activity, Runnable action) {
        return new FolderErrorRunnable(activity, action);
    }

    private final MainActivity activity;
    /**
     * Never run in this class; it is only passed on to MainActivity.
     */
    private final Runnable action;

    private FolderErrorRunnable(MainActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void accept(Object payload, Object error) {
        MainActivity.onMergeDoneUnchecked(this.activity, this.action, (RecordPayload) payload, (Throwable) error);
    }
}
