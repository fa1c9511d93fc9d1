/*
 * Reads the device address book through a ContentResolver and writes contacts back. emitContacts
 * first runs one query per data kind (phones, postal addresses, emails, websites, notes,
 * structured names, events, organizations) and groups each result by the name_raw_contact_id
 * column. It then walks the contacts that have a phone number and builds one SortableItem each
 * from those lookups. loadContacts wraps this in an Observable that runs on a new thread and
 * delivers on the main thread; getContact and collectContacts build on it. exportContacts hands
 * prepared items to ContactInserter, and insertContact writes back the same SortableItem fields
 * that emitContacts fills. The constructor triggers injection of gson, which toJsonTree needs.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Pair;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quadevan.myapplication.main.SafeIt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ContactsRepository {


    /**
     * ContactsRepositoryMembersInjector assigns this field. It stays null until injection has run,
     * and toJsonTree depends on it.
     */
    Gson gson;

    private ContentResolver resolver;
    /**
     * Generic Data-table columns whose meaning depends on the row's MIME type, as ContactsContract
     * defines them; for events data1, data2 and data3 are the date, the type code and the custom
     * label.
     */
    private final String data1Key = "data1";
    private final String data2Key = "data2";
    /**
     * Read from every query as the join key between a contact and its Data rows; emitContacts
     * looks it up as a string in the HashMaps and as an int in the SparseArrays.
     */
    private final String rawContactIdKey = "name_raw_contact_id";
    private final String data3Key = "data3";
    private Context context;

    /**
     * The SafeIt instance supplies the ContentResolver and is kept as the Context for EventEntry
     * and ContactInserter; getComponent().inject(this) is what assigns gson.
     */
    public ContactsRepository(SafeIt context) {
        resolver = context.getContentResolver();
        this.context = context;
        context.getComponent().inject(this);
    }



    private Cursor queryContacts() {
        // Only aggregate contacts with HAS_PHONE_NUMBER equal to 1 are returned; the null
        // projection loads every column, including the id and last-updated timestamp read later.
        String where = ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1 ";
        return resolver.query(ContactsContract.Contacts.CONTENT_URI, null, where,
                null,
                null);
    }

    /**
     * Cold: nothing is queried until subscription, each subscriber reruns every query on its own
     * new thread, and items are delivered on the main thread.
     */
    public Observable<SortableItem> loadContacts() {
        return Observable.create(ContactsEmitter.create(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * All eight lookup tables are built before the contact cursor is walked, so each contact is
     * assembled from map lookups rather than from per-contact queries. A missing entry means the
     * matching setter is called with null. An exception thrown here reaches subscribers as onError
     * through Observable.create.
     */
    void emitContacts(ObservableEmitter contactEmitter) throws Exception {
        Cursor cursor = queryContacts();
        Map<String, List<Pair<String, String>>> phones = queryLabeledValues(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        Map<String, List<Pair<String, String>>> postalAddresses = queryLabeledValues(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI);
        Map<String, List<Pair<String, String>>> emails = queryLabeledValues(ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        Map<String, List<String>> websites = queryWebsites();
        Map<String, String> notes = queryNotes();
        SparseArray<NameEntry> names = queryNames();
        SparseArray<List<EventEntry>> events = parseEvents(queryByMimeType(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE));
        SparseArray<OrganizationEntry> organizations = queryOrganizations();
        while (cursor.moveToNext()) {
            // The Data queries are grouped by this same column, so data rows from every raw
            // contact of one aggregate contact land under the same key; Integer.valueOf on it
            // below throws NumberFormatException if it is null.
            String id = cursor.getString(cursor.getColumnIndex(rawContactIdKey));
            // The timestamp is epoch milliseconds and is formatted with the default time zone into
            // day-first dd/MM/yyyy text.
            Date date = new Date(cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP)));
            // Field mapping shared with insertContact: params holds phones, extras postal
            // addresses, headers emails, keywords websites and url the note, while email carries
            // the formatted last-updated date.
            SortableItem entity = new SortableItem().setKey(id).setEmail(new SimpleDateFormat("dd/MM/yyyy").format(date)).setParams(phones.get(id)).setExtras(postalAddresses.get(id)).setHeaders(emails.get(id)).setKeywords(websites.get(id)).setUrl(notes.get(id)).setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
            OrganizationEntry organizationEntry = organizations.get(Integer.valueOf(id));
            if (organizationEntry != null) {
                entity.setDescription(organizationEntry.getTitle()).setSource(organizationEntry.getCompany());
            }
            NameEntry nameEntry = names.get(Integer.valueOf(id));
            if (nameEntry != null) {
                entity.setRegion(nameEntry.getGivenName()).setAddress(nameEntry.getMiddleName()).setCategory(nameEntry.getFamilyName());
            }

            List<EventEntry> eventList = events.get(Integer.valueOf(id));

            if (eventList != null) {
                for (EventEntry e : eventList) {

                    // Only TYPE_BIRTHDAY events are used; if a contact has several birthday rows,
                    // the last one in cursor order sets the tag, and other types have no effect.
                    switch (e.getType()) {
                        case ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY:
                            entity.setTag(e.getValue());
                            break;
                    }
                }
            }

            contactEmitter.onNext(entity);
        }
        cursor.close();
        // Completion is signalled only after every row has been emitted and the cursor has been
        // closed.
        contactEmitter.onComplete();
    }


    public Single<SortableItem> getContact(final String title) {
        // Runs a full load and takes the first contact whose key equals title; if none matches,
        // the Single fails with NoSuchElementException.
        return loadContacts().filter(ContactIdPredicate.create(title)).firstOrError();
    }

    /**
     * A null key on the contact throws NullPointerException; a null id simply gives false.
     */
    static boolean matchesId(String id, SortableItem contact) throws Exception {
        return contact.getKey().equals(id);
    }

    /**
     * All converted contacts are added into the JsonArray created here.
     */
    public Single<JsonArray> collectContacts() {
        // The JsonArray is created once when this method runs, and collectInto reuses it on every
        // subscription, so subscribe once per call.
        return loadContacts().map(ContactMapper.create(this)).collectInto(new JsonArray(), CollectorAdder.instance());
    }

    JsonElement toJsonTree(SortableItem contact) throws Exception {
        return gson.toJsonTree(contact);
    }

    public Single<String> exportContacts(List<SortableItem> contacts) {
        // prepareContacts runs immediately on the calling thread, while the insert runs only when
        // the Single is subscribed, through Single.defer and UploadCallable. The inserter's int[]
        // result is dropped in favour of "ok", and any exception becomes an error of the Single.
        return Single.defer(UploadCallable.create(this, ContactDataUtils.prepareContacts(contacts))).map(AcknowledgeMapper.instance()).compose(ContactRxUtils.singleTransformer());
    }


    SingleSource uploadContacts(List toSave) throws Exception {
        // insertContacts runs synchronously inside the deferred callable, and its result must be
        // an int[] because AcknowledgeMapper casts it.
        return Single.just(new ContactInserter(context)
                .insertContacts(toSave));
    }

    static String acknowledge(int[] ints) throws Exception {
        // Ignores its argument, so every successful export yields this same string.
        return "ok";
    }

    private Cursor queryByMimeType(String mimeType) {
        // The ? placeholder is bound to mimeType, selecting the Data rows of one kind; the cursor
        // may be null, and each of the four callers checks for that.
        String where = ContactsContract.Data.MIMETYPE +
                " = ?";
        String[] params = {mimeType};
        return resolver.query(ContactsContract.Data.CONTENT_URI, null, where, params, null);
    }

    /**
     * Groups event rows into one list per raw contact id, in cursor order. A null label selects
     * the EventEntry constructor that takes the context and the type code; otherwise the value and
     * the custom label are used.
     */
    private SparseArray<List<EventEntry>> parseEvents(Cursor cursor) {
        SparseArray<List<EventEntry>> result = new SparseArray<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(rawContactIdKey));
                String value = cursor.getString(cursor.getColumnIndex(data1Key));
                int type = cursor.getInt(cursor.getColumnIndex(data2Key));
                String label = cursor.getString(cursor.getColumnIndex(data3Key));
                EventEntry eventEntry;
                if (label == null) {
                    eventEntry = new EventEntry(context, value, type);
                } else {
                    eventEntry = new EventEntry(value, label);
                }
                eventEntry.setRawContactId(id);

                List<EventEntry> list = result.get(id);
                if (list == null) {
                    List<EventEntry> entries = new ArrayList<>();
                    entries.add(eventEntry);
                    result.put(id, entries);
                } else {
                    list.add(eventEntry);
                }

            }
            cursor.close();
        }

        return result;

    }

    private SparseArray<OrganizationEntry> queryOrganizations() {
        // For organization rows, data1 holds the company and data4 the job title; a later row for
        // the same id replaces an earlier one, so only the last organization is kept.
        String organizationKey = "data4";
        SparseArray<OrganizationEntry> back = new SparseArray<>();
        Cursor cursor = queryByMimeType(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(rawContactIdKey));
                String company = cursor.getString(cursor.getColumnIndex(data1Key));
                String desc = cursor.getString(cursor.getColumnIndex(organizationKey));
                back.put(id, new OrganizationEntry().setCompany(company).setTitle(desc));
            }
            cursor.close();
        }
        return back;
    }

    /**
     * Serves phones, postal addresses and emails. Phone.TYPE and Phone.NUMBER name the generic
     * data2 and data1 columns, which hold the type code and the value for all three kinds. Each
     * pair is (value, label), and a type code missing from the label map gives a null label.
     */
    private Map<String, List<Pair<String, String>>> queryLabeledValues(Uri uri) {
        Map<String, List<Pair<String, String>>> map = new HashMap<>();
        // Only the phone URI path contains "phones", so phones get the phone label map and emails
        // and addresses share the other one.
        Map<Integer, String> types = ContactDataUtils.phoneTypes(uri.toString().contains("phones"));
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(rawContactIdKey));
                String type = types.get(cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)));
                String value = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                Pair<String, String> pair = new Pair<>(value, type);
                List<Pair<String, String>> phones = map.get(id);
                if (phones == null) {
                    List<Pair<String, String>> phoneList = new ArrayList<>();
                    phoneList.add(pair);
                    map.put(id, phoneList);
                } else {
                    phones.add(pair);
                }
            }
            cursor.close();
        }


        return map;
    }

    /**
     * Rows with a null note are skipped; when a contact has several notes, the last one in cursor
     * order wins.
     */
    private Map<String, String> queryNotes() {
        Map<String, String> map = new HashMap<>();
        Cursor cursor = queryByMimeType(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(rawContactIdKey));
                String content = cursor.getString(cursor.getColumnIndex(data1Key));
                if (content != null) {
                    map.put(id, content);
                }
            }
            cursor.close();
        }

        return map;
    }

    /**
     * Same selection as queryByMimeType, written inline; URLs are grouped per id in cursor order,
     * and null URLs are kept.
     */
    private Map<String, List<String>> queryWebsites() {
        Map<String, List<String>> map = new HashMap<>();
        String where = ContactsContract.Data.MIMETYPE +
                " = ?";
        String[] params = {ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE};
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, where, params, null);
        if (cursor != null) {

            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(rawContactIdKey));
                String url = cursor.getString(cursor.getColumnIndex(data1Key));
                List<String> websites = map.get(id);
                if (websites == null) {
                    List<String> strings = new ArrayList<>();
                    strings.add(url);
                    map.put(id, strings);
                } else {
                    websites.add(url);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return map;
    }


    /**
     * Only the first structured-name row per id is kept; data1 to data9 are read as display,
     * given, family, prefix, middle, suffix and the three phonetic names, following
     * ContactsContract's StructuredName columns.
     */
    private SparseArray<NameEntry> queryNames() {
        String nameKey = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
        Cursor cursor = queryByMimeType(nameKey);
        SparseArray<NameEntry> names = new SparseArray<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(rawContactIdKey));
                if (names.get(id) == null) {
                    names.put(id, new NameEntry().setDisplayName(cursor.getString(
                            cursor.getColumnIndex(data1Key))).setGivenName(cursor.getString(cursor.getColumnIndex(data2Key)))
                            .setFamilyName(cursor.getString(cursor.getColumnIndex(data3Key)))
                            .setPrefix(cursor.getString(cursor.getColumnIndex("data4")))
                            .setMiddleName(cursor.getString(cursor.getColumnIndex("data5")))
                            .setSuffix(cursor.getString(cursor.getColumnIndex("data6")))
                            .setPhoneticGivenName(cursor.getString(cursor.getColumnIndex("data7")))
                            .setPhoneticMiddleName(cursor.getString(cursor.getColumnIndex("data8")))
                            .setPhoneticFamilyName(cursor.getString(cursor.getColumnIndex("data9"))));
                }

            }
            cursor.close();
        }
        return names;
    }


    public boolean deleteRawContact(String id) {
        // The id becomes the last path segment of the raw-contacts URI; the method returns true
        // when the provider reports at least one deleted row.
        Uri uri = Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, id);
        return resolver.delete(uri, null, null) > 0;
    }

    public Single<Integer> insertContact(SortableItem restore) {
        // Position of the raw-contact insert in operations; every data insert back-references it,
        // so the provider fills RAW_CONTACT_ID with the new row's id.
        int rawContactInsertIndex = 0;
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Map<String, Integer> phoneTypes = ContactDataUtils.getLabelTypes(true);
        Map<String, Integer> emailTypes = ContactDataUtils.getLabelTypes(false);
        // A null account type and name create a raw contact that is not tied to any sync account.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, restore.getName())
                .build());

        // getHeaders, getParams, getExtras and getKeywords must be non-null, since iterating null
        // throws NullPointerException before anything is applied; labels missing from the type
        // maps give a null TYPE value.
        for (Pair<String, String> emailContact : restore.getHeaders()) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, emailContact.first)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, emailTypes.get(emailContact.second))
                    .build());

        }

        for (Pair<String, String> phoneContact : restore.getParams()) {

            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneContact.first)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, phoneTypes.get(phoneContact.second))
                    .build());

        }
        for (Pair<String, String> addressContact : restore.getExtras()) {

            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, addressContact.first)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, emailTypes.get(addressContact.second))
                    .build());

        }


        for (String website : restore.getKeywords()) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Website.URL, website)
                    .build());
        }

        // getUrl holds the note text: an empty string adds no note row, and a null value throws
        // NullPointerException.
        if (!restore.getUrl().isEmpty()) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Note.NOTE, restore.getUrl())
                    .build());
        }

        Single<Integer> insertResult;
        // applyBatch runs when this method is called, not on subscribe. result[0] belongs to the
        // raw-contact insert, whose URI ends in the new id, so .../raw_contacts/42 gives 42. Any
        // exception, from a failed batch or an unparsable segment, yields -1 instead of an error.
        try {
            ContentProviderResult[] result = resolver.applyBatch(ContactsContract.AUTHORITY, operations);
            insertResult = Single.just(Integer.parseInt(result[0].uri.getLastPathSegment()));
        } catch (Exception e) {
            insertResult = Single.just(-1);

        }

        return insertResult;
    }
}
