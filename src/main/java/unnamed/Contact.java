/*
 * Holds one contact's data: repeated kinds as lists of entry objects, single values as strings,
 * and the structured name and organization as their own objects. Setters return this, so calls can
 * be chained.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact as ContactWriter puts it into the phone. ContactDataUtils.prepareContacts builds one
 * from each SortableItem. Lists start empty and strings start as "", because ContactWriter walks
 * every list and calls isEmpty on the strings.
 */
public class Contact {
    private List<PhoneEntry> phones = new ArrayList<>();
    private List<AddressEntry> addresses = new ArrayList<>();
    private List<EmailEntry> emails = new ArrayList<>();
    private List<EventEntry> events = new ArrayList<>();
    private List<RelationEntry> relations = new ArrayList<>();
    private List<ImEntry> ims = new ArrayList<>();
    private List<String> websites = new ArrayList<>();
    private String note = "";
    private String nickname = "";
    private String sipAddress = "";
    private String displayName = "";
    private NameEntry name = new NameEntry();
    private OrganizationEntry organization = new OrganizationEntry();

    public List<PhoneEntry> getPhones() {
        return phones;
    }

    /**
     * The list is stored as given, with no null check or copy: pass a non-null list, and note that
     * later changes to it show through getPhones. The other list setters and setName and
     * setOrganization behave the same way.
     */
    public Contact setPhones(List<PhoneEntry> phones) {
        this.phones = phones;
        return this;
    }

    public List<AddressEntry> getAddresses() {
        return addresses;
    }

    public Contact setAddresses(List<AddressEntry> addresses) {
        this.addresses = addresses;
        return this;
    }

    public List<EmailEntry> getEmails() {
        return emails;
    }

    public Contact setEmails(List<EmailEntry> emails) {
        this.emails = emails;
        return this;
    }

    public List<EventEntry> getEvents() {
        return events;
    }

    public Contact setEvents(List<EventEntry> events) {
        this.events = events;
        return this;
    }

    /**
     * Relations and IMs have no setter, so they are filled only by adding to the returned list.
     */
    public List<RelationEntry> getRelations() {
        return relations;
    }

    public List<ImEntry> getIms() {
        return ims;
    }

    public List<String> getWebsites() {
        return websites;
    }

    public Contact setWebsites(List<String> websites) {
        this.websites = websites;
        return this;
    }

    public String getNote() {
        return note;
    }

    /**
     * A null note is stored as "".
     */
    public Contact setNote(String note) {
        this.note = note == null ? "" : note;
        return this;
    }

    /**
     * Nickname and SIP address have no setter in this class, so through its methods they stay "".
     */
    public String getNickname() {
        return nickname;
    }

    public String getSipAddress() {
        return sipAddress;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * A null display name is stored as "".
     */
    public Contact setDisplayName(String displayName) {
        this.displayName = displayName == null ? "" : displayName;
        return this;
    }

    public NameEntry getName() {
        return name;
    }

    public Contact setName(NameEntry name) {
        this.name = name;
        return this;
    }

    public OrganizationEntry getOrganization() {
        return organization;
    }

    public Contact setOrganization(OrganizationEntry organization) {
        this.organization = organization;
        return this;
    }
}
