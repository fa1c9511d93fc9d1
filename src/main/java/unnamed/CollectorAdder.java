package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Holds no state, so one shared instance adds each converted contact to the collector.
 */
final class CollectorAdder implements blo {
    private static final CollectorAdder INSTANCE = new CollectorAdder();
    private CollectorAdder() {}

    public static blo instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object object, Object object1) {
        ((JsonArray)object).add((JsonElement)object1);
    }
}
