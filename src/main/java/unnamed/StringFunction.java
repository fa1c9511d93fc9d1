/*
 * Stateless RxJava Function mapping each String to MainActivity.buildAppUrlUnchecked; one eagerly
 * built shared instance serves every caller.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class StringFunction implements Function {
    public static Function instance() {
        return INSTANCE;
    }

    private static final StringFunction INSTANCE = new StringFunction();

    private StringFunction() {
    }

    @Override
    public Object apply(Object text) {
        return MainActivity.buildAppUrlUnchecked((String) text);
    }
}
