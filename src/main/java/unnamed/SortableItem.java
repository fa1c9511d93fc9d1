/*
 * A mutable, fluent contact record. Equality covers every value field except title, temporary and
 * priority, while ordering uses only the name. So two different contacts whose names match
 * ignoring case compare as 0 but are not equal, and a sorted set or map keyed on them keeps only
 * one. Lists are stored by reference without a copy, so changing a list after setting it changes
 * this item.
 */
package unnamed;

import android.util.Pair;

import java.util.Collections;
import java.util.List;

/**
 * A contact as the app keeps it: read from the phone (ContactsRepository.emitContacts) or from the
 * server's JSON (ContactJsonAdapter). Several setters carry fields under other names: key is the
 * raw contact id (recordId), title the server id, email the modification date, url the note, tag
 * the birthday, source the company, description the job title, region, category and address the
 * given, family and middle names, keywords the websites, params the phones, headers the emails and
 * extras the postal addresses. Each pair is (value, label).
 */
public class SortableItem implements Comparable<SortableItem> {
    private String key;
    private String title;
    private String name;
    private String email;
    private String url;
    private String tag;
    private String source;
    private String description;
    private String region;
    private String category;
    private String address;
    /**
     * The pair lists hold (value, label) pairs as android.util.Pair. Their order is significant
     * both here and in equals.
     */
    private List<String> keywords;
    private List<Pair<String, String>> params;
    private List<Pair<String, String>> headers;
    private List<Pair<String, String>> extras;
    /**
     * Marks a temporary group member. It is not serialized.
     */
    private boolean temporary;
    /**
     * 1 for a group admin, 0 otherwise. It is not serialized.
     */
    private int priority;

    /**
     * All strings and lists start as null and the flags as false and 0. The getters return these
     * nulls as they are; only equals, hashCode and compareTo fold them to empty.
     */
    public SortableItem() {
    }

    public String getKey() {
        return key;
    }

    /**
     * key and name are the only fields in hashCode. Changing either while the item sits in a
     * HashSet or is a HashMap key leaves it in the wrong bucket.
     */
    public SortableItem setKey(String key) {
        this.key = key;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SortableItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getName() {
        return name;
    }

    public SortableItem setName(String name) {
        this.name = name;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public SortableItem setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public SortableItem setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public SortableItem setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getSource() {
        return source;
    }

    public SortableItem setSource(String source) {
        this.source = source;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public SortableItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public SortableItem setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public SortableItem setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public SortableItem setAddress(String address) {
        this.address = address;
        return this;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public SortableItem setKeywords(List<String> keywords) {
        this.keywords = keywords;
        return this;
    }

    public List<Pair<String, String>> getParams() {
        return params;
    }

    public SortableItem setParams(List<Pair<String, String>> params) {
        this.params = params;
        return this;
    }

    public List<Pair<String, String>> getHeaders() {
        return headers;
    }

    public SortableItem setHeaders(List<Pair<String, String>> headers) {
        this.headers = headers;
        return this;
    }

    public List<Pair<String, String>> getExtras() {
        return extras;
    }

    public SortableItem setExtras(List<Pair<String, String>> extras) {
        this.extras = extras;
        return this;
    }

    public boolean isTemporary() {
        return temporary;
    }

    /**
     * Returns void, unlike the fluent setters, so it can't be part of a setter chain.
     */
    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Any int is stored. A value other than 0 or 1 makes createContactMenu show neither thumb
     * item.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Orders by name, ignoring case; a null name sorts first.
     */
    @Override
    public int compareTo(SortableItem other) {
        // Compares char by char after case folding, not with locale collation. Example: a null
        // name against "Bob" compares "" with "Bob" and gives -3 from the length difference, and
        // "ann" against "Anna" gives -1.
        return text(name).compareToIgnoreCase(text(other.name));
    }

    /**
     * Compares the contact's values. The title is left out because a contact read from the phone
     * has none while its server copy has one, and temporary and priority are group state. A null
     * string equals "" and a null list an empty one, as ContactJsonAdapter writes them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // getClass rather than instanceof, so a subclass instance never equals a plain
        // SortableItem, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        SortableItem other = (SortableItem) o;

        // Pairs compare both value and label, and lists compare element by element in order. So
        // the same phone with another label, or the same phones in another order, makes two items
        // unequal.
        return text(key).equals(text(other.key))
                && text(name).equals(text(other.name))
                && text(email).equals(text(other.email))
                && text(url).equals(text(other.url))
                && text(tag).equals(text(other.tag))
                && text(source).equals(text(other.source))
                && text(description).equals(text(other.description))
                && text(region).equals(text(other.region))
                && text(category).equals(text(other.category))
                && text(address).equals(text(other.address))
                && list(keywords).equals(list(other.keywords))
                && list(params).equals(list(other.params))
                && list(headers).equals(list(other.headers))
                && list(extras).equals(list(other.extras));
    }

    /**
     * Hashes the key and name, which equals compares.
     */
    @Override
    public int hashCode() {
        // Folds null to empty as equals does, so a null key and an empty key hash alike. Example:
        // key "a" with a null name gives 31 * 97 + 0 = 3007.
        return 31 * text(key).hashCode() + text(name).hashCode();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static <T> List<T> list(List<T> value) {
        // The empty list is used only for comparison here and is never stored into a field.
        return value == null ? Collections.<T>emptyList() : value;
    }
}
