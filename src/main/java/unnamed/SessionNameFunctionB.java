package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * One shared instance with no state. It passes a Session and a String to
 * MainActivity.putImageUrlUnchecked, and the Session must come first.
 */
public final class SessionNameFunctionB implements BiFunction {
    public static BiFunction instance() {
        return INSTANCE;
    }

    private static final SessionNameFunctionB INSTANCE = new SessionNameFunctionB();

    private SessionNameFunctionB() {
    }

    @Override
    @LambdaForm$Hidden public Object apply(Object session, Object text) {
        return MainActivity.putImageUrlUnchecked((Session) session, (String) text);
    }
}
