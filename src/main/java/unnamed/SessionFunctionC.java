/*
 * The activity captured by create is the only state, and each apply casts its input to JsonObject
 * and forwards it, returning the static method's result unchanged.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

/**
 * Turns each JsonObject into the result of MainActivity.createGroupRequestUnchecked for the captured
 * activity.
 */
public final class SessionFunctionC implements Function {
    public static Function create(MainActivity activity) {
        return new SessionFunctionC(activity);
    }

    private final MainActivity activity;

    private SessionFunctionC(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object body) {
        // Anything other than a JsonObject from upstream throws ClassCastException here.
        return MainActivity.createGroupRequestUnchecked(this.activity, (JsonObject) body);
    }
}
