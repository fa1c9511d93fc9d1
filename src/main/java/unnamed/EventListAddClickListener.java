/*
 * Opens the add-event dialog when the admin-only add button is clicked, by calling
 * showAddEventDialog on the owning fragment.
 */
package unnamed;

import android.view.View;

final class EventListAddClickListener implements View.OnClickListener {
    private final EventListFragment owner;

    private EventListAddClickListener(EventListFragment fragment) {
        owner = fragment;
    }

    public static View.OnClickListener of(EventListFragment fragment) {
        return new EventListAddClickListener(fragment);
    }

    @Override
    public void onClick(View p1) {
        owner.showAddEventDialog(p1);
    }
}
