/*
 * Turns a list of events into a day-grouped list. The constructor walks the events once, inserting
 * a date header row whenever an event's day differs from the one before it, and every later call
 * reads that flattened list. Each event row shows its title and time and opens a popup menu whose
 * choices go to an EventActionListener. ContactDataUtils parses each event into a Calendar, and
 * menuEnabled is handed on to the menu builder.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadevan.myapplication.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventBaseViewHolder> {
    private List<EventItem> items;
    private EventActionListener listener;
    private boolean menuEnabled;
    private Context context;

    public EventListAdapter(List<Event> items, EventActionListener clickListener, boolean menuEnabled, Context context) {
        this.buildItems(items);
        this.listener = clickListener;
        this.menuEnabled = menuEnabled;
        this.context = context;
    }

    private void buildItems(List<Event> eventList) {
        items = new ArrayList<>();

        String lastDate = null;

        // Grouping compares each event only with the previous one, so the input must already be
        // ordered by day. Events for one day separated by another day get two headers; days X, X,
        // Y give header X, item, item, header Y, item.
        for (int i = 0; i < eventList.size(); i++) {
            Event e = eventList.get(i);
            Calendar calendar = ContactDataUtils.parseEventDate(eventList.get(i));
            String date = formatDate(calendar);

            if (lastDate != null && lastDate.equals(date)) {//same day, add only time
                addItem(e, formatTime(calendar));
            } else {//first in day, add date header before the event
                addHeader(e, date);
                addItem(e, formatTime(calendar));
            }
            lastDate = date;
        }
    }

    private void addHeader(Event e, String date) {
        items.add(new EventItem(e, true, date));
    }

    private void addItem(Event e, String date) {
        items.add(new EventItem(e, false, date));
    }

    /**
     * DecimalFormat 00 pads each part to two digits, so hour 9 and minute 5 give 09:05.
     */
    private String formatTime(Calendar calendar) {
        DecimalFormat format = new DecimalFormat("00");
        return format.format(Long.valueOf(calendar.get(Calendar.HOUR_OF_DAY))) + ":" + format.format(Long.valueOf(calendar.get(Calendar.MINUTE)));
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1, so January is 1; unlike formatTime, nothing is
     * padded. Two events count as the same day exactly when these strings match.
     */
    private String formatDate(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.YEAR);
    }

    @Override
    public EventBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // View type 0 is a date header and 1 an event row, matching getItemViewType.
        return viewType == 0 ? new DateViewHolder(inflater.inflate(R.layout.listitem_date, parent, false)) : new EventViewHolder(inflater.inflate(R.layout.listitem_event, parent, false));
    }

    @Override
    public void onBindViewHolder(EventBaseViewHolder holder, int position) {
        EventItem eventItem = items.get(position);
        holder.bind(eventItem);
    }

    @Override
    public int getItemViewType(int position) {
        EventItem eventItem = items.get(position);
        return eventItem.isHeader() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    abstract class EventBaseViewHolder extends RecyclerView.ViewHolder {


        EventBaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(EventItem eventItem);
    }

    class EventViewHolder extends EventBaseViewHolder {
        TextView titleView;
        TextView subtitleView;
        View rowView;

        EventViewHolder(View itemView) {
            super(itemView);
            this.rowView = itemView;
            titleView = (TextView) rowView.findViewById(R.id.title);
            subtitleView = (TextView) rowView.findViewById(R.id.subtitle);
        }

        @Override
        void bind(EventItem eventItem) {
            final Event event = eventItem.getEvent();
            titleView.setText(event.getTitle());
            subtitleView.setText(eventItem.getLabel());
            rowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showMenu(event, v);
                }
            });
        }

        /**
         * The menu builder gets menuEnabled, and a new click listener capturing this row's event
         * is set each time the menu is shown.
         */
        private void showMenu(final Event event, View v) {
            PopupMenu popupMenu = PopupMenus.createCompactMenu(context, v, menuEnabled);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    return onMenuItemSelected(event, menuItem);
                }
            });
            popupMenu.show();
        }

        /**
         * contacts calls onAddToCalendar and restore calls onEditEvent; other ids do nothing.
         * false is returned in every case, leaving the click unconsumed for the popup.
         */
        private boolean onMenuItemSelected(Event event, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.contacts:
                    listener.onAddToCalendar(event);
                    break;
                case R.id.restore:
                    listener.onEditEvent(event);
                    break;
                case R.id.delete:
                    listener.onDelete(event);
                    break;
            }
            return false;
        }
    }

    /**
     * Header rows show only the date label and take no clicks.
     */
    class DateViewHolder extends EventBaseViewHolder {
        TextView label;

        DateViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.dateLabel);
        }

        @Override
        void bind(EventItem eventItem) {
            label.setText(eventItem.getLabel());
        }
    }

    /**
     * label holds the date for a header and the padded hour:minute time for an event row. The
     * event on a header is the first event of that day.
     */
    class EventItem {
        Event event;
        boolean header;
        String label;

        public EventItem(Event event, boolean header, String label) {
            this.event = event;
            this.header = header;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public Event getEvent() {
            return event;
        }

        public boolean isHeader() {
            return header;
        }
    }

    public interface EventActionListener {
        void onEditEvent(Event e);

        void onAddToCalendar(Event e);

        void onDelete(Event e);
    }
}
