/*
 * Receives the result of an event deletion started by EventListFragment.onDelete.
 */
package unnamed;

import io.reactivex.functions.BiConsumer;
import java.util.List;

/**
 * Adapts the two-argument BiConsumer to onEventsLoaded; checked exceptions are rethrown wrapped
 * in RuntimeException.
 */
final class EventLoadCallback implements BiConsumer {
    private final EventListFragment owner;

    private EventLoadCallback(EventListFragment fragment) {
        owner = fragment;
    }

    public static BiConsumer of(EventListFragment fragment) {
        return new EventLoadCallback(fragment);
    }

    @Override
    public void accept(Object p1, Object p2) {
        // Success brings a value and a null throwable, failure a null value and the error;
        // onEventsLoaded then rebuilds or reports, and clears loading either way.
        try {
            owner.onEventsLoaded((List) p1, (Throwable) p2);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
