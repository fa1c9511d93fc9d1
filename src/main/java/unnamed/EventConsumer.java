package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.disposables.Disposable;

/**
 * Casts each value to Disposable and passes it, with the captured activity, to
 * MainActivity.onSyncStartedUnchecked.
 */
public final class EventConsumer implements Callback {
    public static Callback create(MainActivity activity) {
        return new EventConsumer(activity);
    }

    private final MainActivity activity;

    private EventConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object disposable) {
        MainActivity.onSyncStartedUnchecked(this.activity, (Disposable) disposable);
    }
}
