/*
 * RxJava BiFunction combining a RecordPayload and a String into the result of
 * MainActivity.mergeContactsUnchecked, with the activity captured in create; the payload must be
 * the first argument and the text the second.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.BiFunction;

public final class FolderNameFunction implements BiFunction {
    public static BiFunction create(MainActivity activity) {
        return new FolderNameFunction(activity);
    }

    private final MainActivity activity;

    private FolderNameFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object payload, Object text) {
        return MainActivity.mergeContactsUnchecked(this.activity, (RecordPayload) payload, (String) text);
    }
}
