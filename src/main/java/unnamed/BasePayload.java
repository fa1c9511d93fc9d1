package unnamed;

/**
 * Holds the "message" field that every payload subclass inherits.
 */
public class BasePayload {

    public String getMessage() {
        return message;
    }

    @JsonField(name = "message")
    private String message;
}
