/*
 * RxJava Function mapping each ApiResponse to the result of
 * MainActivity.refreshEventsAfterSaveUnchecked, carrying the activity and ChatGroup chosen in
 * create.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class AlbumFunction implements Function {
    public static Function create(MainActivity activity, ChatGroup group) {
        return new AlbumFunction(activity, group);
    }

    private final MainActivity activity;
    /**
     * Fixed per instance, so every response this function handles is paired with this same group.
     */
    private final ChatGroup group;

    private AlbumFunction(MainActivity activity, ChatGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public Object apply(Object response) {
        return MainActivity.refreshEventsAfterSaveUnchecked(this.activity, this.group, (ApiResponse) response);
    }
}
