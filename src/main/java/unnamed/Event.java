/*
 * Gson fills it by reflection from the SerializedName keys, so the Java field names can change
 * without breaking the JSON mapping. The JSON key eventName maps to title and eventDateTime maps
 * to date.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A group event as the server sends it. The date is text in the form yyyy-MM-dd HH:mm:ss.
 */
public class Event {

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    @SerializedName("id")
    private String id;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("eventName")
    private String title;
    @SerializedName("eventDateTime")
    private String date;
    @SerializedName("isPushed")
    private boolean pushed;
}
