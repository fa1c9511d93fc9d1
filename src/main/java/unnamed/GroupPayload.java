package unnamed;

public class GroupPayload extends BasePayload {

    public ChatGroup getGroup() {
        return group;
    }

    /**
     * The group is read from the "group" key, alongside the inherited message.
     */
    @JsonField(name = "group")
    private ChatGroup group;
}
