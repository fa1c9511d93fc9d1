/*
 * A small fluent value object. The two-argument constructor goes through the setters, so it gets
 * the same null handling, and each setter returns this for chaining.
 */
package unnamed;

/**
 * Company and job title of a contact. Both start as "" and a null is stored as "", because
 * ContactWriter calls isEmpty on each.
 */
public class OrganizationEntry {
    private String company = "";
    private String title = "";

    public OrganizationEntry() {
    }

    /**
     * Example: new OrganizationEntry(null, t) gives company empty and title t.
     */
    public OrganizationEntry(String company, String title) {
        setCompany(company);
        setTitle(title);
    }

    public String getCompany() {
        return company;
    }

    public OrganizationEntry setCompany(String company) {
        this.company = company == null ? "" : company;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OrganizationEntry setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }
}
