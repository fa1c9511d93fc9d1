/*
 * Stateless RxJava Function returning getGroup of each GroupPayload; a value of another type
 * throws ClassCastException before getGroup is reached.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class SummaryValueFunctionB implements Function {
    public static Function instance() {
        return INSTANCE;
    }

    private static final SummaryValueFunctionB INSTANCE = new SummaryValueFunctionB();

    private SummaryValueFunctionB() {
    }

    @Override
    public Object apply(Object payload) {
        return ((GroupPayload) payload).getGroup();
    }
}
