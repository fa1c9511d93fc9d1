package unnamed;

import java.util.List;

/**
 * Adapts the two-argument blo callback to onRetryLoaded; checked exceptions are rethrown wrapped
 * in RuntimeException.
 */
final class EventRetryCallback implements blo {
    private final EventListFragment owner;

    private EventRetryCallback(EventListFragment fragment) {
        owner = fragment;
    }

    public static blo of(EventListFragment fragment) {
        return new EventRetryCallback(fragment);
    }

    @Override
    public void a(Object p1, Object p2) {
        try {
            owner.onRetryLoaded((List) p1, (Throwable) p2);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
