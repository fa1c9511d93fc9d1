/*
 * Writes contacts into the Android contacts provider in two passes. First, one batch creates a raw
 * contact without an account for each Contact, and the new ids are read back from the result URIs
 * in the same order as the input list. Then addRows turns each contact's phones, addresses,
 * emails, events, relations, websites, IMs, note, nickname, SIP address, name and organization
 * into Data rows keyed by that id. All of those rows go into a single bulkInsert.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ContactWriter {
    private ContentResolver resolver;

    public ContactWriter(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Relies on applyBatch returning one result per operation in list order, so results[i] belongs
     * to contacts.get(i). For example, a result URI ending in /42 gives raw id 42 for that
     * contact's Data rows and for ids[i].
     */
    public int[] insertContacts(List<Contact> contacts) {
        // Collects the Data rows of every contact so that one bulkInsert writes them all; 100 is
        // only the starting capacity.
        ArrayList rows = new ArrayList(100);
        ContentProviderResult[] results = this.insertRawContacts(contacts);
        int[] ids = new int[results.length];

        for (int i = 0; i < results.length; ++i) {
            // Integer.parseInt throws NumberFormatException if the last path segment of the result
            // URI is not a number.
            int rawContactId = Integer.parseInt(results[i].uri.getLastPathSegment());
            this.addRows(rows, contacts.get(i), rawContactId);
            ids[i] = rawContactId;
        }

        // Data rows are written only after every raw contact exists, since each row references a
        // raw_contact_id from the first batch.
        this.resolver.bulkInsert(ContactsContract.Data.CONTENT_URI, (ContentValues[]) rows
                .toArray(new ContentValues[rows.size()]));
        return ids;
    }

    /**
     * Appends one row per item of each list, one per non-empty single string, always one name row,
     * and an organization row only when company or title is set. For example, a contact with two
     * phones, no other list items, an empty note, nickname and SIP address, and a title adds 2 + 1
     * + 1 = 4 rows.
     */
    private void addRows(List<ContentValues> rows, Contact contact, int rawContactId) {
        Iterator iterator = contact.getPhones().iterator();

        PhoneEntry phone;
        while (iterator.hasNext()) {
            phone = (PhoneEntry) iterator.next();
            rows.add(this.buildField("vnd.android.cursor.item/phone_v2",
                    phone, rawContactId));
        }

        iterator = contact.getAddresses().iterator();

        AddressEntry address;
        while (iterator.hasNext()) {
            address = (AddressEntry) iterator.next();
            rows.add(this.buildField(
                    "vnd.android.cursor.item/postal-address_v2", address,
                    rawContactId));
        }

        iterator = contact.getEmails().iterator();

        EmailEntry email;
        while (iterator.hasNext()) {
            email = (EmailEntry) iterator.next();
            rows.add(this.buildField("vnd.android.cursor.item/email_v2",
                    email, rawContactId));
        }

        iterator = contact.getEvents().iterator();

        EventEntry event;
        while (iterator.hasNext()) {
            event = (EventEntry) iterator.next();
            rows.add(this.buildField("vnd.android.cursor.item/contact_event",
                    event, rawContactId));
        }

        iterator = contact.getRelations().iterator();

        RelationEntry relation;
        while (iterator.hasNext()) {
            relation = (RelationEntry) iterator.next();
            rows.add(this.buildField("vnd.android.cursor.item/relation",
                    relation, rawContactId));
        }

        // Websites are plain strings, so they go through buildSimple and carry no type or label.
        iterator = contact.getWebsites().iterator();

        while (iterator.hasNext()) {
            String website = (String) iterator.next();
            rows.add(this.buildSimple("vnd.android.cursor.item/website",
                    website, rawContactId));
        }

        iterator = contact.getIms().iterator();

        while (iterator.hasNext()) {
            ImEntry im = (ImEntry) iterator.next();
            rows.add(this.buildIm(im, rawContactId));
        }

        // An empty note, nickname or SIP address adds no row; isEmpty is called directly, so these
        // getters must not return null.
        if (!contact.getNote().isEmpty()) {
            rows.add(this.buildSimple("vnd.android.cursor.item/note",
                    contact.getNote(), rawContactId));
        }

        if (!contact.getNickname().isEmpty()) {
            rows.add(this.buildSimple("vnd.android.cursor.item/nickname",
                    contact.getNickname(), rawContactId));
        }

        if (!contact.getSipAddress().isEmpty()) {
            rows.add(this.buildSimple("vnd.android.cursor.item/sip_address",
                    contact.getSipAddress(), rawContactId));
        }

        // The name row is added for every contact, even when all of its parts are empty.
        rows.add(this.buildName(contact, rawContactId));
        OrganizationEntry organization = contact.getOrganization();
        // Both company and title are written when either one is non-empty, so the other may be
        // stored as an empty string.
        if (!organization.getCompany().isEmpty() || !organization.getTitle().isEmpty()) {
            rows.add(this.buildOrganization(organization, rawContactId));
        }
    }

    // The label is only stored for the custom type
    private ContentValues buildField(String mimeType, LabeledField field, int rawContactId) {
        // data1 holds the value and data2 the integer type. data3 is set only when the type equals
        // the entry's default type: an EventEntry of type 0 stores its label, while one of type 3
        // does not.
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", Integer.valueOf(rawContactId));
        values.put("mimetype", mimeType);
        values.put("data1", field.getValue());
        values.put("data2", Integer.valueOf(field.getType()));
        if (field.getType() == field.getDefaultType()) {
            values.put("data3", field.getLabel());
        }

        return values;
    }

    /**
     * data1 takes the name's display name, or the contact's own display name when that is empty.
     * Each other part (given, family, prefix, middle, suffix, the three phonetic parts) is put
     * under its column only when non-empty, so absent parts leave the column out rather than
     * storing an empty string.
     */
    private ContentValues buildName(Contact contact, int rawContactId) {
        NameEntry name = contact.getName();
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", Integer.valueOf(rawContactId));
        values.put("mimetype", "vnd.android.cursor.item/name");
        values.put("data1", name.getDisplayName().isEmpty() ? contact
                .getDisplayName() : name.getDisplayName());
        if (!name.getGivenName().isEmpty()) {
            values.put("data2", name.getGivenName());
        }

        if (!name.getFamilyName().isEmpty()) {
            values.put("data3", name.getFamilyName());
        }

        if (!name.getPrefix().isEmpty()) {
            values.put("data4", name.getPrefix());
        }

        if (!name.getSuffix().isEmpty()) {
            values.put("data6", name.getSuffix());
        }

        if (!name.getMiddleName().isEmpty()) {
            values.put("data5", name.getMiddleName());
        }

        if (!name.getPhoneticGivenName().isEmpty()) {
            values.put("data7", name.getPhoneticGivenName());
        }

        if (!name.getPhoneticMiddleName().isEmpty()) {
            values.put("data8", name.getPhoneticMiddleName());
        }

        if (!name.getPhoneticFamilyName().isEmpty()) {
            values.put("data9", name.getPhoneticFamilyName());
        }

        return values;
    }

    // The entry's type is written as the protocol (data5), its label as the custom protocol (data6)
    private ContentValues buildIm(ImEntry im, int rawContactId) {
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", Integer.valueOf(rawContactId));
        values.put("mimetype", "vnd.android.cursor.item/im");
        values.put("data1", im.getValue());
        // data2 is fixed at 1 for every IM row, whatever the entry's type.
        values.put("data2", Integer.valueOf(1));
        values.put("data5", Integer.valueOf(im.getType()));
        if (im.getType() == im.getDefaultType()) {
            values.put("data6", im.getLabel());
        }

        return values;
    }

    /**
     * Minimal row for single-string kinds: only the raw contact id, the MIME type and data1.
     */
    private ContentValues buildSimple(String mimeType, String value, int rawContactId) {
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", Integer.valueOf(rawContactId));
        values.put("mimetype", mimeType);
        values.put("data1", value);
        return values;
    }

    /**
     * Company goes into data1 and title into data4, both unconditionally.
     */
    private ContentValues buildOrganization(OrganizationEntry organization, int rawContactId) {
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", Integer.valueOf(rawContactId));
        values.put("mimetype", "vnd.android.cursor.item/organization");
        values.put("data1", organization.getCompany());
        values.put("data4", organization.getTitle());
        return values;
    }

    // One raw contact without an account per entry; null when the batch fails
    private ContentProviderResult[] insertRawContacts(List<Contact> contacts) {
        ArrayList operations = new ArrayList();

        // One insert operation per contact keeps the result array index-aligned with the input
        // list.
        for (int i = 0; i < contacts.size(); ++i) {
            operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue("account_type", null)
                    .withValue("account_name", null).build());
        }

        ContentProviderResult[] results = null;

        // RemoteException and OperationApplicationException from applyBatch, like any other
        // exception, end in the empty catch.
        try {
            results = this.resolver.applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (Exception ignored) {
        }

        return results;
    }
}
