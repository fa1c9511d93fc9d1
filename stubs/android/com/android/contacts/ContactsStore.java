/*
 * Stand-in for the phone's contacts store (the system ContactsProvider behind the authority
 * "com.android.contacts"), which Robolectric does not have. A small SQLite-backed ContentProvider
 * that answers what unnamed.ContactsRepository, ContactInserter and ContactWriter ask of it:
 * - query contacts (Contacts.CONTENT_URI; columns name_raw_contact_id, display_name,
 *   contact_last_updated_timestamp, has_phone_number),
 * - query data (Data.CONTENT_URI, and the Phone / Email / StructuredPostal CONTENT_URIs, which
 *   add their mimetype; columns raw_contact_id, name_raw_contact_id, mimetype, data1..data15),
 * - insert raw_contacts (answers raw_contacts/<id>) and data rows (one by one, in applyBatch
 *   with back references, or bulkInsert),
 * - delete raw_contacts/<id> with its data rows.
 * One contact per raw contact (contact id = raw contact id); its display name is the data1 of
 * its first structured-name row, else (as on a phone) of its first nickname, organization, phone or
 * email row. Tests register it with
 * Robolectric.setupContentProvider(ContactsStore.class, "com.android.contacts").
 */
package com.android.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsStore extends ContentProvider {

    private static final int CONTACTS = 1;
    private static final int RAW_CONTACTS = 2;
    private static final int RAW_CONTACT_ID = 3;
    private static final int DATA = 4;
    private static final int PHONES = 5;
    private static final int EMAILS = 6;
    private static final int POSTALS = 7;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts/#", RAW_CONTACT_ID);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/emails", EMAILS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/postals", POSTALS);
    }

    private static final String FIRST_OF = "(SELECT n.data1 FROM data n WHERE n.raw_contact_id = %1$s"
            + " AND n.mimetype = 'vnd.android.cursor.item/%2$s' ORDER BY n._id LIMIT 1)";

    // As on a phone, a contact without a name is shown by its nickname, company, phone or email.
    private static final String NAME_OF = "COALESCE(" + String.format(FIRST_OF, "%1$s", "name") + ", "
            + String.format(FIRST_OF, "%1$s", "nickname") + ", " + String.format(FIRST_OF, "%1$s", "organization")
            + ", " + String.format(FIRST_OF, "%1$s", "phone_v2") + ", " + String.format(FIRST_OF, "%1$s", "email_v2") + ")";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // No file name: the store lives in memory for as long as the provider does.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " account_type TEXT, account_name TEXT, last_updated INTEGER)");
                StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " raw_contact_id INTEGER NOT NULL, mimetype TEXT");
                for (int i = 1; i <= 15; i++) {
                    data.append(", data").append(i);
                }
                db.execSQL(data.append(")").toString());
                db.execSQL("CREATE VIEW view_data AS SELECT d.*, d.raw_contact_id AS contact_id,"
                        + " d.raw_contact_id AS name_raw_contact_id, "
                        + String.format(NAME_OF, "d.raw_contact_id") + " AS display_name FROM data d");
                db.execSQL("CREATE VIEW view_contacts AS SELECT r._id AS _id, r._id AS name_raw_contact_id, "
                        + String.format(NAME_OF, "r._id") + " AS display_name,"
                        + " r.last_updated AS contact_last_updated_timestamp,"
                        + " EXISTS (SELECT 1 FROM data p WHERE p.raw_contact_id = r._id"
                        + " AND p.mimetype = 'vnd.android.cursor.item/phone_v2') AS has_phone_number"
                        + " FROM raw_contacts r");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String table;
        String where = null;
        String arg = null;
        switch (MATCHER.match(uri)) {
            case CONTACTS: table = "view_contacts"; break;
            case RAW_CONTACTS: table = "raw_contacts"; break;
            case RAW_CONTACT_ID: table = "raw_contacts"; where = "_id = ?"; arg = uri.getLastPathSegment(); break;
            case DATA: table = "view_data"; break;
            case PHONES: table = "view_data"; where = "mimetype = ?";
                arg = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE; break;
            case EMAILS: table = "view_data"; where = "mimetype = ?";
                arg = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE; break;
            case POSTALS: table = "view_data"; where = "mimetype = ?";
                arg = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE; break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The URI's own condition comes first, so its argument is the first one.
        if (where != null) {
            String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
            args[0] = arg;
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            selection = selection == null || selection.trim().isEmpty() ? where : where + " AND (" + selection + ")";
            selectionArgs = args;
        }
        return helper.getReadableDatabase().query(table, projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                row.put("last_updated", System.currentTimeMillis());
                long id = db.insertOrThrow("raw_contacts", null, row);
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);
            }
            case DATA: {
                long id = db.insertOrThrow("data", null, row);
                ContentValues touched = new ContentValues();
                touched.put("last_updated", System.currentTimeMillis());
                db.update("raw_contacts", touched, "_id = ?", new String[]{row.getAsString("raw_contact_id")});
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
            }
            default:
                throw new IllegalArgumentException("Cannot insert into " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != RAW_CONTACT_ID) {
            throw new IllegalArgumentException("Cannot delete " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] id = {uri.getLastPathSegment()};
        db.delete("data", "raw_contact_id = ?", id);
        return db.delete("raw_contacts", "_id = ?", id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app does not update contacts");
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS: return ContactsContract.Contacts.CONTENT_TYPE;
            case RAW_CONTACTS: return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_CONTACT_ID: return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case DATA: case PHONES: case EMAILS: case POSTALS: return ContactsContract.Data.CONTENT_TYPE;
            default: return null;
        }
    }
}
