/*
 * Turns a two-argument callback holding a ChatGroup and a Throwable into a call to
 * MainActivity.onGroupOpenedUnchecked for the activity captured at creation.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class AlbumErrorConsumer implements BiCallback {
    public static BiCallback create(MainActivity activity) {
        return new AlbumErrorConsumer(activity);
    }

    private final MainActivity activity;

    private AlbumErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object group, Object error) {
        // Each cast throws ClassCastException on a wrong type, while a null argument passes
        // through unchanged.
        MainActivity.onGroupOpenedUnchecked(this.activity, (ChatGroup) group, (Throwable) error);
    }
}
