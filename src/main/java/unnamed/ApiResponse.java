package unnamed;

/**
 * Envelope for every reply: a success flag and a payload of type T held in the field named
 * message.
 */
public class ApiResponse<T> {
  @aue(a = "success") private boolean success;
  @aue(a = "message") private T message;

  public boolean isSuccess() {
    return success;
  }

  public T getMessage() {
    return message;
  }

}
