/*
 * Binds the add-event dialog's date picker, repetition switch and name field to EventListFragment,
 * so pressing OK hands them to saveNewEvent. The views are captured when the dialog is built and
 * read only at click time, so whatever the user has entered by then is what gets saved.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Switch;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

final class EventCreateClickListener implements DialogInterface.OnClickListener {
    private final EventListFragment owner;
    private final Switch toggle;
    private final EditText text;
    private final SingleDateAndTimePicker picker;

    private EventCreateClickListener(EventListFragment fragment, SingleDateAndTimePicker picker, Switch toggle, EditText text) {
        owner = fragment;
        this.picker = picker;
        this.toggle = toggle;
        this.text = text;
    }

    public static DialogInterface.OnClickListener of(EventListFragment fragment, SingleDateAndTimePicker picker, Switch toggle, EditText text) {
        return new EventCreateClickListener(fragment, picker, toggle, text);
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        owner.saveNewEvent(picker, toggle, text, p1, p2);
    }
}
