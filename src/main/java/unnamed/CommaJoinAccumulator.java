/*
 * Stateless singleton accumulator for joinContactIds: each emitted string is cast and passed to
 * ContactRxUtils.appendWithComma, which appends it plus a trailing comma to the shared
 * StringBuilder.
 */
package unnamed;

import io.reactivex.functions.BiConsumer;

final class CommaJoinAccumulator implements BiConsumer {
    private static final CommaJoinAccumulator INSTANCE = new CommaJoinAccumulator();
    private CommaJoinAccumulator() {}

    public static BiConsumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object, Object object1) throws Exception {
        ContactRxUtils.appendWithComma((StringBuilder)object, (String)object1);
    }
}
