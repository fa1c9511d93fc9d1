/*
 * Receives a Throwable and passes it with the activity captured in create to
 * MainActivity.showErrorUnchecked; no other state is kept.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class ThrowableConsumer implements Callback {
    public static Callback create(MainActivity activity) {
        return new ThrowableConsumer(activity);
    }

    private final MainActivity activity;

    private ThrowableConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object error) {
        MainActivity.showErrorUnchecked(this.activity, (Throwable) error);
    }
}
