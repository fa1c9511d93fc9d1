package unnamed;

/**
 * Group id and type as read from JSON. The fields are package-private.
 */
public class GroupRef {

    @JsonField(name = "groupId")
    String groupId;
    @JsonField(name = "type")
    String type;

    public String getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }
}
