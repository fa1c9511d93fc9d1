package unnamed;

import java.util.List;

/**
 * Adapts the two-argument blo callback to onEventsRefreshed; checked exceptions are rethrown
 * wrapped in RuntimeException.
 */
final class EventRefreshCallback implements blo {
    private final EventListFragment owner;

    private EventRefreshCallback(EventListFragment fragment) {
        owner = fragment;
    }

    public static blo of(EventListFragment fragment) {
        return new EventRefreshCallback(fragment);
    }

    @Override
    public void a(Object p1, Object p2) {
        try {
            owner.onEventsRefreshed((List) p1, (Throwable) p2);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
