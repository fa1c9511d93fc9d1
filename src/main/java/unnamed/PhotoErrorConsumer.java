/*
 * Single-argument callback for a Throwable that also carries the SortableItem given to create, so
 * MainActivity.onContactFailedUnchecked is handed both the item and the error.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class PhotoErrorConsumer implements Callback {
    public static Callback create(MainActivity activity, SortableItem item) {
        return new PhotoErrorConsumer(activity, item);
    }

    private final MainActivity activity;
    /**
     * Fixed per instance, so a different item needs a new consumer from create.
     */
    private final SortableItem item;

    private PhotoErrorConsumer(MainActivity activity, SortableItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void accept(Object error) {
        MainActivity.onContactFailedUnchecked(this.activity, this.item, (Throwable) error);
    }
}
