/*
 * Gson-mapped response whose event list is read from the JSON key "event", next to the inherited
 * message.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventListPayload extends BasePayload {

    public List<Event> getEvents() {
        return events;
    }

    @SerializedName("event")
    private List<Event> events;
}
