package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Needs no activity, so one shared instance sends every Session through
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
    @LambdaForm$Hidden public Object apply(Object session) {
        return MainActivity.extractMessageUnchecked((Session) session);
    }
}
