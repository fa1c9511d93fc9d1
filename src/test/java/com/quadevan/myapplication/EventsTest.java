/*
 * Drives the app's events screen and its navigation drawer under Robolectric, against the server
 * the app talks to, using helpers inherited from AppTest. Each events test first seeds the server
 * over HTTP as the group's admin. It then walks the UI home, groups, group, menu button, and reads
 * the event RecyclerView back as strings. Results are checked against expected row lists and
 * against what the server returns afterwards. The only shared state is the admin token and group
 * id set by adminGroup, so adminGroup must run before addEvent or serverEvents. The drawer tests
 * instead check the page shown and the intents the app starts.
 */
package com.quadevan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadevan.myapplication.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Group events (list, add, edit, delete, to calendar) and the drawer's About, terms, privacy and support. */
public class EventsTest extends AppTest {
    /**
     * Token returned by register for the group's creator; every server call in this class is made
     * with it.
     */
    String admin;
    /**
     * Id of the group made by adminGroup, read from message.group.id of the create reply.
     */
    String groupId;

    /** The admin registers and creates a group on the server (its creator is its admin). */
    void adminGroup() throws Exception {
        admin = register("Ann Admin", "ann@example.com", "0501111111");
        // Only a title is sent, so the admin is the group's sole member until a test attaches
        // someone.
        groupId = JsonParser.parseString(post("api/group/create", admin, "{\"title\":\"Family\"}")).getAsJsonObject()
                .getAsJsonObject("message").getAsJsonObject("group").get("id").getAsString();
    }

    /**
     * Creates an event straight on the server, bypassing the UI, and returns its id from
     * message.event.id. The name and date are pasted into the JSON unescaped, so they must hold no
     * quotes or backslashes. The date is sent exactly as given, which lets a test store an
     * unparseable value such as "soon". isPushed is always false here.
     */
    String addEvent(String name, String dateTime) throws Exception {
        return JsonParser.parseString(post("api/group/events/create", admin, "{\"group_id\":\"" + groupId
                + "\",\"eventName\":\"" + name + "\",\"eventDateTime\":\"" + dateTime + "\",\"isPushed\":false}"))
                .getAsJsonObject().getAsJsonObject("message").getAsJsonObject("event").get("id").getAsString();
    }

    /**
     * Reads the group's events back from message.event in the order the server returns them. Tests
     * use it to see what the UI actually saved.
     */
    JsonObject[] serverEvents() throws Exception {
        List<JsonObject> list = new ArrayList<>();
        JsonParser.parseString(post("api/group/events", admin, "{\"group_id\":\"" + groupId + "\"}")).getAsJsonObject()
                .getAsJsonObject("message").getAsJsonArray("event").forEach(e -> list.add(e.getAsJsonObject()));
        return list.toArray(new JsonObject[0]);
    }

    /** Home -> groups -> tap the group -> the group's menu button: the events screen. */
    static MainActivity openEvents(String token) {
        // Takes the first row of the groups list, which holds because each test here has at most
        // one group when it opens the screen.
        MainActivity activity = home(token);
        click(activity, R.id.groups_btn);
        RecyclerView groups = view(activity, R.id.group_list);
        // Lays the list out by hand so its rows exist as children before one is clicked.
        layout(groups);
        groups.getChildAt(0).performClick();
        // The group screen appears asynchronously, so the test polls for its fragment tag instead
        // of checking once.
        waitFor("group screen", () -> fragment(activity, "contactsScreenFragment") != null);
        click(activity, R.id.menuButton);
        // The view is checked too, since a fragment can be added before its view exists, and
        // rows() and eventsView() dereference it.
        waitFor("events screen", () -> fragment(activity, "eventsScreenFragment") != null
                && fragment(activity, "eventsScreenFragment").getView() != null);
        return activity;
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 px, so a RecyclerView creates children only
     * for the rows that fit that height.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts of the event list's rows, in order: headers as "[d.M.yyyy]", events as "name HH:mm". */
    static List<String> rows(MainActivity activity) {
        // The list is looked up inside the events fragment's view and laid out again on every
        // call, so rows added since the last call are seen.
        RecyclerView list = fragment(activity, "eventsScreenFragment").getView().findViewById(R.id.recycler_event);
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row with a dateLabel view counts as a day header; any other row must have title
            // and subtitle views. For example, Dinner at 2030-05-04 19:30:00 yields "[4.5.2030]"
            // followed by "Dinner 19:30".
            TextView date = row.findViewById(R.id.dateLabel);
            rows.add(date != null ? "[" + date.getText() + "]"
                    : ((TextView) row.findViewById(R.id.title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.subtitle)).getText());
        }
        return rows;
    }

    /**
     * Searches only the events fragment's view, so an id reused by another screen in the activity
     * is not matched.
     */
    static View eventsView(MainActivity activity, int id) {
        return fragment(activity, "eventsScreenFragment").getView().findViewById(id);
    }

    /** Taps the n-th row and returns the list of the popup menu that opens. */
    static ListView menu(MainActivity activity, int row) {
        RecyclerView list = (RecyclerView) eventsView(activity, R.id.recycler_event);
        layout(list);
        // The index counts header rows too: with one event, child 0 is its day header and child 1
        // is the event.
        list.getChildAt(row).performClick();
        // Runs the main looper's posted work so the popup is showing before it is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Takes the latest popup the application shadow recorded, so a test that opens two menus
        // gets the second.
        PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's content is either the ListView itself or a container holding it under
        // android.R.id.list.
        return content instanceof ListView ? (ListView) content : (ListView) content.findViewById(android.R.id.list);
    }

    /**
     * Reads the title of each MenuItem from the adapter, in adapter order, whether or not the item
     * has a view yet.
     */
    static List<String> titles(ListView menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(((android.view.MenuItem) menu.getAdapter().getItem(i)).getTitle()));
        }
        return titles;
    }

    static void choose(ListView menu, String title) {
        List<String> titles = titles(menu);
        // The whole title must match. If it is absent, the assertion fails and lists the titles
        // that are present.
        int i = titles.indexOf(title);
        assertTrue(title + " in " + titles, i >= 0);
        // Clicks through the ListView so the popup's item listener runs with the right position
        // and item id.
        menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String label(int id) {
        // Resolves the string under the test's configured locale, so menu checks follow whatever
        // translation is active.
        return app().getString(id);
    }

    @Test
    public void groupEventsShowByDayWithTimesAndRefresh() throws Exception {
        adminGroup();
        addEvent("Dinner", "2030-05-04 19:30:00");
        addEvent("Picnic", "2030-06-01 09:05:00");
        MainActivity activity = openEvents(admin);
        // Each day gets one header and its events follow it. The two days appear in date order,
        // May before June.
        assertEquals(Arrays.asList("[4.5.2030]", "Dinner 19:30", "[1.6.2030]", "Picnic 09:05"), rows(activity));
        // The group's admin sees the add-event button.
        assertEquals(View.VISIBLE, eventsView(activity, R.id.fab_add_event).getVisibility());

        // This event is created after the screen has loaded, so it can only appear after a
        // pull-to-refresh.
        addEvent("Breakfast", "2030-05-04 08:00:00");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) eventsView(activity, R.id.swiperefresh);
        layout(refresh);
        GroupsTest.pull(refresh);
        waitFor("refreshed list", () -> rows(activity).contains("Breakfast 08:00"));
        // The new 08:00 event lands under the existing 4.5.2030 header, before the 19:30 one, so
        // events within a day are ordered by time.
        assertEquals(Arrays.asList("[4.5.2030]", "Breakfast 08:00", "Dinner 19:30", "[1.6.2030]", "Picnic 09:05"),
                rows(activity));
        // Checked last, because the spinner can stop after the list has already been updated.
        waitFor("spinner stopped", () -> !refresh.isRefreshing());
    }

    /** The dialog shown last, its picker set as a person would set it. */
    static AlertDialog pick(int year, int month, int day, int hour, int minute) {
        // Assumes the picker's first child is a DatePicker and its second a TimePicker, as the
        // casts below require.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SingleDateAndTimePicker picker = dialog.findViewById(R.id.picker);
        ((DatePicker) picker.getChildAt(0)).updateDate(year, month - 1, day);
        ((TimePicker) picker.getChildAt(1)).setHour(hour);
        ((TimePicker) picker.getChildAt(1)).setMinute(minute);
        return dialog;
    }

    static void ok(AlertDialog dialog) {
        // Presses the positive button, then drains the main looper so the button's handler and any
        // work it posts run before the caller checks anything.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void addEventSavesDialogAndReloads() throws Exception {
        adminGroup();
        MainActivity activity = openEvents(admin);
        // Opens the add dialog through the floating add button, which only an admin sees.
        eventsView(activity, R.id.fab_add_event).performClick();
        AlertDialog dialog = pick(2031, 3, 7, 18, 45);
        ((TextView) dialog.findViewById(R.id.event_edit_text)).setText("Party");
        ((Switch) dialog.findViewById(R.id.swt_repetitive)).setChecked(true);
        ok(dialog);
        waitFor("new event listed", () -> rows(activity).contains("Party 18:45"));
        assertEquals(Arrays.asList("[7.3.2031]", "Party 18:45"), rows(activity));
        // Only one event exists, so index 0 is the one made through the dialog. Its time is stored
        // with seconds set to 00.
        JsonObject saved = serverEvents()[0];
        assertEquals("Party", saved.get("eventName").getAsString());
        assertEquals("2031-03-07 18:45:00", saved.get("eventDateTime").getAsString());
        assertTrue(saved.get("isPushed").getAsBoolean());
    }

    @Test
    public void editEventFromItsMenu() throws Exception {
        adminGroup();
        addEvent("Dinner", "2030-05-04 19:30:00");
        MainActivity activity = openEvents(admin);
        // Row 1 is the Dinner event, and row 0 is its day header.
        ListView menu = menu(activity, 1);
        // An admin's event menu has four items, in this order.
        assertEquals(Arrays.asList(label(R.string.contacts), label(R.string.restore), label(R.string.event_menu_extra),
                label(R.string.delete)), titles(menu));
        // The item labelled by R.string.restore opens the same dialog, filled with the event's
        // values.
        choose(menu, label(R.string.restore));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Dinner", ((TextView) dialog.findViewById(R.id.event_edit_text)).getText().toString());
        // The repeat switch is hidden while editing, so an edit cannot change isPushed.
        assertEquals(View.GONE, dialog.findViewById(R.id.swt_repetitive).getVisibility());
        // Uses an English locale so the digits do not follow the device locale.
        assertEquals("2030-05-04 19:30", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                .format(((SingleDateAndTimePicker) dialog.findViewById(R.id.picker)).getDate()));
        // pick fetches the same latest dialog and resets its picker, after which the name is
        // replaced.
        pick(2030, 5, 5, 21, 0);
        ((TextView) dialog.findViewById(R.id.event_edit_text)).setText("Late dinner");
        ok(dialog);
        waitFor("edited event listed", () -> rows(activity).contains("Late dinner 21:00"));
        assertEquals(Arrays.asList("[5.5.2030]", "Late dinner 21:00"), rows(activity));
        // Only one event exists, so index 0 is the edited one. No second event is created by the
        // edit.
        assertEquals("2030-05-05 21:00:00", serverEvents()[0].get("eventDateTime").getAsString());
        assertEquals("Late dinner", serverEvents()[0].get("eventName").getAsString());
    }

    @Test
    public void deleteEventFromItsMenu() throws Exception {
        adminGroup();
        addEvent("Dinner", "2030-05-04 19:30:00");
        addEvent("Picnic", "2030-06-01 09:05:00");
        MainActivity activity = openEvents(admin);
        choose(menu(activity, 1), label(R.string.delete));
        // When Dinner goes, its 4.5.2030 header goes with it, because no other event shares that
        // day.
        waitFor("event gone", () -> !rows(activity).contains("Dinner 19:30"));
        assertEquals(Arrays.asList("[1.6.2030]", "Picnic 09:05"), rows(activity));
        // The server now holds exactly one event, and it is the other one.
        assertEquals(1, serverEvents().length);
        assertEquals("Picnic", serverEvents()[0].get("eventName").getAsString());
    }

    @Test
    public void eventToCalendarOpensYearlyEditor() throws Exception {
        adminGroup();
        addEvent("Birthday", "2030-05-04 19:30:00");
        MainActivity activity = openEvents(admin);
        // The item labelled by R.string.contacts hands the event to the calendar through an edit
        // intent.
        choose(menu(activity, 1), label(R.string.contacts));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_EDIT, intent.getAction());
        assertEquals("vnd.android.cursor.item/event", intent.getType());
        // beginTime is the stored date read as local time in milliseconds. The expected value is
        // parsed with the same pattern, so the check holds in any time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse("2030-05-04 19:30:00").getTime(),
                intent.getLongExtra("beginTime", 0));
        assertEquals("Birthday", intent.getStringExtra("title"));
        // The calendar entry is made to recur yearly, even though the event was stored with
        // isPushed false.
        assertEquals("FREQ=YEARLY", intent.getStringExtra("rrule"));
    }

    @Test
    public void eventsOfOneDayShareAHeaderAndABadDateFallsBackToNow() throws Exception {
        adminGroup();
        addEvent("Lunch", "2030-05-04 12:00:00");
        addEvent("Dinner", "2030-05-04 19:30:00");
        // An event whose date cannot be parsed is placed under today's header.
        addEvent("Someday", "soon");
        // Taken before the screen opens. The row is later compared with both this value and a
        // fresh one, in case the date changes in between.
        String today = today();
        MainActivity activity = openEvents(admin);
        List<String> rows = rows(activity);
        // Two events on the same day share a single header, ordered by time.
        assertEquals(Arrays.asList("[4.5.2030]", "Lunch 12:00", "Dinner 19:30"), rows.subList(0, 3));
        assertTrue(rows.get(3), rows.get(3).equals(today) || rows.get(3).equals(today()));   // past midnight meanwhile
        // Only the shape of the time is checked, because it comes from the current clock.
        assertTrue(rows.get(4), rows.get(4).matches("Someday \\d\\d:\\d\\d"));
    }

    static String today() {
        // Same unpadded d.M.yyyy pattern the headers use: 4 May 2030 gives "[4.5.2030]".
        return "[" + new SimpleDateFormat("d.M.yyyy", Locale.ENGLISH).format(new java.util.Date()) + "]";
    }

    @Test
    public void nonAdminGetsNoAddButtonAndNoEditItem() throws Exception {
        adminGroup();
        String member = register("Ben Member", "ben@example.com", "0502222222");
        // The admin imports a card with recordId 7 carrying the member's phone, and reads the
        // server's contact id for it from recordHashMapId. Attaching that contact is what lets the
        // registered member open the group below.
        String contactId = JsonParser.parseString(post("api/contacts/import", admin,
                "{\"contact\":[{\"recordId\":\"7\",\"phones\":[{\"number\":\"050-2222222\"}]}]}")).getAsJsonObject()
                .getAsJsonObject("message").getAsJsonObject("recordHashMapId").get("7").getAsString();
        post("api/group/attachUser", admin, "{\"group_id\":\"" + groupId + "\",\"contacts\":\"" + contactId + "\"}");
        addEvent("Dinner", "2030-05-04 19:30:00");
        MainActivity activity = openEvents(member);
        // Records the server's call count, so the effect of the delete can be measured as exactly
        // two further calls.
        int calls = server.calls();
        // A non-admin gets no add button.
        assertEquals(View.GONE, eventsView(activity, R.id.fab_add_event).getVisibility());
        ListView menu = menu(activity, 1);
        // A non-admin's menu keeps only the calendar and delete items.
        assertEquals(Arrays.asList(label(R.string.contacts), label(R.string.delete)), titles(menu));
        choose(menu, label(R.string.delete));   // refused: the reloaded list still holds it
        // The test waits for two more server calls, which it takes as the refused delete and the
        // reload that follows it.
        waitFor("list reloaded", () -> server.calls() == calls + 2);
        assertEquals(Arrays.asList("[4.5.2030]", "Dinner 19:30"), rows(activity));
        // The refusal shows no snackbar.
        assertNull(snackbar(activity));
    }

    // ---- the drawer: About, terms, privacy, support ----

    static String pageText(MainActivity activity) {
        // The About page is hosted in the fragment tagged editGroupScreenFragment. The test waits
        // for both the fragment and its view.
        waitFor("about page", () -> fragment(activity, "editGroupScreenFragment") != null
                && fragment(activity, "editGroupScreenFragment").getView() != null);
        View page = fragment(activity, "editGroupScreenFragment").getView();
        // The drawer and its About item must still be present in the page.
        assertNotNull(page.findViewById(R.id.drawer));
        assertNotNull(page.findViewById(R.id.menu_item_menu));
        // Trimmed, so surrounding whitespace in the page text does not affect the comparison.
        return ((TextView) page.findViewById(R.id.page_text)).getText().toString().trim();
    }

    @Test
    public void aboutPageFromServer() throws Exception {
        MainActivity activity = home(register("Ann Admin", "ann@example.com", "0501111111"));
        // The menu_item_menu entry opens the About page.
        click(activity, R.id.menu_item_menu);
        assertEquals("Keep your contacts safe on the server, share them in groups and plan the group's events.",
                pageText(activity));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "iw")
    public void aboutPageInHebrewOnAHebrewDevice() throws Exception {
        MainActivity activity = home(register("Ann Admin", "ann@example.com", "0501111111"));
        click(activity, R.id.menu_item_menu);
        assertEquals("\u05e9\u05de\u05d9\u05e8\u05ea \u05d0\u05e0\u05e9\u05d9 \u05e7\u05e9\u05e8, "
                + "\u05e7\u05d1\u05d5\u05e6\u05d5\u05ea \u05d5\u05d0\u05d9\u05e8\u05d5\u05e2\u05d9\u05dd.",
                pageText(activity));
    }

    @Test
    public void termsAndPrivacyOpenTheViewer() throws Exception {
        MainActivity activity = home(register("Ann Admin", "ann@example.com", "0501111111"));
        // Both clicks come before the assertions; nextStarted returns the started intents in the
        // order they were started.
        click(activity, R.id.menu_item_terms);
        Intent terms = nextStarted();
        click(activity, R.id.menu_item_privacy);
        Intent privacy = nextStarted();
        // Both documents open with ACTION_VIEW and type text/html. Each PDF address is wrapped in
        // a document viewer address.
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("text/html", terms.getType());
        assertEquals("http://docs.google.com/viewer?url=https://app.company.example/terms_of_use.pdf",
                terms.getDataString());
        assertEquals("http://docs.google.com/viewer?url=https://app.company.example/privicay_policy.pdf",
                privacy.getDataString());
    }

    @Test
    public void supportMailChooser() throws Exception {
        MainActivity activity = home(register("Ann Admin", "ann@example.com", "0501111111"));
        // The menu_item_settings entry starts the support mail flow rather than a settings screen.
        click(activity, R.id.menu_item_settings);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(label(R.string.email_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a SENDTO intent whose mailto address is the support_email string.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals(label(R.string.support_email), mail.getData().getSchemeSpecificPart());
    }
}
