/*
 * Receives a String and a Throwable together and forwards both, plus the activity from create, to
 * MainActivity.onSaveCompleteUnchecked; the text must come first.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class StringErrorConsumer implements BiCallback {
    public static BiCallback create(MainActivity activity) {
        return new StringErrorConsumer(activity);
    }

    private final MainActivity activity;

    private StringErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object text, Object error) {
        MainActivity.onSaveCompleteUnchecked(this.activity, (String) text, (Throwable) error);
    }
}
