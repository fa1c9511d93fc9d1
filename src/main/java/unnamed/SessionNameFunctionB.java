package unnamed;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.BiFunction;

/**
 * One shared instance with no state. It passes a JsonObject and a String to
 * MainActivity.putImageUrlUnchecked, and the JsonObject must come first.
 */
public final class SessionNameFunctionB implements BiFunction {
    public static BiFunction instance() {
        return INSTANCE;
    }

    private static final SessionNameFunctionB INSTANCE = new SessionNameFunctionB();

    private SessionNameFunctionB() {
    }

    @Override
    public Object apply(Object body, Object text) {
        return MainActivity.putImageUrlUnchecked((JsonObject) body, (String) text);
    }
}
