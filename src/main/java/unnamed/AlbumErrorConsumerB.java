/*
 * Receives a ChatGroup and a Throwable in one call and hands both, with the activity fixed in
 * create, to MainActivity.onGroupSavedUnchecked; it keeps no other state.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class AlbumErrorConsumerB implements BiCallback {
    public static BiCallback create(MainActivity activity) {
        return new AlbumErrorConsumerB(activity);
    }

    private final MainActivity activity;

    private AlbumErrorConsumerB(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object group, Object error) {
        MainActivity.onGroupSavedUnchecked(this.activity, (ChatGroup) group, (Throwable) error);
    }
}
