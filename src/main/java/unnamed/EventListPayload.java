package unnamed;

import java.util.List;

public class EventListPayload extends BasePayload {

    public List<Event> getEvents() {
        return events;
    }

    /**
     * The JSON key is the singular "event", even though the field holds a list.
     */
    @JsonField(name = "event")
    private List<Event> events;
}
