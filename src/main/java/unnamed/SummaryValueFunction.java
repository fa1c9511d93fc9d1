/*
 * Stateless RxJava Function that unwraps a GroupPayload to the value of its getGroup; one
 * instance, created at class load, is shared.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class SummaryValueFunction implements Function {
    public static Function instance() {
        return INSTANCE;
    }

    private static final SummaryValueFunction INSTANCE = new SummaryValueFunction();

    private SummaryValueFunction() {
    }

    @Override
    public Object apply(Object payload) {
        return ((GroupPayload) payload).getGroup();
    }
}
