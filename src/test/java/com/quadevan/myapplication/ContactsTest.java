/*
 * End-to-end tests of the home screen and the contacts features. Each test registers a user on the
 * local server and puts raw contacts with data rows into the Robolectric contacts provider. It
 * then starts MainActivity through the login screen and acts by clicks, permission answers and
 * dialog buttons. It checks the screen, the shared preferences, the user the server stores and the
 * phone's contacts tables. The helpers write and read contact rows, drive the activity, and read
 * the list by binding every adapter position. The shared controller lets a test pause, recreate or
 * restart the activity that firstVisit built. Permission requests are answered by hand, because
 * Robolectric only records them.
 */
package com.quadevan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.speech.RecognizerIntent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadevan.myapplication.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home, import, browse and search, open in the phone, restore into the phone, share. */
public class ContactsTest extends AppTest {

    // ---- the phone's contacts, held the way a phone holds them ----

    static long phoneContact(String given, String family, String phone, Object... rows) {
        ContentResolver resolver = app().getContentResolver();
        // An empty raw contact is inserted first; its id links every data row below and is the
        // record id that tests later match against what the app sends to the server and opens.
        long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
        // A null given name writes no name row, so the contact has only its phone number to be
        // shown by.
        if (given != null) data(id, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                "data1", given + " " + family, "data2", given, "data3", family);
        // The phone row always uses the mobile type, which the import test expects to reach the
        // server with the label mobile.
        data(id, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1", phone, "data2", CommonDataKinds.Phone.TYPE_MOBILE);
        // Extra rows come in triples of mimetype, data1 and data2; for example an email mimetype,
        // an address and TYPE_WORK add one email row. A count not divisible by three throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < rows.length; i += 3) data(id, (String) rows[i], "data1", rows[i + 1], "data2", rows[i + 2]);
        return id;
    }

    static void data(long rawId, String mime, Object... values) {
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, rawId);
        row.put(Data.MIMETYPE, mime);
        // Values come as column and value pairs, and every value is stored as text, so TYPE_MOBILE
        // is written as its decimal digits, and rows later reads it back in that form.
        for (int i = 0; i < values.length; i += 2) row.put((String) values[i], String.valueOf(values[i + 1]));
        app().getContentResolver().insert(Data.CONTENT_URI, row);
    }

    /** Rows of the phone's data table as "mimetype-suffix:data1[:data2...]" for one raw contact. */
    static List<String> rows(long rawId) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = app().getContentResolver().query(Data.CONTENT_URI, null,
                Data.RAW_CONTACT_ID + " = ?", new String[]{String.valueOf(rawId)}, null)) {
            while (c.moveToNext()) {
                String mime = c.getString(c.getColumnIndex(Data.MIMETYPE));
                // Only the part after the last slash of the mimetype is kept, so
                // vnd.android.cursor.item/phone_v2 becomes phone_v2.
                StringBuilder row = new StringBuilder(mime.substring(mime.lastIndexOf('/') + 1));
                // Only data1 to data5 are read, and null columns are left out; an organization row
                // with data1=Acme and data4=Engineer prints as
                // organization:data1=Acme:data4=Engineer.
                for (String column : new String[]{"data1", "data2", "data3", "data4", "data5"}) {
                    String value = c.getString(c.getColumnIndex(column));
                    if (value != null) row.append(':').append(column).append('=').append(value);
                }
                rows.add(row.toString());
            }
        }
        // Sorting makes assertions independent of the order in which the provider returns the
        // rows.
        Collections.sort(rows);
        return rows;
    }

    static List<Long> rawContactIds() {
        List<Long> ids = new ArrayList<>();
        // Ordered by _id, so the ids come in insertion order.
        try (Cursor c = app().getContentResolver().query(RawContacts.CONTENT_URI, null, null, null, "_id")) {
            while (c.moveToNext()) ids.add(c.getLong(c.getColumnIndex("_id")));
        }
        return ids;
    }

    // ---- the app ----

    static void allowContacts(boolean allow) {
        // Only changes what a permission check returns; a request the activity has already made
        // still needs answerPermission.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** Answers the last permission request as the host would. */
    static void answerPermission(Activity activity, int expectedCode, boolean granted) {
        // The request code is checked first, so the test fails when the app asked for the
        // permission for another purpose. The permission state is set before the callback, so
        // checks the app makes inside the callback agree with the answer.
        assertEquals(expectedCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        allowContacts(granted);
        activity.onRequestPermissionsResult(expectedCode, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // An always-true condition idles the main looper once, running whatever the callback
        // posted.
        waitFor("permission answer", () -> true);
    }

    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it must also be showing to count.
        assertTrue("a dialog is showing", dialog != null && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    static void press(int button) {
        // button is one of the DialogInterface.BUTTON_ constants.
        dialog().getButton(button).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * Only firstVisit assigns it, so lifecycle steps through it act on the activity from the last
     * firstVisit, never on one built by home.
     */
    static ActivityController<MainActivity> controller;

    /** A returning user's first visit of home (the import not offered yet). */
    static MainActivity firstVisit(String token) {
        // importDialogShown stays unset here, so this visit still offers the import, which asks
        // for the contacts permission first.
        prefs().edit().putString("saved_token", token).putBoolean("tutorialSeen", true).commit();
        launch();
        Intent[] started = new Intent[1];
        waitFor("MainActivity", () -> (started[0] = nextStarted()) != null);
        // The controller is kept so tests can later pause, restart or recreate this activity.
        controller = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        return controller.get();
    }

    /** A first visit with the contacts permission and the consent given: the phone's contacts are imported. */
    static MainActivity homeImported(String token) {
        allowContacts(true);
        // Consent is recorded in advance and the permission is granted, so the test answers
        // nothing and only waits for the import's success snackbar.
        prefs().edit().putBoolean("importDialogAccepted", true).commit();
        MainActivity home = firstVisit(token);
        waitFor("import", () -> "Contacts synchronized".equals(snackbar(home)));
        return home;
    }

    static JsonObject serverUser(String token) throws Exception {
        // A GET on api/user with the token; the user, with its contacts, sits under message.user
        // in the reply.
        return JsonParser.parseString(post("api/user", token, null)).getAsJsonObject()
                .getAsJsonObject("message").getAsJsonObject("user");
    }

    /** The list's rows as the adapter binds them: "[letter]" for a header, else the shown name. */
    static List<View> shownRows(MainActivity activity) {
        RecyclerView list = view(activity, R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        // A hidden list, as after a search with no match, yields no rows.
        if (list.getVisibility() != View.VISIBLE) return rows;
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder from the adapter rather than reading laid-out
            // children, so rows below the visible area are included too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    static List<String> listed(MainActivity activity) {
        List<String> shown = new ArrayList<>();
        for (View row : shownRows(activity)) {
            TextView header = row.findViewById(R.id.header_text);
            // Only header rows contain header_text; for example a section A followed by one
            // contact gives "[A]" and then that contact's shown name.
            shown.add(header != null ? "[" + header.getText() + "]" : text(row, R.id.contactName));
        }
        return shown;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lets the drawer's slide finish (Robolectric draws no frames). */
    static void settle(DrawerLayout drawer) {
        // Advancing the clock by a second lets the drawer's slide run; computeScroll moves the
        // drawer to where its settling has reached, and the last idle delivers the open or close
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity openContactsList(String token) {
        MainActivity home = homeImported(token);
        // all_btn opens the full contacts list over home.
        click(home, R.id.all_btn);
        return home;
    }

    // ---- what a person does ----

    @Test
    public void homeShowsUserCountsAndDrawerAndOffersImportOnFirstVisit() throws Exception {
        // A group is created over HTTP, so home shows a group count of 1 while the contact count
        // is still 0.
        String token = register("Dana Cohen", "dana@example.com", "0501111111");
        post("api/group/create", token, "{\"title\":\"Family\",\"imageUrl\":\"\"}");
        MainActivity home = firstVisit(token);

        assertEquals("Dana Cohen", text(home, R.id.name_txt));
        assertEquals("0", text(home, R.id.count_txt));
        assertEquals("1", text(home, R.id.group_count_txt));
        // First visit: the import is offered (the contacts permission is asked first), and only once.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        // A second MainActivity built without going through the splash requests nothing, which
        // shows the offer is not repeated.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());

        DrawerLayout drawer = view(home, R.id.drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        click(home, R.id.actionButton);                    // the toolbar's drawer icon
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Pausing and resuming stands for home coming back into view.
        controller.pause().resume();                       // home closes its drawer when it shows again
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        click(home, R.id.groups_btn);
        assertTrue(fragment(home, "groupsScreenFragment").isVisible());
        // Back leaves the groups screen, so the drawer's contacts item can open the contacts
        // screen from home.
        home.onBackPressed();
        click(home, R.id.menu_item_contacts);
        assertTrue(fragment(home, "contactsScreenFragment").isVisible());
    }

    @Test
    public void homeComesBackWhenTheScreenIsRebuiltOnAnOpenList() throws Exception {
        firstVisit(register("Dana Cohen", "dana@example.com", "0501111111"));
        // Each button opens a list before the rebuild; home's header must still show the user's
        // name afterwards.
        for (int button : new int[]{R.id.all_btn, R.id.groups_btn}) {
            click(controller.get(), button);
            controller.recreate();                         // turning the phone rebuilds the activity
            assertEquals("Dana Cohen", text(controller.get(), R.id.name_txt));
        }
    }

    @Test
    public void importAsksPermissionAndConsentThenSendsPhoneContactsAndCountsThem() throws Exception {
        String token = register("Dana Cohen", "dana@example.com", "0501111111");
        // The first contact gets work email, website, note and organization rows, so the test can
        // check how each kind is sent to the server.
        long avi = phoneContact("Avi", "Levi", "0521234567",
                CommonDataKinds.Email.CONTENT_ITEM_TYPE, "avi@example.com", CommonDataKinds.Email.TYPE_WORK,
                CommonDataKinds.Website.CONTENT_ITEM_TYPE, "avi.example.com", 0,
                CommonDataKinds.Note.CONTENT_ITEM_TYPE, "met at work", 0,
                CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "Acme", 1);
        phoneContact("Bella", "Ron", "0537654321");
        MainActivity home = home(token);

        click(home, R.id.backButton);                     // the toolbar's add-contact icon
        // Granting request 100 makes the app run the pending import again, and this time it shows
        // the consent dialog.
        answerPermission(home, 100, true);                // the pending import runs again
        assertEquals("Import the contacts on this phone into your SafeIt account?",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("import", () -> "Contacts synchronized".equals(snackbar(home)));
        assertEquals("2", text(home, R.id.count_txt));
        assertTrue(prefs().getBoolean("importDialogAccepted", false));

        // Server contacts are matched to phone contacts by recordId, which equals the raw contact
        // id returned by phoneContact.
        JsonArray onServer = serverUser(token).getAsJsonArray("contacts");
        assertEquals(2, onServer.size());
        JsonObject sent = null;
        for (int i = 0; i < onServer.size(); i++) {
            JsonObject c = onServer.get(i).getAsJsonObject();
            if (c.get("recordId").getAsString().equals(String.valueOf(avi))) sent = c;
        }
        assertEquals("Avi Levi", sent.getAsJsonObject("name").get("compositeName").getAsString());
        assertEquals("Levi", sent.getAsJsonObject("name").get("lastName").getAsString());
        assertEquals("mobile", sent.getAsJsonArray("phones").get(0).getAsJsonObject().get("originalLabel").getAsString());
        assertEquals("avi@example.com", sent.getAsJsonArray("emails").get(0).getAsJsonObject().get("address").getAsString());
        assertEquals("met at work", sent.get("notes").getAsString());
        assertEquals("avi.example.com", sent.getAsJsonArray("websites").get(0).getAsString());
        assertEquals("Acme", sent.getAsJsonObject("job").get("company").getAsString());
        // the server's ids are merged in by record id and saved with the contacts
        String saved = prefs().getString("contacts", "");
        // The saved list must contain the id the server gave this contact, which shows the reply
        // was merged into the local list before saving.
        assertTrue(saved, saved.contains("\"id\":\"" + sent.get("id").getAsString() + "\""));

        // the consent is asked once: a second import goes straight to the server
        Dialog consent = ShadowDialog.getLatestDialog();
        phoneContact("Carmel", "Dor", "0541111111");
        click(home, R.id.backButton);
        // A count of 3 shows the new phone contact was sent without asking again.
        waitFor("second import", () -> "3".equals(text(home, R.id.count_txt)));
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void contactsListHasSectionsAndFastScrollerAndFiltersByTypingAndVoice() throws Exception {
        String token = register("Dana Cohen", "dana@example.com", "0501111111");
        // Eleven contacts whose given names start with ten different letters (two start with A);
        // the phones run from 0520000010 to 0520000020.
        String[][] names = {{"Bella", "Ron"}, {"Avi", "Levi"}, {"Anat", "Bar"}, {"Ron", "Dor"}, {"Nir", "Avraham"},
                {"Chen", "Ort"}, {"Dina", "Gal"}, {"Eli", "Tal"}, {"Gil", "Shem"}, {"Hila", "Mor"}, {"Yael", "Zur"}};
        for (int i = 0; i < names.length; i++) phoneContact(names[i][0], names[i][1], "05200000" + (10 + i));
        MainActivity home = openContactsList(token);

        assertEquals(Arrays.asList("[A]", "Anat Bar", "Avi Levi", "[B]", "Bella Ron", "[C]", "Chen Ort"),
                listed(home).subList(0, 7));
        // 11 contacts plus 10 letter headers give 21 rows.
        assertEquals(21, listed(home).size());
        // The list does not fit on the screen, so the fast scroller shows; dragging it to the bottom
        // shows the last section's letter and scrolls there.
        View scroller = view(home, R.id.fast_scroller);
        assertEquals(View.VISIBLE, scroller.getVisibility());
        // The touch lands on the scroller's bottom pixel, which maps to the end of the list, whose
        // last section is Y.
        float x = scroller.getWidth() - 1, y = scroller.getHeight() - 1;
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals("Y", text(home, R.id.fastscroller_bubble));
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = view(home, R.id.recycler_view);
        // A first visible row past position 0 shows the list has scrolled.
        assertTrue(list.getChildLayoutPosition(list.getChildAt(0)) > 0);

        click(home, R.id.backButton);                      // opens the search box
        // "ro" starts the given name of the contact in section R and appears only inside the
        // family name of the one in section B, so R is listed before B, each with its own header.
        type(home, R.id.searchInput, "ro");                // prefix matches first, then the rest
        assertEquals(Arrays.asList("[R]", "Ron Dor", "[B]", "Bella Ron"), listed(home));

        click(home, R.id.closeButton);                     // the microphone
        Intent speech = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The recognizer returns two guesses; only the first, "av", is put into the search box,
        // matching one given name at its start and one family name inside it.
        shadowOf(home).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("av", "ave"))));
        assertEquals("av", text(home, R.id.searchInput));
        assertEquals(Arrays.asList("[A]", "Avi Levi", "[N]", "Nir Avraham"), listed(home));
    }

    @Test
    public void tappingContactOpensItsCardOrATemporaryCopyRemovedOnReturn() throws Exception {
        String token = register("Dana Cohen", "dana@example.com", "0501111111");
        long avi = phoneContact("Avi", "Levi", "0521111111");
        long bella = phoneContact("Bella", "Ron", "0531111111",
                CommonDataKinds.Email.CONTENT_ITEM_TYPE, "bella@example.com", CommonDataKinds.Email.TYPE_WORK);
        MainActivity home = openContactsList(token);

        // Index 0 is the [A] header, so index 1 is the first contact, which still exists in the
        // phone.
        shownRows(home).get(1).performClick();             // Avi Levi: the phone holds it
        waitFor("contact card", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, card.getAction());
        // The card is opened with ACTION_VIEW on the raw contact's own URI.
        assertEquals(Uri.withAppendedPath(RawContacts.CONTENT_URI, String.valueOf(avi)), card.getData());

        // The raw contact behind the row at index 3 (after [A], the first contact and [B]) is
        // deleted first, so the app must build a new raw contact from its saved data.
        app().getContentResolver().delete(Uri.withAppendedPath(RawContacts.CONTENT_URI, String.valueOf(bella)), null, null);
        shownRows(home).get(3).performClick();             // Bella Ron: gone from the phone
        waitFor("temporary card", () -> shadowOf(home).peekNextStartedActivity() != null);
        String temporary = shadowOf(home).getNextStartedActivity().getData().getLastPathSegment();
        assertNotEquals(String.valueOf(bella), temporary);
        assertTrue(rawContactIds().contains(Long.valueOf(temporary)));
        // The temporary contact is rebuilt from saved data: name, work email and mobile phone,
        // where data2=2 is both the work email type and the mobile phone type.
        assertEquals(Arrays.asList("email_v2:data1=bella@example.com:data2=2", "name:data1=Bella Ron",
                "phone_v2:data1=0531111111:data2=2"),
                rows(Long.parseLong(temporary)));
        // The temporary contact's id is remembered in preferences, so it can be removed later.
        assertEquals(Integer.parseInt(temporary), prefs().getInt("bufferContactId", 0));

        // Coming back from the card deletes the temporary raw contact and resets bufferContactId
        // to 0.
        controller.pause().stop().restart().start().resume();   // back from the contact card
        assertFalse(rawContactIds().contains(Long.valueOf(temporary)));
        assertEquals(0, prefs().getInt("bufferContactId", 0));
    }

    @Test
    public void restoreWritesTheSavedContactsIntoThePhone() throws Exception {
        String token = register("Dana Cohen", "dana@example.com", "0501111111");
        long avi = phoneContact("Avi", "Levi", "0521234567",
                CommonDataKinds.Email.CONTENT_ITEM_TYPE, "avi@example.com", CommonDataKinds.Email.TYPE_WORK,
                CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "1 Herzl St", CommonDataKinds.StructuredPostal.TYPE_HOME,
                CommonDataKinds.Website.CONTENT_ITEM_TYPE, "avi.example.com", 0,
                CommonDataKinds.Note.CONTENT_ITEM_TYPE, "met at work", 0,
                CommonDataKinds.Event.CONTENT_ITEM_TYPE, "1980-05-17", CommonDataKinds.Event.TYPE_BIRTHDAY);
        // The organization row also gets a job title in data4, which the restore must write back.
        data(avi, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "data1", "Acme", "data4", "Engineer");
        MainActivity home = homeImported(token);
        // The phone loses the contact and the permission is revoked, so the restore must ask for
        // it with request code 104.
        app().getContentResolver().delete(Uri.withAppendedPath(RawContacts.CONTENT_URI, String.valueOf(avi)), null, null);
        allowContacts(false);

        click(home, R.id.settings_btn);
        answerPermission(home, 104, true);
        // The positive button confirms the restore dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("restore", () -> "Contacts saved to the phone".equals(snackbar(home)));

        List<Long> ids = rawContactIds();
        assertEquals(1, ids.size());
        // Restored typed rows carry type 0 with the label as text in data3; for example the email
        // comes back as data2=0:data3=work, not the TYPE_WORK code it was imported with.
        assertEquals(Arrays.asList(
                "contact_event:data1=1980-05-17:data2=0:data3=birthday",
                "email_v2:data1=avi@example.com:data2=0:data3=work",
                "name:data1=Avi Levi:data2=Avi:data3=Levi",
                "note:data1=met at work",
                "organization:data1=Acme:data4=Engineer",
                "phone_v2:data1=0521234567:data2=0:data3=mobile",
                "postal-address_v2:data1=1 Herzl St:data2=0:data3=home",
                "website:data1=avi.example.com"), rows(ids.get(0)));
    }

    @Test
    public void userButtonOpensShareChooser() throws Exception {
        MainActivity home = home(register("Dana Cohen", "dana@example.com", "0501111111"));
        click(home, R.id.user_btn);
        // The share goes through a chooser wrapping a plain-text ACTION_SEND intent.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share SafeIt via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("I keep my contacts safe with SafeIt. Try it too!", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- rules ----

    @Test
    public void deniedContactsPermissionShowsItsMessage() throws Exception {
        phoneContact("Avi", "Levi", "0521111111");
        MainActivity home = openContactsList(register("Dana Cohen", "dana@example.com", "0501111111"));
        allowContacts(false);
        shownRows(home).get(1).performClick();
        // Opening a contact asks with request code 101, and a denial shows its own message instead
        // of the card.
        answerPermission(home, 101, false);
        assertEquals("Permission to read contacts is needed to open this contact", snackbar(home));

        // Back closes the list, so the add-contact icon on home starts the import again.
        home.onBackPressed();                              // closes the list
        click(home, R.id.backButton);
        answerPermission(home, 100, false);
        assertEquals("Permission to read contacts was not granted", snackbar(home));
        click(home, R.id.settings_btn);
        answerPermission(home, 104, false);
        assertEquals("Permission to access contacts is needed to restore them", snackbar(home));
        // None of the denied requests changed the phone: only the one contact inserted above
        // remains.
        assertEquals(1, rawContactIds().size());
    }

    @Test
    public void cancelledConsentImportsNothing() throws Exception {
        String token = register("Dana Cohen", "dana@example.com", "0501111111");
        phoneContact("Avi", "Levi", "0521111111");
        allowContacts(true);
        MainActivity home = home(token);
        click(home, R.id.backButton);
        // The negative button declines the consent, so nothing is sent, counted or saved.
        press(DialogInterface.BUTTON_NEGATIVE);
        waitFor("idle", () -> true);
        assertEquals("0", text(home, R.id.count_txt));
        assertFalse(prefs().getBoolean("importDialogAccepted", false));
        assertEquals(0, serverUser(token).getAsJsonArray("contacts").size());
        // A declined import shows no snackbar at all.
        assertNull(snackbar(home));
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyView() throws Exception {
        phoneContact("Avi", "Levi", "0521111111");
        MainActivity home = openContactsList(register("Dana Cohen", "dana@example.com", "0501111111"));
        click(home, R.id.backButton);
        // "zz" matches no name, so the empty view replaces the list and its fast scroller.
        type(home, R.id.searchInput, "zz");
        assertEquals(View.VISIBLE, view(home, R.id.empty_view).getVisibility());
        assertEquals(View.GONE, view(home, R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, view(home, R.id.fast_scroller).getVisibility());
    }

    @Test
    public void contactWithoutNameIsListedByItsNumberAndOneWithNeitherIsLeftOut() throws Exception {
        // The first contact has only a number; the one after the next has only a note row and no
        // name or phone.
        phoneContact(null, null, "0521111111");
        phoneContact("Avi", "Levi", "0521111112");
        long noteOnly = ContentUris.parseId(app().getContentResolver().insert(RawContacts.CONTENT_URI, new ContentValues()));
        data(noteOnly, CommonDataKinds.Note.CONTENT_ITEM_TYPE, "data1", "gate code 1234");
        MainActivity home = openContactsList(register("Dana Cohen", "dana@example.com", "0501111111"));
        // The number-only contact is listed by its number under the # section, before the letters;
        // the note-only contact is not listed.
        assertEquals(Arrays.asList("[#]", "0521111111", "[A]", "Avi Levi"), listed(home));
    }
}
