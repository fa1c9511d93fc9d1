/*
 * Receives a SortableItem and hands it, with the activity fixed in create, to
 * MainActivity.openContactUnchecked; nothing else is kept between calls.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class PhotoConsumer implements Callback {
    public static Callback create(MainActivity activity) {
        return new PhotoConsumer(activity);
    }

    private final MainActivity activity;

    private PhotoConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object item) {
        MainActivity.openContactUnchecked(this.activity, (SortableItem) item);
    }
}
