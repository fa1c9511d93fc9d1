package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Turns each Request into the result of MainActivity.fetchContactUnchecked for the captured
 * activity.
 */
public final class RequestFunction implements Function {
    public static Function create(MainActivity activity) {
        return new RequestFunction(activity);
    }

    private final MainActivity activity;

    private RequestFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @LambdaForm$Hidden public Object apply(Object request) {
        return MainActivity.fetchContactUnchecked(this.activity, (Request) request);
    }
}
