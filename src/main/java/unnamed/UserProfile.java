package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

public class UserProfile {

    public String getFullname() {
        return fullname;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public List<ChatGroup> getGroups() {
        return groups;
    }

    public List<SortableItem> getContacts() {
        return contacts;
    }

    @SerializedName("groups")
    private List<ChatGroup> groups;

    public UserProfile setGroups(List<ChatGroup> groups) {
        this.groups = groups;
        return this;
    }

    public UserProfile(String fullname, String phone, String email, List<SortableItem> contacts) {
        this.fullname = fullname;
        this.phone = phone;
        this.email = email;
        this.contacts = contacts;
    }

    public UserProfile setContacts(List<SortableItem> contacts) {
        this.contacts = contacts;
        return this;
    }

    public String getUserId() {
        return id;
    }

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("contacts")
    private List<SortableItem> contacts;

    @SerializedName("id")
    private String id;

    public UserProfile() {
    }

    /**
     * Rebuilds a profile from stored preferences. A missing name, phone or email becomes an empty
     * string, and missing contacts are parsed from "[]". The result has no id and no groups.
     * Contacts come back sorted in SortableItem's natural order, and the sort reorders the parsed list
     * in place.
     */
    public static UserProfile loadFromPreferences(SharedPreferences preferences, Gson gson) {

        String fullname = preferences.getString("fullname", "");
        String phone = preferences.getString("phone", "");
        String email = preferences.getString("email", "");
        preferences.getString("id", "");

        String jsonContacts = preferences.getString("contacts", "[]");
        List<SortableItem> contacts = gson.fromJson(jsonContacts, new TypeToken<List<SortableItem>>() {
        }.getType());

        Collections.sort(contacts);

        return new UserProfile(fullname, phone, email, contacts);
    }
}
