/*
 * Bridges a stream of JsonArray values to a static MainActivity method, which is why the activity
 * is captured once in create and reused for every apply.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

/**
 * Turns each JsonArray into the result of MainActivity.fetchContactUnchecked for the captured
 * activity.
 */
public final class RequestFunction implements Function {
    public static Function create(MainActivity activity) {
        return new RequestFunction(activity);
    }

    private final MainActivity activity;

    private RequestFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object request) {
        // Fails with ClassCastException if upstream emits anything other than a JsonArray.
        return MainActivity.fetchContactUnchecked(this.activity, (JsonArray) request);
    }
}
