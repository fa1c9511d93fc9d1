/*
 * Takes a BasePayload and a Throwable in one call and passes them to
 * MainActivity.onAdminChangedUnchecked along with the activity and the SortableItem fixed at
 * creation; the item comes before the payload and error in that call.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class ResponseErrorConsumer implements BiCallback {
    public static BiCallback create(MainActivity activity, SortableItem item) {
        return new ResponseErrorConsumer(activity, item);
    }

    private final MainActivity activity;
    private final SortableItem item;

    private ResponseErrorConsumer(MainActivity activity, SortableItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void accept(Object payload, Object error) {
        MainActivity.onAdminChangedUnchecked(this.activity, this.item, (BasePayload) payload, (Throwable) error);
    }
}
