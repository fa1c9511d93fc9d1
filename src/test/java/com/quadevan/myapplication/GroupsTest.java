/*
 * Covers group management under Robolectric. Server state is seeded over HTTP, the UI is driven
 * through taps, dialogs, popup menus, touch gestures and faked activity results, and each outcome
 * is checked both on screen and by fetching the group JSON back. people() must run first: it sets
 * the user tokens and contact ids the tests pass around, and writes the user's contacts into app
 * preferences. The static helpers for laying out and reading lists, answering dialogs and pulling
 * to refresh are also used by EventsTest, which calls pull. Tests that stop the server set it to
 * null afterwards.
 */
package com.quadevan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadevan.myapplication.activities.MainActivity;
import com.quadevan.myapplication.services.SafeItFcmListenerService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Groups: list and refresh, open, create (members, photo), rename, edit, admins, members, leaving, push. */
public class GroupsTest extends AppTest {
    /**
     * me and bob hold tokens from register. bobId, carolId and daveId hold the server contact ids
     * of the three cards people() imports.
     */
    String me, bob, bobId, carolId, daveId;

    /**
     * Builds one contact card in the import format, with the given recordId, composite name and a
     * single mobile phone, and every other field empty. Values are pasted unescaped, so they must
     * hold no quotes.
     */
    static String card(String recordId, String name, String phone) {
        return "{\"recordId\":\"" + recordId + "\",\"modificationDate\":\"01/01/2020\",\"notes\":\"\",\"birthday\":\"\","
                + "\"creationDate\":\"\",\"name\":{\"compositeName\":\"" + name + "\",\"firstName\":\"\",\"lastName\":\"\","
                + "\"middleName\":\"\"},\"job\":{\"company\":\"\",\"jobTitle\":\"\"},\"phones\":[{\"number\":\"" + phone
                + "\",\"localizedLabel\":\"mobile\",\"originalLabel\":\"mobile\"}],\"emails\":[],\"addresses\":[],\"websites\":[]}";
    }

    static JsonObject json(String text) {
        // Throws if the text is not a JSON object, which makes a non-JSON server reply fail the
        // test at this point.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Me (Mia) and Bob registered; my phone's Bob, Carol and Dave (the last two not registered) imported to the
     * server, and kept in the app's preferences as the import leaves them.
     */
    void people() throws Exception {
        me = register("Mia Admin", "mia@example.com", "5550001");
        bob = register("Bob Member", "bob@example.com", "5550002");
        // The import is made as me. recordHashMapId maps each card's recordId to its server id, so
        // "1" yields bobId.
        JsonObject ids = json(post("api/contacts/import", me, "{\"contact\":[" + card("1", "Bob Member", "5550002")
                + "," + card("2", "Carol Temp", "5550003") + "," + card("3", "Dave Temp", "5550004") + "]}"))
                .getAsJsonObject("message").getAsJsonObject("recordHashMapId");
        bobId = ids.get("1").getAsString();
        carolId = ids.get("2").getAsString();
        daveId = ids.get("3").getAsString();
        // Copies the server's contacts array for me into the "contacts" preference. commit writes
        // it synchronously, before any activity starts.
        prefs().edit().putString("contacts", user(me).get("contacts").toString()).commit();
    }

    static JsonObject user(String token) throws Exception {
        // The request is sent with a null body; the user object carries contacts and groups.
        return json(post("api/user", token, null)).getAsJsonObject("message").getAsJsonObject("user");
    }

    /**
     * contacts is a comma-separated list of contact ids, such as bobId + "," + carolId, or empty
     * for a group with no other members. No image is sent.
     */
    static String group(String token, String title, String contacts) throws Exception {
        return json(post("api/group/create", token, "{\"title\":\"" + title + "\",\"contacts\":\"" + contacts
                + "\",\"imageUrl\":\"\"}")).getAsJsonObject("message").getAsJsonObject("group").get("id").getAsString();
    }

    static JsonObject serverGroup(String token, String id) throws Exception {
        // The group object returned here carries title, message, image, users and tempusers.
        return json(post("api/group/users", token, "{\"group_id\":\"" + id + "\"}")).getAsJsonObject("message")
                .getAsJsonObject("group");
    }

    /** The names in a member list of the server's group JSON. */
    static List<String> names(JsonArray members) {
        List<String> names = new ArrayList<>();
        // Each member's details field is JSON held in a string, so it is parsed a second time to
        // reach name.compositeName.
        members.forEach(m -> names.add(json(m.getAsJsonObject().get("details").getAsString())
                .getAsJsonObject("name").get("compositeName").getAsString()));
        return names;
    }

    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Lays the list out at 1080 by 1920 px so its visible rows exist as children, then returns
        // the same list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The texts of the views with this id in the list's rows. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without a view of that id are skipped, so other row types add no nulls.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first row whose view text equals the given text exactly. If none matches, it
     * fails and lists the texts it did see.
     */
    static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + rows(list, id));
    }

    static AlertDialog dialog() {
        // Drains the looper first, so a dialog posted by the preceding click is showing before the
        // latest dialog is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the open dialog's field and presses OK. */
    static void answer(int field, String text) {
        AlertDialog dialog = dialog();
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void chooseItem(int position) {
        // The item view is built from the adapter instead of being read from the screen, and the
        // position doubles as the item id.
        ListView items = dialog().getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home -> groups -> the group's row: the group screen. */
    static MainActivity openGroup(String token, String title) {
        MainActivity home = home(token);
        click(home, R.id.groups_btn);
        // Matches the group row by title, so tests with several groups open the intended one.
        row(list(fragment(home, "groupsScreenFragment").getView(), R.id.group_list), R.id.title, title).performClick();
        waitFor("group screen", () -> fragment(home, "contactsScreenFragment") != null
                && fragment(home, "contactsScreenFragment").getView() != null);
        return home;
    }

    /** Group screen -> edit button: the edit screen. */
    static View openEdit(MainActivity home) {
        click(home, R.id.edit_group_btn);
        // Reads the edit fragment's view straight after the click, without waiting, so the screen
        // must be shown synchronously.
        return fragment(home, "baseCreateEditGroupScreenFragment").getView();
    }

    /** Taps a member row in the edit screen and picks an item of its menu. */
    static void memberMenu(View editor, String name, int item) {
        row(list(editor, R.id.recycler_view), R.id.contactName, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView();
        ListView menu = content instanceof ListView ? (ListView) content : content.findViewById(android.R.id.list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are matched by MenuItem id, not by title, so the lookup does not depend on the
            // locale.
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails when the member's menu lacks the item, for example when a non-admin is shown fewer
        // items.
        throw new AssertionError("no such item in the member's menu");
    }

    /** A finger pulling the list down past the spinner's distance and letting go; the spinner animates as frames draw. */
    static void pull(SwipeRefreshLayout layout) {
        // Every event shares one down time taken from uptime, and the event times increase from
        // it, as a real gesture's do.
        long t = SystemClock.uptimeMillis();
        float y = 100;
        // The finger goes down at y=100, moves 20 steps of 50 px 10 ms apart to y=1100, then lifts
        // at the same point.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, y, 0));
        for (int i = 1; i <= 20; i++) {
            y += 50;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 500, y, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Before each of five draws, the drawing time in the view's attach info is set to the
        // current uptime, and the looper is then advanced 500 ms. This lets the spinner's release
        // animation progress frame by frame.
        Object frame = ReflectionHelpers.getField(layout, "mAttachInfo");
        for (int i = 0; i < 5; i++) {
            ReflectionHelpers.setField(frame, "mDrawingTime", SystemClock.uptimeMillis());
            layout.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** A small image file, as a gallery or camera would leave it. */
    static void writeImage(File file) throws Exception {
        // An 8 by 6 image of one colour. Later checks recognise it by its width of 8.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (OutputStream out = new FileOutputStream(file)) {
            // Written as a JPEG at quality 90, which the stream closes when the block ends.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void groupsListRefreshesAndOpensAGroup() throws Exception {
        people();
        // The group holds me, bob's contact and carol's contact.
        String id = group(me, "Family", bobId + "," + carolId);
        // The text set through api/group/edit as message is later shown in name_txt.
        post("api/group/edit", me, "{\"group_id\":\"" + id + "\",\"message\":\"Picnic on Sunday\"}");
        MainActivity home = home(me);
        click(home, R.id.groups_btn);
        View root = fragment(home, "groupsScreenFragment").getView();
        RecyclerView groups = list(root, R.id.group_list);
        assertEquals(Arrays.asList("Family"), rows(groups, R.id.title));
        // The count includes the creator: me plus two contacts gives "3 members".
        assertEquals(Arrays.asList("3 members"), rows(groups, R.id.subtitle));

        // Created only on the server, so it can appear on screen only after the pull.
        group(me, "Work", carolId);
        pull(root.findViewById(R.id.refresh_layout));
        // Each poll lays the list out again, since new rows become children only on layout.
        waitFor("refreshed list", () -> list(root, R.id.group_list).getChildCount() == 2);
        assertEquals(Arrays.asList("Family", "Work"), rows(groups, R.id.title));
        assertFalse(((SwipeRefreshLayout) root.findViewById(R.id.refresh_layout)).isRefreshing());

        row(groups, R.id.title, "Family").performClick();
        waitFor("group screen", () -> fragment(home, "contactsScreenFragment") != null);
        View detail = fragment(home, "contactsScreenFragment").getView();
        // Registered members, temporary contacts and the creator all appear together, in name
        // order in this example.
        assertEquals(Arrays.asList("Bob Member", "Carol Temp", "Mia Admin"),
                rows(list(detail, R.id.recycler_view), R.id.contactName));
        assertEquals("Family", ((TextView) view(home, R.id.titleText)).getText().toString());
        assertEquals("Picnic on Sunday", ((TextView) detail.findViewById(R.id.name_txt)).getText().toString());
        // The creator is the group's admin, so both admin buttons show.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.admin_btn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit_group_btn).getVisibility());
    }

    @Test
    public void createGroupWithPickedMemberAndGalleryPhoto() throws Exception {
        people();
        MainActivity home = home(me);
        click(home, R.id.groups_btn);
        click(home, R.id.add_group_button);
        // The group is named through a dialog; later tests show that names shorter than three
        // characters are refused.
        click(home, R.id.edit_name_button);
        answer(R.id.dialogue_edit_text, "Friends");

        click(home, R.id.add_button);
        View picker = fragment(home, "contactsScreenFragment").getView();
        // After the pick, the picker lists only contacts not yet chosen. The user's own name is
        // never among them.
        row(list(picker, R.id.recycler_view), R.id.contactName, "Carol Temp").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Bob Member", "Dave Temp"), rows(list(picker, R.id.recycler_view), R.id.contactName));
        // actionButton carries the chosen contacts back to the edit screen.
        click(home, R.id.actionButton);
        View editor = fragment(home, "baseCreateEditGroupScreenFragment").getView();
        assertEquals(Arrays.asList("Carol Temp"), rows(list(editor, R.id.recycler_view), R.id.contactName));

        // The photo: storage permission asked first (102), then the three-item dialog, then the gallery (3).
        click(home, R.id.image_overlay);
        // Only read-storage permission is asked for.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission result is delivered by hand with request code 102. Granting the
        // permission in the shadow alone does not call the activity's callback.
        home.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The photo dialog offers three items, and item 1 leads to the gallery.
        assertEquals(3, dialog().getListView().getAdapter().getCount());
        chooseItem(1);
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(home.getCacheDir(), "picked.jpg");
        writeImage(photo);
        // The gallery's answer is faked as a file Uri pointing at the JPEG just written.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        // A width of 8 shows that the picked image, and not a placeholder, fills the photo view.
        assertEquals(8, ((android.graphics.drawable.BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo_view))
                .getDrawable()).getBitmap().getWidth());

        // Leaving with back sends the create request, then returns to the groups list with a
        // toast.
        click(home, R.id.backButton);
        waitFor("back on the list", () -> fragment(home, "groupsScreenFragment") != null
                && fragment(home, "groupsScreenFragment").isVisible());
        assertEquals("Group created: Friends", ShadowToast.getTextOfLatestToast());
        // The new group is the user's first. The unregistered contact is stored only among
        // tempusers.
        JsonObject created = user(me).getAsJsonArray("groups").get(0).getAsJsonObject();
        assertEquals("Friends", created.get("title").getAsString());
        assertEquals(Arrays.asList("Carol Temp"), names(created.getAsJsonArray("tempusers")));
        String image = created.get("image").getAsString();
        // The uploaded photo is stored under the server's uploads path.
        assertTrue(image, image.startsWith("http://127.0.0.1:18089/uploads/"));

        RecyclerView groups = list(fragment(home, "groupsScreenFragment").getView(), R.id.group_list);
        assertEquals(Arrays.asList("Friends"), rows(groups, R.id.title));
        ImageView shown = groups.getChildAt(0).findViewById(R.id.photo);
        // The row's image loads asynchronously, so the test polls until a drawable is set.
        waitFor("the uploaded image", () -> shown.getDrawable() != null);

        // Its row, recycled for a group with no image, drops the image.
        group(me, "Work", carolId);
        pull(fragment(home, "groupsScreenFragment").getView().findViewById(R.id.refresh_layout));
        waitFor("refreshed list", () -> groups.getChildCount() == 2);
        // The holder of the first row, which shows the uploaded image.
        RecyclerView.ViewHolder first = groups.getChildViewHolder(groups.getChildAt(0));
        ImageView photoView = first.itemView.findViewById(R.id.photo);
        waitFor("the image again", () -> photoView.getDrawable() != null);
        // Binding position 1, the group with no image, into that same holder must leave the photo
        // view empty and not keep the old bitmap.
        groups.getAdapter().bindViewHolder(first, 1);
        assertNull(photoView.getDrawable());
    }

    @Test
    public void adminRenamesGroup() throws Exception {
        people();
        String id = group(me, "Family", bobId);
        MainActivity home = openGroup(me, "Family");
        // admin_btn opens a dialog whose name_edt text becomes the group's message, not its title.
        click(home, R.id.admin_btn);
        answer(R.id.name_edt, "Picnic on Sunday");
        waitFor("new text", () -> ((TextView) view(home, R.id.name_txt)).getText().toString().equals("Picnic on Sunday"));
        // The server's message field now holds the text typed into the dialog.
        assertEquals("Picnic on Sunday", serverGroup(me, id).get("message").getAsString());
    }

    @Test
    public void adminEditsNamePhotoAndMembers() throws Exception {
        people();
        String id = group(me, "Family", bobId);
        MainActivity home = openGroup(me, "Family");
        View editor = openEdit(home);
        // In the edit screen, edit_name_button changes the title itself.
        click(home, R.id.edit_name_button);
        answer(R.id.dialogue_edit_text, "Family and friends");
        click(home, R.id.add_button);
        // Adds dave's card through the picker, while bob stays a member.
        row(list(fragment(home, "contactsScreenFragment").getView(), R.id.recycler_view), R.id.contactName, "Dave Temp")
                .performClick();
        click(home, R.id.actionButton);

        // The photo from the camera (103, request 4): the camera writes the file the app named.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A phone's DCIM/Camera lies in its external storage.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Points external storage at the parent of DCIM, so the DCIM directory lies inside it as
        // on a phone.
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        click(home, R.id.image_overlay);
        chooseItem(0);
        // Choosing item 0 asks for camera permission, and its result is then delivered by hand
        // with code 103.
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(103, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // No Camera folder yet: no file to shoot into, so the camera is not started.
        waitFor("error", () -> "Something went wrong, please try again".equals(snackbar(home)));
        assertEquals(103, shadowOf(home).getNextStartedActivityForResult().requestCode);   // the last: the permission's
        // With the Camera folder in place, the second attempt starts the camera.
        new File(dcim, "Camera").mkdirs();
        click(home, R.id.image_overlay);
        chooseItem(0);
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri comes from the app's file provider.
        assertEquals("com.example.app.provider", output.getAuthority());
        // The provider path is mapped back to a file by dropping its "/external_files/" prefix and
        // resolving the rest under external storage. The image is written there, as the camera
        // would.
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external_files/", ""));
        writeImage(shot);
        // The result carries no data, because with EXTRA_OUTPUT the picture is the file already
        // written.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);

        // The edit view is fetched again after the camera result, before back saves the group.
        editor = fragment(home, "baseCreateEditGroupScreenFragment").getView();
        click(home, R.id.backButton);
        waitFor("saved", () -> "Group updated".equals(snackbar(home)));
        // The saved member list shows bob's and dave's contacts and the creator.
        assertEquals(Arrays.asList("Bob Member", "Dave Temp", "Mia Admin"),
                rows(list(editor, R.id.recycler_view), R.id.contactName));
        JsonObject saved = serverGroup(me, id);
        assertEquals("Family and friends", saved.get("title").getAsString());
        // The contact added here is now the only temporary member.
        assertEquals(Arrays.asList("Dave Temp"), names(saved.getAsJsonArray("tempusers")));
        assertTrue(saved.get("image").getAsString().startsWith("http://127.0.0.1:18089/uploads/"));
    }

    @Test
    public void adminMakesAMemberAdmin() throws Exception {
        people();
        String id = group(me, "Family", bobId);
        MainActivity home = openGroup(me, "Family");
        // The thumb_up item in bob's member menu makes him an admin.
        memberMenu(openEdit(home), "Bob Member", R.id.thumb_up);
        waitFor("message", () -> "Bob Member is now an admin".equals(snackbar(home)));
        // Index 1 is bob's entry, after the creator at index 0.
        assertTrue(serverGroup(me, id).getAsJsonArray("users").get(1).getAsJsonObject().get("is_admin").getAsBoolean());
    }

    @Test
    public void memberLeavesGroup() throws Exception {
        people();
        String id = group(me, "Family", bobId);
        MainActivity home = openGroup(me, "Family");
        // Choosing delete on one's own row leaves the group.
        memberMenu(openEdit(home), "Mia Admin", R.id.delete);
        waitFor("back on the list", () -> fragment(home, "groupsScreenFragment") != null
                && fragment(home, "groupsScreenFragment").isVisible());
        assertEquals("You are no longer a member of this group", ShadowToast.getTextOfLatestToast());
        // The groups list is now empty for me.
        assertEquals(0, list(fragment(home, "groupsScreenFragment").getView(), R.id.group_list).getChildCount());
        // Read with bob's token, since me is no longer a member; only bob remains.
        assertEquals(Arrays.asList("Bob Member"), names(serverGroup(bob, id).getAsJsonArray("users")));
    }

    @Test
    public void pushOpensTheGroup() throws Exception {
        people();
        String id = group(me, "Family", bobId);
        Intent push = new Intent().putExtra("type", "gotoGroup").putExtra("groupId", id);
        // The listener service handles the push intent by posting a notification, whose content
        // intent is then replayed as if tapped.
        Robolectric.buildService(SafeItFcmListenerService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();

        // The preferences supply a saved token and mark the tutorial and import dialog as seen.
        // The login activity built next then goes on to start MainActivity, which the test waits
        // for.
        prefs().edit().putString("saved_token", me).putBoolean("tutorialSeen", true).putBoolean("importDialogShown", true)
                .commit();
        Robolectric.buildActivity(com.quadevan.myapplication.activities.LoginSignUpActivity.class, tapped).setup();
        // A one-element array, so the polling lambda can store the intent it found.
        Intent[] main = new Intent[1];
        waitFor("MainActivity", () -> (main[0] = nextStarted()) != null);
        MainActivity home;
        // A phone launches the screen in one message, so the reply is handled once the screen is up; Robolectric runs
        // queued messages between the launch steps, so the server (which answers under its lock) is held meanwhile.
        synchronized (server) {
            home = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        }
        // Checks the fragment's class as well as its tag, so another screen under that tag does
        // not count.
        waitFor("group screen", () -> fragment(home, "contactsScreenFragment") instanceof unnamed.GroupDetailFragment);
        assertEquals("Family", ((TextView) view(home, R.id.titleText)).getText().toString());
    }

    // ---- rules ----

    @Test
    public void leavingWithoutTheServerKeepsTheGroup() throws Exception {
        people();
        group(me, "Family", bobId);
        MainActivity home = openGroup(me, "Family");
        View editor = openEdit(home);
        server.stop();
        server = null;                                     // the next test starts it again
        memberMenu(editor, "Mia Admin", R.id.delete);
        // The progress bar is hidden again once the failed request returns.
        waitFor("request failed", () -> view(home, R.id.progressBar).getVisibility() == View.GONE);
        // An extra second gives any delayed navigation or toast time to appear before the test
        // checks that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fragment(home, "baseCreateEditGroupScreenFragment").isVisible());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Two back presses return to the groups list, which still shows the group.
        home.onBackPressed();
        home.onBackPressed();
        assertEquals(Arrays.asList("Family"), rows(list(fragment(home, "groupsScreenFragment").getView(), R.id.group_list),
                R.id.title));
    }

    @Test
    public void groupNeedsANameOfThreeAndAMember() throws Exception {
        people();
        // Each rule is tested in turn: no name, a name of two characters, and then no member. Each
        // one stops the save with a snackbar.
        MainActivity home = home(me);
        click(home, R.id.groups_btn);
        click(home, R.id.add_group_button);
        click(home, R.id.backButton);
        assertEquals("Enter a group name", snackbar(home));
        click(home, R.id.edit_name_button);
        answer(R.id.dialogue_edit_text, "ab");
        assertEquals("Group name must be at least 3 characters", snackbar(home));
        click(home, R.id.edit_name_button);
        // Three characters is the shortest name accepted.
        answer(R.id.dialogue_edit_text, "abc");
        click(home, R.id.backButton);
        assertEquals("Add at least one member to the group", snackbar(home));
        // None of the refused attempts created a group on the server.
        assertEquals(0, user(me).getAsJsonArray("groups").size());
    }

    @Test
    public void nonAdminSeesNoAdminButtons() throws Exception {
        people();
        // bob imports a card with recordId 9 for me's phone and creates a group with it. This
        // makes me a plain member of bob's group.
        JsonObject mia = json(post("api/contacts/import", bob, "{\"contact\":[" + card("9", "Mia Admin", "5550001") + "]}"))
                .getAsJsonObject("message").getAsJsonObject("recordHashMapId");
        group(bob, "Bobs", mia.get("9").getAsString());
        MainActivity home = openGroup(me, "Bobs");
        View detail = fragment(home, "contactsScreenFragment").getView();
        assertEquals(Arrays.asList("Bob Member", "Mia Admin"), rows(list(detail, R.id.recycler_view), R.id.contactName));
        // A plain member sees neither admin button.
        assertEquals(View.GONE, detail.findViewById(R.id.admin_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.edit_group_btn).getVisibility());
    }

    @Test
    public void removingATemporaryMember() throws Exception {
        people();
        String id = group(me, "Family", bobId + "," + carolId);
        MainActivity home = openGroup(me, "Family");
        View editor = openEdit(home);
        memberMenu(editor, "Carol Temp", R.id.delete);
        // The row is removed from the edit screen once the server confirms.
        waitFor("row gone", () -> !rows(list(editor, R.id.recycler_view), R.id.contactName).contains("Carol Temp"));
        assertEquals(0, serverGroup(me, id).getAsJsonArray("tempusers").size());
        // The registered users are left untouched, in server order: the creator first, then bob's
        // entry.
        assertEquals(Arrays.asList("Mia Admin", "Bob Member"), names(serverGroup(me, id).getAsJsonArray("users")));
    }

    @Test
    public void pushForAGroupTheUserIsNotIn() throws Exception {
        people();
        // bob's group with no other members; me is not in it.
        String other = group(bob, "Not mine", "");
        Intent main = new Intent(app(), MainActivity.class);
        android.os.Bundle gcm = new android.os.Bundle();
        gcm.putString("type", "gotoGroup");
        gcm.putString("groupId", other);
        // The push data is passed to MainActivity as a bundle under gcmBundle, bypassing the
        // service and the notification.
        main.putExtra("gcmBundle", gcm);
        // The normal start is run as me before the pushed activity is built.
        home(me);
        MainActivity pushed = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Drains posted work, so any navigation the push would trigger has already happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment(pushed, "contactsScreenFragment"));
        assertTrue(fragment(pushed, "mainMenuScreenFragment").isVisible());
        // The main menu stays visible, no group screen opens, and the progress bar is hidden.
        assertEquals(View.GONE, view(pushed, R.id.progressBar).getVisibility());
    }
}
