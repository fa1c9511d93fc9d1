/*
 * Gson-mapped pair of group id and type strings; the fields are package-private, so code in the
 * same package can set them directly.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class GroupRef {

    @SerializedName("groupId")
    String groupId;
    @SerializedName("type")
    String type;

    public String getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }
}
