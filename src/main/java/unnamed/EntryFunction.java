/*
 * Stateless RxJava Function that unwraps a PagePayload into the value of its getPage; a null
 * payload throws NullPointerException at that call.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class EntryFunction implements Function {
    public static Function instance() {
        return INSTANCE;
    }

    private static final EntryFunction INSTANCE = new EntryFunction();

    private EntryFunction() {
    }

    @Override
    public Object apply(Object payload) {
        return ((PagePayload) payload).getPage();
    }
}
