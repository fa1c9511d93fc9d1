package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * One shared instance with no state. It returns the result of MainActivity.extractUrlUnchecked for
 * each Session.
 */
public final class SessionFunctionB implements Function {
    public static Function instance() {
        return INSTANCE;
    }

    private static final SessionFunctionB INSTANCE = new SessionFunctionB();

    private SessionFunctionB() {
    }

    @Override
    @LambdaForm$Hidden public Object apply(Object session) {
        return MainActivity.extractUrlUnchecked((Session) session);
    }
}
