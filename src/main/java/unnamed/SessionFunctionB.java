package unnamed;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

/**
 * One shared instance with no state. It returns the result of MainActivity.extractUrlUnchecked for
 * each JsonObject.
 */
public final class SessionFunctionB implements Function {
    public static Function instance() {
        return INSTANCE;
    }

    private static final SessionFunctionB INSTANCE = new SessionFunctionB();

    private SessionFunctionB() {
    }

    @Override
    public Object apply(Object body) {
        return MainActivity.extractUrlUnchecked((JsonObject) body);
    }
}
