/*
 * Connects the swipe-to-refresh gesture to EventListFragment.refreshEvents, which reloads the
 * group's events and stops the spinner once the result arrives.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

final class EventListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final EventListFragment owner;

    private EventListRefreshListener(EventListFragment fragment) {
        owner = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener of(EventListFragment fragment) {
        return new EventListRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        owner.refreshEvents();
    }
}
