/*
 * Receives a LocalizedPage and a Throwable together and forwards both, with the activity captured
 * in create, to MainActivity.onEditGroupSavedUnchecked.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class FailureConsumer implements BiCallback {
    public static BiCallback create(MainActivity activity) {
        return new FailureConsumer(activity);
    }

    private final MainActivity activity;

    private FailureConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object page, Object error) {
        // Argument order matters: the page comes first and the error second.
        MainActivity.onEditGroupSavedUnchecked(this.activity, (LocalizedPage) page, (Throwable) error);
    }
}
