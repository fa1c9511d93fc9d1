/*
 * Gson-mapped base for the response classes, holding the "message" JSON field behind a getter
 * only.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BasePayload {

    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    private String message;
}
