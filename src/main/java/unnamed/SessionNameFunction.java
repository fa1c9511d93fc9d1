package unnamed;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.BiFunction;

/**
 * One shared instance with no state. It passes a JsonObject and a String to
 * MainActivity.setImageUrlUnchecked, and the JsonObject must come first.
 */
public final class SessionNameFunction implements BiFunction {
    public static BiFunction instance() {
        return INSTANCE;
    }

    private static final SessionNameFunction INSTANCE = new SessionNameFunction();

    private SessionNameFunction() {
    }

    @Override
    public Object apply(Object body, Object text) {
        return MainActivity.setImageUrlUnchecked((JsonObject) body, (String) text);
    }
}
