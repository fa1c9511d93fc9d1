/*
 * Receives an Integer and passes it with the captured activity to
 * MainActivity.onContactIdReadyUnchecked.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class IntegerConsumer implements Callback {
    public static Callback create(MainActivity activity) {
        return new IntegerConsumer(activity);
    }

    private final MainActivity activity;

    private IntegerConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object id) {
        // Casting keeps a null as null; a non-Integer value throws ClassCastException here.
        MainActivity.onContactIdReadyUnchecked(this.activity, (Integer) id);
    }
}
