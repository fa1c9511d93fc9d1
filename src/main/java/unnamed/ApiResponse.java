package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope for every reply: a success flag and a payload of type T, sent under the key
 * "message".
 */
public class ApiResponse<T> {
  @SerializedName("success") private boolean success;
  @SerializedName("message") private T payload;

  public boolean isSuccess() {
    return success;
  }

  public T getPayload() {
    return payload;
  }

}
