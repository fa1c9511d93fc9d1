/*
 * A fluent value object for nine independent name parts. Each setter goes through text and returns
 * this, so calls can be chained and no getter returns null. The display name is stored as given
 * and is never built from the other parts.
 */
package unnamed;

/**
 * The structured name of a contact, in the columns data1 to data9 of a name row. Every part starts
 * as "" and a null part is stored as "", because ContactWriter calls isEmpty on each.
 */
public class NameEntry {
    private String displayName = "";
    private String givenName = "";
    private String familyName = "";
    private String prefix = "";
    private String middleName = "";
    private String suffix = "";
    private String phoneticGivenName = "";
    private String phoneticMiddleName = "";
    private String phoneticFamilyName = "";

    /**
     * A fresh entry reports every part as empty, and only the parts that are set carry text, so a
     * writer can skip the unset parts by testing isEmpty.
     */
    public NameEntry() {
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Example: new NameEntry().setDisplayName(null).setGivenName(g) leaves displayName empty and
     * givenName g. The second call sees the same object because each setter returns this.
     */
    public NameEntry setDisplayName(String displayName) {
        this.displayName = text(displayName);
        return this;
    }

    public String getGivenName() {
        return givenName;
    }

    public NameEntry setGivenName(String givenName) {
        this.givenName = text(givenName);
        return this;
    }

    public String getFamilyName() {
        return familyName;
    }

    public NameEntry setFamilyName(String familyName) {
        this.familyName = text(familyName);
        return this;
    }

    public String getPrefix() {
        return prefix;
    }

    public NameEntry setPrefix(String prefix) {
        this.prefix = text(prefix);
        return this;
    }

    public String getMiddleName() {
        return middleName;
    }

    public NameEntry setMiddleName(String middleName) {
        this.middleName = text(middleName);
        return this;
    }

    public String getSuffix() {
        return suffix;
    }

    public NameEntry setSuffix(String suffix) {
        this.suffix = text(suffix);
        return this;
    }

    public String getPhoneticGivenName() {
        return phoneticGivenName;
    }

    public NameEntry setPhoneticGivenName(String phoneticGivenName) {
        this.phoneticGivenName = text(phoneticGivenName);
        return this;
    }

    public String getPhoneticMiddleName() {
        return phoneticMiddleName;
    }

    public NameEntry setPhoneticMiddleName(String phoneticMiddleName) {
        this.phoneticMiddleName = text(phoneticMiddleName);
        return this;
    }

    public String getPhoneticFamilyName() {
        return phoneticFamilyName;
    }

    public NameEntry setPhoneticFamilyName(String phoneticFamilyName) {
        this.phoneticFamilyName = text(phoneticFamilyName);
        return this;
    }

    /**
     * Only null is mapped. A whitespace-only string is kept as it is, so isEmpty on it is false
     * and a writer that tests isEmpty would treat it as real text.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
