/*
 * Gson-mapped chat group record whose fields are filled from JSON keys, except the event list,
 * which only code sets through setEvents. The setters return the same object so calls can be
 * chained. Equality and hashing rest on the id alone, and id has no setter, so its value comes
 * only from deserialization.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatGroup {

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public List<SortableItem> getUsers() {
        return users;
    }

    public List<SortableItem> getTempUsers() {
        return tempUsers;
    }

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    /**
     * "users" and "tempusers" map to two separate lists; either stays null when its key is missing
     * from the JSON.
     */
    @SerializedName("users")
    private List<SortableItem> users;
    @SerializedName("tempusers")
    private List<SortableItem> tempUsers;
    /**
     * A missing "members_count" key leaves this at the int default of 0.
     */
    @SerializedName("members_count")
    private int membersCount;
    /**
     * This field has no @SerializedName annotation, unlike the others, and is reached only through
     * getEvents and setEvents.
     */
    private List<Event> events;

    /**
     * Returns this, so calls chain, as in group.setTitle(t).setMessage(m).
     */
    public ChatGroup setImage(String image) {
        this.image = image;
        return this;
    }

    public ChatGroup setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChatGroup setMessage(String message) {
        this.message = message;
        return this;
    }

    public List<Event> getEvents() {
        return events;
    }

    public ChatGroup setEvents(List<Event> events) {
        this.events = events;
        return this;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        // Comparing exact classes means an instance of a subclass never equals a ChatGroup, even
        // with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        ChatGroup chatGroup = (ChatGroup) o;

        // Titles, images and lists are ignored, so two groups with the same id are equal; if this
        // group's id is null the call throws NullPointerException.
        return id.equals(chatGroup.id);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal groups hash alike; a null id throws here
        // as well.
        return id.hashCode();
    }
}
