/*
 * Bridges JsonObject values from an RxJava stream to a static MainActivity method; the activity
 * must be given to create because apply has no other way to reach it.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

/**
 * Turns each JsonObject into the result of MainActivity.setAdminRequestUnchecked for the captured
 * activity.
 */
public final class SessionFunction implements Function {
    public static Function create(MainActivity activity) {
        return new SessionFunction(activity);
    }

    private final MainActivity activity;

    private SessionFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object body) {
        // A value that is not a JsonObject fails here with ClassCastException.
        return MainActivity.setAdminRequestUnchecked(this.activity, (JsonObject) body);
    }
}
