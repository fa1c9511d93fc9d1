/*
 * Checked exception whose only constructor requires a message, passed straight to Exception.
 */
package unnamed;

public class MessageException extends Exception {

    public MessageException(String message) {
        super(message);
    }
}
