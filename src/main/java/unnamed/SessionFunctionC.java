package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Turns each Session into the result of MainActivity.createGroupRequestUnchecked for the captured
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
    @LambdaForm$Hidden public Object apply(Object session) {
        return MainActivity.createGroupRequestUnchecked(this.activity, (Session) session);
    }
}
