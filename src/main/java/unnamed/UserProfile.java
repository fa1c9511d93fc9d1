package unnamed;

import android.content.SharedPreferences;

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

    public List<Contact> getContacts() {
        return contacts;
    }

    @JsonField(name = "groups")
    private List<ChatGroup> groups;

    public UserProfile setGroups(List<ChatGroup> groups) {
        this.groups = groups;
        return this;
    }

    public UserProfile(String fullname, String phone, String email, List<Contact> contacts) {
        this.fullname = fullname;
        this.phone = phone;
        this.email = email;
        this.contacts = contacts;
    }

    public UserProfile setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        return this;
    }

    public String getId() {
        return id;
    }

    @JsonField(name = "fullname")
    private String fullname;

    @JsonField(name = "phone")
    private String phone;

    @JsonField(name = "email")
    private String email;

    @JsonField(name = "contacts")
    private List<Contact> contacts;

    @JsonField(name = "id")
    private String id;

    public UserProfile() {
    }

    /**
     * Rebuilds a profile from stored preferences. A missing name, phone or email becomes an empty
     * string, and missing contacts are parsed from "[]". The result has no id and no groups.
     * Contacts come back sorted in Contact's natural order, and the sort reorders the parsed list
     * in place.
     */
    public static UserProfile loadFromPreferences(SharedPreferences preferences, JsonConverter appComponent) {

        String fullname = preferences.getString("fullname", "");
        String phone = preferences.getString("phone", "");
        String email = preferences.getString("email", "");
        preferences.getString("id", "");

        String jsonContacts = preferences.getString("contacts", "[]");
        List<Contact> contacts = appComponent.fromJson(jsonContacts, new TypeHolder<List<Contact>>() {
        }.getType());

        Collections.sort(contacts);

        return new UserProfile(fullname, phone, email, contacts);
    }
}
