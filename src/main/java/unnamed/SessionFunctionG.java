/*
 * Holds one activity, set in create and never changed, and hands each incoming JsonObject with it
 * to the static method, returning whatever that method produces.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

/**
 * Turns each JsonObject into the result of MainActivity.updateGroupRequestUnchecked for the captured
 * activity.
 */
public final class SessionFunctionG implements Function {
    public static Function create(MainActivity activity) {
        return new SessionFunctionG(activity);
    }

    private final MainActivity activity;

    private SessionFunctionG(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object body) {
        // A null input passes the cast and reaches MainActivity as null.
        return MainActivity.updateGroupRequestUnchecked(this.activity, (JsonObject) body);
    }
}
