package unnamed;

public class EventPayload extends BasePayload {
    public Event getEvent() {
        return event;
    }

    /**
     * This field has no @SerializedName annotation, unlike the fields of the other payloads.
     */
    private Event event;
}
