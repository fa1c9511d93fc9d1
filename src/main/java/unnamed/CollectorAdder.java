/*
 * Stateless singleton BiConsumer for collectContacts' collectInto step: it casts the collector to
 * JsonArray and appends each converted element, so the array grows in emission order.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import io.reactivex.functions.BiConsumer;

final class CollectorAdder implements BiConsumer {
    private static final CollectorAdder INSTANCE = new CollectorAdder();
    private CollectorAdder() {}

    public static BiConsumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object, Object object1) {
        ((JsonArray)object).add((JsonElement)object1);
    }
}
