/*
 * Shows the events of one chat group and, for admins, lets the user add, edit and delete them
 * through a dialog. onCreate finds the group by id among the stored user's groups, and every later
 * step reads that field, so it must be set before onCreateView runs. Each server action goes
 * through MainActivity, which returns a Single that a small callback class subscribes to and
 * routes to a handler here. Handlers rebuild the list from group.getEvents() on success and clear
 * the loading state they set, whatever the outcome.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.quadevan.myapplication.R;
import com.quadevan.myapplication.activities.MainActivity;

import java.util.List;

public class EventListFragment extends BaseFragment implements EventListAdapter.EventActionListener {

    /**
     * Set in onCreate from the "group_id" argument; it stays null if no stored group has that id,
     * and view setup then throws NullPointerException.
     */
    private ChatGroup group;
    private RecyclerView recyclerView;
    /**
     * Read from the "is_admin" argument; it decides whether the add button appears and is passed
     * to each new adapter.
     */
    private boolean isAdmin = false;
    private SwipeRefreshLayout swipeRefresh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_event);

        setupRecycler();
        setupHeader();

        initSwipeRefresh(view);

        // Only admins get the add button; for others it keeps the visibility from the layout.
        if (isAdmin) {
            initAddButton(view);
        }

        return view;
    }
    private void initSwipeRefresh(View v) {
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh);
        // The spinner cycles through the app's primary, dark primary and accent colours.
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getBaseActivity(), R.color.colorPrimary),
                ContextCompat.getColor(getBaseActivity(), R.color.colorPrimaryDark),
                ContextCompat.getColor(getBaseActivity(), R.color.colorAccent));

        swipeRefresh.setOnRefreshListener(EventListRefreshListener.of(this));
    }

    final void refreshEvents() {
        ((MainActivity) getActivity()).loadEvents(group).subscribe(EventRefreshCallback.of(this));
    }

    /**
     * On failure the current list stays as it is; either way the spinner is stopped so the user
     * can swipe again.
     */
    final void onEventsRefreshed(List list, Throwable throwable) throws Exception {
        if (throwable == null) {
            setupRecycler();
        }

        swipeRefresh.setRefreshing(false);
    }

    private void initAddButton(View view) {
        View button = view.findViewById(R.id.fab_add_event);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(EventListAddClickListener.of(this));
    }

    /**
     * The clicked view is not needed; a null event makes showEventDialog open in add mode.
     */
    void showAddEventDialog(View view) {
        showEventDialog(null);
    }

    @Override
    public void onEditEvent(Event event) {
        showEventDialog(event);
    }

    @Override
    public void onAddToCalendar(Event event) {
        ((MainActivity) getBaseActivity()).addToCalendar(event);
    }

    /**
     * The loading overlay stays on until onEventsLoaded, reached through EventLoadCallback, turns
     * it off.
     */
    @Override
    public void onDelete(Event event) {
        getBaseActivity().setLoading(true);
        ((MainActivity) getBaseActivity()).deleteEvent(event.getId(), group).subscribe(EventLoadCallback.of(this));
    }

    final void onEventsLoaded(List list, Throwable throwable) throws Exception {
        if (throwable == null) {
            setupRecycler();
        } else{
            throwable.printStackTrace();
            showMessage(throwable.getMessage());
        }
        getBaseActivity().setLoading(false);
    }

    /**
     * A fresh adapter is built on every call, so the list shows whatever group.getEvents() holds
     * at that moment.
     */
    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        recyclerView.setAdapter(new EventListAdapter(group.getEvents(), this, isAdmin, getBaseActivity()));
    }

    /**
     * The "group_id" and "is_admin" keys must match what onCreate reads.
     */
    public static EventListFragment newInstance(Context context, String id, boolean isAdmin) {
        EventListFragment eventListFragment = new EventListFragment();
        applySlide(eventListFragment, context.getResources(), Gravity.END);
        Bundle args = new Bundle();
        args.putString("group_id", id);
        args.putBoolean("is_admin", isAdmin);
        eventListFragment.setArguments(args);
        return eventListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must hold the keys written by newInstance; a fragment created without
        // arguments makes this call throw NullPointerException.
        String id = getArguments().getString("group_id");
        for (ChatGroup g : prefsHolder.getUser().getGroups()) {
            if (g.getId().equals(id)) {
                group = g;
                break;
            }
        }

        isAdmin = getArguments().getBoolean("is_admin");
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.toolbar_group_events);
    }

    private void setupHeader() {
        // The header title comes from the group, so this also relies on the group having been
        // found in onCreate.
        EmptyStateView header = new EmptyStateView(getBaseActivity().getRootContainer());
        header.setUp(getBaseActivity());
        header.setTitle(group.getTitle());
    }

    /**
     * A null event opens the add form with the repetition switch; a non-null event opens the edit
     * form with the switch hidden and the picker and name filled from that event.
     */
    public void showEventDialog(Event event) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(getBaseActivity(), R.style.Theme_Dialog_Sending);

        LinearLayout contentView = (LinearLayout) getBaseActivity().getLayoutInflater().inflate(R.layout.dialog_event, null);

        final SingleDateAndTimePicker dateAndTimePicker =
                (SingleDateAndTimePicker) contentView.findViewById(R.id.picker);

        final Switch isRepetitive = (Switch) contentView.findViewById(R.id.swt_repetitive);

        final EditText eventName = (EditText) contentView.findViewById(R.id.event_edit_text);

        dateAndTimePicker.setCurved(true);
        // The picker allows only future date-times, for new and edited events alike.
        dateAndTimePicker.setMustBeOnFuture(true);

        dialogBuilder.setView(contentView);

        String ok = getString(android.R.string.ok);

        if (event == null) {
            dialogBuilder.setTitle(getString(R.string.title_dialog_add_event));
            dialogBuilder.setPositiveButton(ok, EventCreateClickListener.of(this, dateAndTimePicker, isRepetitive, eventName));
        } else {
            dialogBuilder.setTitle(getString(R.string.title_dialog_edit_event));
            isRepetitive.setVisibility(View.GONE);
            dateAndTimePicker.selectDate(ContactDataUtils.parseEventDate(event));
            eventName.setText(event.getTitle());
            dialogBuilder.setPositiveButton(ok, EventEditClickListener.of(this, dateAndTimePicker, eventName, event));
        }

        dialogBuilder.setNegativeButton(getString(android.R.string.cancel), DismissClickListener2.getInstance());
        dialogBuilder.create().show();
    }

    /**
     * The picker's date is turned into a string by ContactDataUtils.formatDate before createEvent
     * is called, and EventRetryCallback routes the result to onRetryLoaded.
     */
    void saveNewEvent(SingleDateAndTimePicker dateAndTimePicker, Switch isRepetitive, EditText eventName, DialogInterface dialogInterface, int ix) {
        String dateTime = ContactDataUtils.formatDate(dateAndTimePicker.getDate());
        boolean repetitive = isRepetitive.isChecked();
        String eventNameString = eventName.getText().toString();
        getBaseActivity().setLoading(true);
        ((MainActivity) getBaseActivity()).createEvent(eventNameString, group, dateTime, repetitive)
                .subscribe(EventRetryCallback.of(this));
    }

    /**
     * Handles the outcome of creating an event: rebuild the list on success, log and show the
     * message on failure, and clear the loading state set in saveNewEvent either way.
     */
    void onRetryLoaded(List list, Throwable throwable) throws Exception {
        if (throwable == null) {
            setupRecycler();
        } else{
            throwable.printStackTrace();
            showMessage(throwable.getMessage());
        }
        getBaseActivity().setLoading(false);
    }

    /**
     * Unlike saveNewEvent this sends no repetition flag; the event id selects what updateEvent
     * changes, and EventFetchCallback routes the result to onEventsFetched.
     */
    void saveEditedEvent(SingleDateAndTimePicker dateAndTimePicker, EditText eventName, Event event, DialogInterface dialogInterface, int ix) {
        String dateTime = ContactDataUtils.formatDate(dateAndTimePicker.getDate());
        String eventNameString = eventName.getText().toString();
        getBaseActivity().setLoading(true);
        ((MainActivity) getBaseActivity()).updateEvent(event.getId(), group, dateTime, eventNameString)
                .subscribe(EventFetchCallback.of(this));
    }

    void onEventsFetched(List list, Throwable throwable) throws Exception {
        if (throwable == null) {
            setupRecycler();
        } else{
            throwable.printStackTrace();
            showMessage(throwable.getMessage());
        }
        getBaseActivity().setLoading(false);
    }

    static void onDismiss(DialogInterface dialog, int id) {

    }
}
