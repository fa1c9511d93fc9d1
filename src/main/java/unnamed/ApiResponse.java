package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope for every reply: a success flag and a payload of type T held in the field named
 * message.
 */
public class ApiResponse<T> {
  @SerializedName("success") private boolean success;
  @SerializedName("message") private T message;

  public boolean isSuccess() {
    return success;
  }

  public T getMessage() {
    return message;
  }

}
