/*
 * apply returns the static method's result as is; the instance is created eagerly when the class
 * loads and the same one is returned by every call to instance.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

/**
 * Needs no activity, so one shared instance sends every JsonObject through
 * MainActivity.extractMessageUnchecked.
 */
public final class SessionFunctionStatic implements Function {
    public static Function instance() {
        return INSTANCE;
    }

    private static final SessionFunctionStatic INSTANCE = new SessionFunctionStatic();

    private SessionFunctionStatic() {
    }

    @Override
    public Object apply(Object body) {
        // A non-JsonObject input throws ClassCastException here.
        return MainActivity.extractMessageUnchecked((JsonObject) body);
    }
}
