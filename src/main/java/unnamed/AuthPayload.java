/*
 * Gson-mapped response body that adds a "token" string and a "user" profile to the inherited
 * "message" field, exposed through getters only.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AuthPayload extends BasePayload {

    public String getToken() {
        return token;
    }

    public UserProfile getUser() {
        return user;
    }

    @SerializedName("token")
    private String token;

    @SerializedName("user")
    private UserProfile user;

}
