/*
 * Lets MainActivity.refreshScreen be handed anywhere a Runnable is expected; the activity captured
 * in create is the one passed each time run is called.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class ActivityRunnable implements Runnable {
    public static Runnable create(MainActivity activity) {
        return new ActivityRunnable(activity);
    }

    private final MainActivity activity;

    private ActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.refreshScreen(this.activity);
    }
}
