/*
 * Gson-mapped response that adds one chat group, read from the "group" key, to the inherited
 * message.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class GroupPayload extends BasePayload {

    public ChatGroup getGroup() {
        return group;
    }

    @SerializedName("group")
    private ChatGroup group;
}
