/*
 * Binds the edit-event dialog's date picker and name field, plus the event being edited, to
 * EventListFragment, so pressing OK passes them to saveEditedEvent. The views are read at click
 * time, and the event supplies the id that the update targets.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

final class EventEditClickListener implements DialogInterface.OnClickListener {
    private final EventListFragment owner;
    private final SingleDateAndTimePicker picker;
    private final Event event;
    private final EditText text;

    private EventEditClickListener(EventListFragment fragment, SingleDateAndTimePicker picker, EditText text, Event event) {
        owner = fragment;
        this.picker = picker;
        this.text = text;
        this.event = event;
    }

    public static DialogInterface.OnClickListener of(EventListFragment fragment, SingleDateAndTimePicker picker, EditText text, Event event) {
        return new EventEditClickListener(fragment, picker, text, event);
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        owner.saveEditedEvent(picker, text, event, p1, p2);
    }
}
