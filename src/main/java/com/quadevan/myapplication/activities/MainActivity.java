/*
 * Runs the signed-in part of the app: it shows a drawer menu screen on creation, and its public
 * methods, called from fragments, send server requests through navigator, update the cached user
 * in dataManager and report results through snackbars and the loading indicator. Most flows are
 * RxJava chains that build a Gson JsonObject body, send it, unwrap the payload with ContactRxUtils
 * and then patch local state, such as swapping a group in the user's group list or setting a
 * group's events. Work that needs a runtime permission requests it with codes 100 to 104, and the
 * contact flows first park their argument in awaitingPermission; onRequestPermissionsResult
 * resumes the matching flow once the permission is granted. Voice, gallery and camera results come
 * back through onActivityResult with codes 2, 3 and 4 and go to fragments found by tag. The static
 * methods at the end forward to the private ones.
 */
package com.quadevan.myapplication.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.widget.Toast;

import com.quadevan.myapplication.R;
import com.quadevan.myapplication.main.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import android.support.v4.app.ActivityCompat;
import unnamed.ApiResponse;
import unnamed.BasePayload;
import android.support.v7.app.AlertDialog;
import unnamed.AppException;
import unnamed.BaseFragment;
import unnamed.ContactDataUtils;
import unnamed.ChatGroup;
import okhttp3.MultipartBody;
import io.reactivex.Observable;
import unnamed.ContactRxUtils;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import unnamed.ContactsFragment;
import okhttp3.MediaType;
import android.support.v4.content.ContextCompat;
import unnamed.DrawerMenuFragment;
import unnamed.Event;
import io.reactivex.disposables.Disposable;
import unnamed.GroupDetailFragment;
import unnamed.BaseGroupEditFragment;
import unnamed.ImageUtils;
import com.google.gson.JsonObject;
import unnamed.LocalizedPage;
import unnamed.PageFragment;
import unnamed.PagePayload;
import unnamed.RecordPayload;
import com.google.gson.JsonArray;
import unnamed.SortableItem;
import android.support.v4.app.Fragment;
import unnamed.TutorialCallback;
import com.google.gson.reflect.TypeToken;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.RequestBody;
import unnamed.GroupPayload;
import unnamed.EventListPayload;

public class MainActivity extends BaseActivity {
    /**
     * Path of the photo file the camera writes to. createImageFile stores it with a "file:" prefix
     * and request code 4 reads it back. It is kept in the saved instance state so the value
     * survives if the activity is recreated while the camera app is in front.
     */
    private String imageUri;
    /**
     * Prefix for uploaded image paths, read from resources in onCreate. It is static because the
     * static buildAppUrl reads it, so onCreate must have run before an upload result is mapped.
     */
    private static String imageBaseUrl;

    /**
     * Syncs device contacts with the server and then runs successAction. When READ_CONTACTS is
     * granted, the first call shows an explanatory dialog, and later calls go straight to
     * importContactsNow once the dialog's acceptance is stored. Without the permission,
     * successAction is parked and request code 100 brings the flow back here after a grant.
     */
    public void importContacts(Runnable successAction) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            if (!preferences.getBoolean("importDialogAccepted",false))
                showImportDialog(successAction);
            else
                importContactsNow(successAction);
        } else {
            // This must be stored before the request, because onRequestPermissionsResult reads it
            // back and casts it to Runnable for code 100.
            awaitingPermission.setPending(successAction);

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    100);
        }
    }

    /**
     * Logs out on the server, then onLoggedOut resets local state and opens the login screen.
     */
    public void logOut() {
        setLoading(true);
        navigator.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoggedOut);
    }

    private void onLoggedOut(ApiResponse<Void> voidApiResponse, Throwable throwable) throws Exception {
        setLoading(false);
        SharedPreferences.Editor editor = preferences.edit();
        // Every stored preference is removed, including importDialogAccepted and bufferContactId.
        // Only tutorialSeen is written back as true, so that flag survives the logout.
        editor.clear();
        editor.putBoolean("tutorialSeen", true);
        editor.apply();
        Intent intent = new Intent(MainActivity.this, LoginSignUpActivity.class);
        dataManager.setToken("");
        startActivity(intent);
        finish();
    }

    /**
     * Opens a contact in the system contacts app. The contact is looked up by its key. If the
     * found contact does not equal the given one, checkSameContact throws, and that error path,
     * like a failed lookup, leads to onContactFailed, which inserts the contact and opens the
     * inserted copy. Without READ_CONTACTS the contact is parked and request code 101 calls this
     * method again after a grant.
     */
    public void importContact(SortableItem contact) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            contactsRepository.getContact(contact.getKey())
                    .doOnSuccess(found -> checkSameContact(contact, found))
                    .subscribe(this::openContact, throwable -> onContactFailed(contact, throwable));
        } else {
            awaitingPermission.setPending(contact);

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    101);
        }
    }

    /**
     * Throwing AppException on a mismatch turns the lookup's success into the error branch of
     * importContact. The comparison uses SortableItem.equals.
     */
    private static void checkSameContact(SortableItem contact, SortableItem contact2) throws Exception {
        if (!contact.equals(contact2))
            throw new AppException();
    }

    /**
     * contact2 is the contact found on the device, and its key is used as the raw contact id to
     * open.
     */
    private void openContact(SortableItem contact2) throws Exception {
        openContactView(contact2.getKey());
    }

    /**
     * Reached on any lookup error or on a mismatch, and the throwable is not inspected. The new
     * contact's id goes to onContactIdReady, and a failed insert shows a generic error snackbar.
     */
    private void onContactFailed(SortableItem contact, Throwable throwable) throws Exception {
        contactsRepository.insertContact(contact)
                .subscribe(this::onContactIdReady, this::showError);
    }

    /**
     * The id is stored under bufferContactId before the viewer opens, so clearBufferedContact can
     * delete this inserted raw contact on the next onResume or onStop. For example, an insert
     * returning 57 stores 57 and opens raw contact "57".
     */
    private void onContactIdReady(Integer contactId) throws Exception {
        preferences.edit().putInt("bufferContactId", contactId).apply();
        openContactView(String.valueOf(contactId));
    }

    private void showError(Throwable throwable) throws Exception {
        showSnackbar(getString(R.string.internal_app_error));
    }

    /**
     * Leads to the contacts export dialog. When the permission is granted the dialog shows at
     * once. Otherwise request code 104 is used: a grant shows the same dialog and a denial shows a
     * snackbar.
     */
    public void ensureContactsAccess() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            showContactsPermissionDialog();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    104);
        }
    }

    /**
     * Creates a group from a title, member contacts and an optional image. The member ids are
     * joined into one string, and any image is uploaded first so its URL goes into the same body.
     * The create request then runs and the group is taken from the unwrapped payload.
     * setLoading(true) runs when this method is called, not on subscribe, and doOnEvent clears it
     * on success or error, so the caller must subscribe to the returned Single.
     */
    public Single<ChatGroup> createGroup(String title, List<SortableItem> contacts, Bitmap image) {
        setLoading(true);
        return ContactRxUtils.joinContactIds(contacts)
                .flatMap(contactIds -> buildGroupBody(title, image, contactIds))
                .flatMap(this::createGroupRequest)
                .compose(ContactRxUtils.unwrapSingleTransformer())
                .map(data -> data.getGroup())
                .doOnEvent(this::onGroupSaved);
    }

    private SingleSource<JsonObject> buildGroupBody(String title, Bitmap image, String contacts)
            throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("contacts", contacts);

        Single<JsonObject> single;
        if (image != null) {
            // The uploaded image url is added to the body once the upload finishes.
            single = Single.just(body)
                    .zipWith(uploadImage(image), MainActivity::putImageUrl);
        } else {
            // Without an image the imageUrl key is still sent, so the body has the same keys in
            // both branches.
            body.addProperty("imageUrl", "");
            single = Single.just(body);
        }
        return single;
    }

    /**
     * Combiner for zipWith: it receives the body and the URL that uploadImage emits, adds the URL
     * and returns the same object.
     */
    private static JsonObject putImageUrl(JsonObject body, String imageUrl) throws Exception {
        body.addProperty("imageUrl", imageUrl);
        return body;
    }

    private SingleSource<ApiResponse<GroupPayload>> createGroupRequest(JsonObject body) throws Exception {
        return navigator.createGroup(body);
    }

    /**
     * Used through doOnEvent, so it clears loading whether the group was created or the chain
     * failed. Both arguments are ignored.
     */
    private void onGroupSaved(ChatGroup group, Throwable throwable) throws Exception {
        setLoading(false);
    }

    /**
     * Adds contacts to an existing group. The joined ids and the group id are sent, and the group
     * returned by the server is passed to loadGroup, which fetches it again and swaps it into the
     * user's group list. The swap looks up the returned group, so the list must hold a group equal
     * to it. Nothing is sent until the returned Single is subscribed.
     */
    public Single<ChatGroup> addContactsToGroup(ChatGroup group, List<SortableItem> selectedContacts) {
        return ContactRxUtils.joinContactIds(selectedContacts)
                .map(contacts -> buildAddContactsBody(group, contacts))
                .flatMap(this::addContactsRequest)
                .compose(ContactRxUtils.unwrapSingleTransformer())
                .map(data -> data.getGroup())
                .flatMap(this::loadGroup);
    }

    private static JsonObject buildAddContactsBody(ChatGroup group, String contacts) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("group_id", group.getId());
        body.addProperty("contacts", contacts);

        return body;
    }

    private SingleSource<ApiResponse<GroupPayload>> addContactsRequest(JsonObject body) throws Exception {
        return navigator.addContacts(body);
    }

    /**
     * Fetches the group again by its id and, on success, puts the fresh copy in place of group in
     * the user's group list. The Single emits the fresh copy.
     */
    public Single<ChatGroup> loadGroup(ChatGroup group) {
        return Single.just(group)
                .map(ChatGroup::getId)
                .map(MainActivity::groupIdBody)
                .flatMap(this::groupIdRequest)
                .compose(ContactRxUtils.unwrapSingleTransformer())
                .map(data -> data.getGroup())
                .doOnSuccess(modified -> replaceGroup(group, modified));
    }

    private static JsonObject groupIdBody(String groupId) throws Exception {
        JsonObject obj = new JsonObject();
        obj.addProperty("group_id", groupId);
        return obj;
    }

    private SingleSource<ApiResponse<GroupPayload>> groupIdRequest(JsonObject body1) throws Exception {
        return navigator.getGroup(body1);
    }

    /**
     * The fresh copy keeps the same position. For a list [A, B, C] where initial equals B, the
     * index is 1, B is removed and modified is inserted at 1, giving [A, modified, C]. initial
     * must be in the list by equals; otherwise indexOf gives -1, remove throws and the Single
     * fails.
     */
    private void replaceGroup(ChatGroup initial, ChatGroup modified) throws Exception {
        List<ChatGroup> list = dataManager.getUser().getGroups();
        int index = list.indexOf(initial);
        list.remove(index);
        list.add(index, modified);
    }

    /**
     * Removes one member from a group on the server, then from the group's local user or temp-user
     * list, and finally runs successAction. Loading is switched on here and switched off in
     * onRemoveContactDone in both outcomes.
     */
    public void removeContactFromGroup(ChatGroup group, SortableItem selectedContact,
                                       Runnable successAction) {
        setLoading(true);

        Single.just(selectedContact)
                .map(contact -> buildRemoveContactBody(group, contact))
                .flatMap(this::removeContactRequest)
                .compose(ContactRxUtils.singleTransformer())
                .doOnSuccess(response -> removeContactLocally(selectedContact, group, response))
                .subscribe((response, throwable) ->
                        onRemoveContactDone(successAction, selectedContact, group, response, throwable));

    }

    /**
     * getTitle holds the contact's server id here (set in mergeContacts). isTemporary marks a
     * temporary user and picks both the is_temp flag and the id key.
     */
    private static JsonObject buildRemoveContactBody(ChatGroup group, SortableItem contact) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("group_id", group.getId());

        String contactId = contact.getTitle();
        // For example, a temporary contact whose title is "42" gives is_temp 1 and temp_user_id
        // "42", while a regular contact gives is_temp 0 and user_id "42".
        body.addProperty("is_temp", contact.isTemporary() ? 1 : 0);
        body.addProperty(contact.isTemporary() ? "temp_user_id" : "user_id", contactId);

        return body;
    }

    private SingleSource<ApiResponse<List<String>>> removeContactRequest(JsonObject body1) throws Exception {
        return navigator.removeContact(body1);
    }

    private static void removeContactLocally(SortableItem selectedContact, ChatGroup group, ApiResponse<?> unused)
            throws Exception {

        // The same isTemporary flag used in the request body picks which local list to remove
        // from. Removal relies on SortableItem.equals.
        if (selectedContact.isTemporary()) {
            group.getTempUsers().remove(selectedContact);
        } else {
            group.getUsers().remove(selectedContact);
        }
    }

    /**
     * On success it runs successAction, and on failure it only logs the error. Loading is cleared
     * in both cases.
     */
    private void onRemoveContactDone(Runnable successAction,
                                     SortableItem selectedContact, ChatGroup group,
                                     ApiResponse<?> unused, Throwable throwable)
            throws Exception {

        if (throwable == null) {
            System.out.println(unused);

            successAction.run();
        } else {
            throwable.printStackTrace();
        }
        setLoading(false);

        // The current user removed themselves: the group is no longer theirs.
        if (throwable == null && selectedContact.getTitle().equals(dataManager.getUser().getUserId())) {
            dataManager.getUser().getGroups().remove(group);
            // Two screens are closed: one now and one 230 ms later through the root container's
            // message queue.
            onBackPressed();

            getRootContainer().postDelayed(this::onBackPressed, 230);
            Toast.makeText(this, R.string.no_longer, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Loads a page from the server and shows it in a page screen through showPage and
     * onPageLoaded.
     */
    public void showAboutPage() {
        showPage(navigator.loadPage());
    }

    /**
     * Hands url to a web document viewer by appending it unchanged as the viewer's url query
     * parameter. The text/html type lets a browser take the view intent.
     */
    public void openDocumentViewer(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(
                Uri.parse("http://docs.google.com/viewer?url=" + url),
                "text/html");
        startActivity(intent);
    }

    /**
     * Opens a chooser of apps that can send mail to the support address from resources.
     */
    public void sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", getString(R.string.support_email), null));
        startActivity(Intent.createChooser(emailIntent, getString(R.string.email_title)));
    }

    /**
     * Fetches a group's events and stores them on the group before emitting them. createEvent,
     * updateEvent and deleteEvent all finish through this method, so their callers receive the
     * group's full reloaded list rather than a single event.
     */
    public Single<List<Event>> loadEvents(ChatGroup group) {

        return Single.just(group.getId())
                .map(MainActivity::buildEventsListBody)
                .flatMap(this::eventsListRequest)
                .compose(ContactRxUtils.unwrapSingleTransformer())
                .map(data -> data.getEvents())
                .doOnSuccess(group::setEvents);

    }

    private static JsonObject buildEventsListBody(String groupId)
            throws Exception {
        JsonObject body1 = new JsonObject();
        body1.addProperty("group_id", groupId);
        return body1;
    }

    private SingleSource<ApiResponse<EventListPayload>> eventsListRequest(JsonObject body1) throws Exception {
        return navigator.getEvents(body1);
    }

    /**
     * requiresRsvp is sent under the isPushed key. The event returned by the server only sequences
     * the reload, and the result is the group's event list fetched afterwards.
     */
    public Single<List<Event>> createEvent(String title, ChatGroup group, String dateTime,
                                                  boolean requiresRsvp) {
        JsonObject body = new JsonObject();
        body.addProperty("group_id", group.getId());
        body.addProperty("eventDateTime", dateTime);
        body.addProperty("isPushed", requiresRsvp);
        body.addProperty("eventName", title);
        return navigator.createEvent(body)
                .compose(ContactRxUtils.unwrapSingleTransformer())
                .map(data -> data.getEvent())
                .flatMap(event -> reloadEvents(group, event));
    }

    private SingleSource<List<Event>> reloadEvents(ChatGroup group, Event event) throws Exception {
        return loadEvents(group);
    }

    /**
     * A partial update: a null dateTime or title leaves its key out of the body, so only the given
     * fields are sent along with event_id.
     */
    public Single<List<Event>> updateEvent(String eventId, ChatGroup group,
                                                  String dateTime, String title) {
        JsonObject body2 = new JsonObject();
        body2.addProperty("event_id", eventId);
        if (dateTime != null)
            body2.addProperty("eventDateTime", dateTime);

        if (title != null)
            body2.addProperty("eventName", title);

        return navigator.updateEvent(body2)
                .compose(ContactRxUtils.unwrapSingleTransformer())
                .map(data -> data.getEvent())
                .flatMap(event -> refreshEvents(group, event));
    }

    private SingleSource<List<Event>> refreshEvents(ChatGroup group, Event event) throws Exception {
        return loadEvents(group);
    }

    /**
     * Deletes an event and then reloads the group's events. The delete response is used only to
     * order the reload after the delete.
     */
    public Single<List<Event>> deleteEvent(String eventId, ChatGroup group) {
        JsonObject body = new JsonObject();
        body.addProperty("event_id", eventId);
        return navigator.deleteEvent(body)
                .compose(ContactRxUtils.singleTransformer())
                .flatMap(response -> refreshEventsAfterSave(group, response));
    }

    private SingleSource<List<Event>> refreshEventsAfterSave(ChatGroup group, ApiResponse<?> response)
            throws Exception {
        return loadEvents(group);
    }

    /**
     * Opens a calendar editor prefilled with the event's title and start time. beginTime is the
     * date ContactDataUtils parses from the event, in milliseconds, and the rrule extra makes the
     * entry repeat every year.
     */
    public void addToCalendar(Event event) {

        Intent i = new Intent(Intent.ACTION_EDIT);
        i.setType("vnd.android.cursor.item/event");

        Calendar cal = ContactDataUtils.parseEventDate(event);

        i.putExtra("beginTime", cal.getTimeInMillis());
        i.putExtra("rrule", "FREQ=YEARLY");

        i.putExtra("title", event.getTitle());
        startActivity(i);

    }

    /**
     * Toggles a member's admin rights. Priority 0 counts as non-admin, as onAdminChanged shows, so
     * a member with priority 0 is sent makeAdmin 1 and a member with any other priority is sent
     * makeAdmin 0. Loading is cleared in onAdminChanged.
     */
    public void setAdminStatus(String groupId, SortableItem selectedContact) {
        setLoading(true);

        Single.just(selectedContact)
                .map(contact -> buildAdminBody(groupId, selectedContact, contact))
                .flatMap(this::setAdminRequest)
                .compose(ContactRxUtils.unwrapSingleTransformer())
                .subscribe((result, throwable) -> onAdminChanged(selectedContact, result, throwable));
    }

    private static JsonObject buildAdminBody(String groupId, SortableItem selectedContact, SortableItem newContact) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("group_id", groupId);
        body.addProperty("user_id", selectedContact.getTitle());
        // For example, priority 0 gives makeAdmin 1, and priority 1 or any other non-zero value
        // gives makeAdmin 0.
        body.addProperty("makeAdmin", selectedContact.getPriority() == 0 ? 1 : 0);

        return body;
    }

    private SingleSource<ApiResponse<BasePayload>> setAdminRequest(JsonObject body) throws Exception {
        return navigator.setAdmin(body);
    }

    /**
     * On success it flips the local priority between 0 and 1 and shows the contact's name with the
     * set or unset text. On failure it shows the error message. Loading is cleared in both cases.
     */
    private void onAdminChanged(SortableItem selectedContact, BasePayload result, Throwable throwable)
            throws Exception {
        if (throwable == null) {

            // Toggle the local admin flag now that the server accepted the change.
            selectedContact.setPriority(selectedContact.getPriority() == 0 ? 1 : 0);

            String text = selectedContact.getName() + " ";
            showSnackbar(text + (selectedContact.getPriority() == 1 ?
                    getString(R.string.contact_set_admin) :
                    getString(R.string.contact_unset_admin)));
        } else {
            showSnackbar(throwable.getMessage());
            throwable.printStackTrace();
        }

        setLoading(false);

        // If the current user's own entry now has priority 0, one back press leaves the screen.
        // This check also runs after a failure, using the unchanged priority.
        if (selectedContact.getTitle().equals(dataManager.getUser().getUserId()) &&
                selectedContact.getPriority() == 0)
            onBackPressed();
    }

    /**
     * Updates a group addressed by id. title and description are optional, with the description
     * sent under the message key, and a non-null bitmap is uploaded first so its URL is added as
     * imageUrl. The Single emits the group from the server payload and does not touch the user's
     * group list.
     */
    public Single<ChatGroup> editGroup(String id, String title, String description,
                                                         Bitmap bitmap) {
        return Single.just(new JsonObject())
                .flatMap(body -> buildEditGroupBody(id, title, description, bitmap, body))
                .flatMap(this::updateGroupRequest)
                .compose(ContactRxUtils.unwrapSingleTransformer())
                .map(data -> data.getGroup());
    }

    private SingleSource<JsonObject> buildEditGroupBody(String id, String title, String message,
                                                       Bitmap bitmap, JsonObject body) throws Exception {
        body.addProperty("group_id", id);
        if (title != null) {
            body.addProperty("title", title);
        }

        if (message != null) {
            body.addProperty("message", message);
        }

        return bitmap != null ? Single.just(body)
                .zipWith(uploadImage(bitmap), MainActivity::setImageUrl) :
                Single.just(body);
    }

    private static JsonObject setImageUrl(JsonObject body, String imageUrl) throws Exception {
        body.addProperty("imageUrl", imageUrl);
        return body;
    }

    private SingleSource<ApiResponse<GroupPayload>> updateGroupRequest(JsonObject body)
            throws Exception {
        return navigator.updateGroup(body);
    }

    /**
     * Uploads a bitmap as a JPEG multipart part and emits its full URL. The response is read as a
     * message object holding a url path, and that path is appended to imageBaseUrl. If either key
     * is missing, Gson's get returns null and the chain fails.
     */
    public Single<String> uploadImage(Bitmap bitmap) {
        return Single.just(bitmap)
                .map(MainActivity::buildImagePart)
                .flatMap(this::uploadImageRequest)
                .compose(ContactRxUtils.singleTransformer())
                .map(MainActivity::extractMessage)
                .map(MainActivity::extractUrl)
                .map(MainActivity::buildAppUrl);
    }

    private static MultipartBody.Part buildImagePart(Bitmap bitmap) throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality setting. The whole encoded image is held in
        // memory as one byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        return MultipartBody.Part.createFormData("image", "image.jpg",
                RequestBody.create(MediaType.parse("image/*"), byteArray));
    }

    private SingleSource<JsonObject> uploadImageRequest(MultipartBody.Part body)
            throws Exception {
        return navigator.uploadImage(body);
    }

    private static JsonObject extractMessage(JsonObject jsonObject) throws Exception {
        return jsonObject.get("message").getAsJsonObject();
    }

    private static String extractUrl(JsonObject body) throws Exception {
        return body.get("url").getAsString();
    }

    /**
     * For example, the path "/uploads/a.jpg" becomes imageBaseUrl followed directly by
     * "/uploads/a.jpg", with no separator added.
     */
    private static String buildAppUrl(String imagePath) throws Exception {
        return imageBaseUrl + imagePath;
    }

    /**
     * Showing google speech input dialog
     */
    public void startVoiceInput() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Request code 2 sends the recognized text to the contacts screen in onActivityResult.
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            // Starting the intent throws when no app handles speech recognition. That case is
            // caught and a toast says voice input is not supported.
            Toast.makeText(this, getResources().getString(R.string.dialog_msg_voice_rec_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers camera, gallery or cancel once READ_EXTERNAL_STORAGE is granted. Otherwise it
     * requests that permission with code 102, and a grant calls this method again.
     */
    public void showPhotoPicker() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            final CharSequence[] items = {getString(R.string.take_photo), getString(R.string.choose_from_library),
                    getString(R.string.cancel)};

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.add_photo);
            builder.setItems(items, (dialog, item) -> onPhotoSourceSelected(items, dialog, item));
            builder.show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    102);

        }
    }

    /**
     * The choice is matched by comparing the clicked label with the same string resources used to
     * build the list, so the list and these comparisons must stay in step. Taking a photo also
     * needs CAMERA; without it, code 103 requests the permission and a grant calls captureImage.
     */
    private void onPhotoSourceSelected(CharSequence[] items, DialogInterface dialog, int item) {
        if (items[item].equals(getString(R.string.take_photo))) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                captureImage();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        103);

            }
        } else if (items[item].equals(getString(R.string.choose_from_library))) {
            pickImageFromGallery();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Opens a chooser for sharing a fixed text from resources.
     */
    public void shareText() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_prompt)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any upload result is mapped, since buildAppUrl reads this static
        // prefix.
        imageBaseUrl = getString(R.string.base_url);
        // Restores the camera file path, which is needed when the camera result arrives after the
        // activity was recreated.
        if (savedInstanceState != null) imageUri = savedInstanceState.getString("imageUri");

        showFragment(DrawerMenuFragment.newInstance(), "mainMenuScreenFragment", null);
        // A launch from a push message may ask to open a group, which handlePushIntent handles.
        handlePushIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Together with onStop, this removes the raw contact recorded by onContactIdReady whenever
        // the activity resumes or stops.
        clearBufferedContact();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the output path from captureImage is still known if the activity is destroyed
        // while the camera app runs.
        outState.putString("imageUri", imageUri);
    }

    @Override
    protected void onStop() {
        super.onStop();

        clearBufferedContact();
    }

    @Override
    public void showSignUpScreen() {
        // Shows the drawer menu screen under the same tag onCreate uses.
        showFragment(DrawerMenuFragment.newInstance(), "mainMenuScreenFragment", null);
    }

    @Override
    public void onBackPressed() {
        // A visible tutorial screen consumes the back press through its onFinished callback;
        // otherwise normal back handling applies.
        Fragment fragment = findActiveFragment();
        if (fragment != null && fragment instanceof TutorialCallback) {
            ((TutorialCallback) fragment).onFinished();
        } else
            super.onBackPressed();
    }

    /**
     * Request codes are 2 for voice input, 3 for a gallery pick and 4 for camera capture. Each is
     * handled only with RESULT_OK, and the target screens are found by tag and cast, so they must
     * be in the fragment manager when the result arrives.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 2 && resultCode == RESULT_OK) {
            List<String> list = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The first entry of the result list is used as the search text.
            String result = list.get(0);
            ContactsFragment fragment = (ContactsFragment) getSupportFragmentManager().
                    findFragmentByTag("contactsScreenFragment");
            fragment.filterContacts(result);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // Gallery result: a null Intent ends handling here, so the super call below is also
            // skipped.
            if (null == data) return;
            Uri pathUri = data.getData();

            // ImageUtils turns the content URI into a file path before decoding it to a bitmap.
            String path = ImageUtils.getPath(this, pathUri);
            Bitmap bitmap = ImageUtils.decodePath(path);
            BaseGroupEditFragment fragment = (BaseGroupEditFragment) getSupportFragmentManager().
                    findFragmentByTag("baseCreateEditGroupScreenFragment");
            fragment.setImage(bitmap);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Camera result: the returned Intent is not read. The photo is loaded from the path
            // createImageFile stored, so for example "file:/x/y.jpg" parses to the path
            // "/x/y.jpg".
            Uri address = Uri.parse(imageUri);

            File image = new File(address.getPath());

            Bitmap selectedBitmap = ImageUtils.decodePath(image.getAbsolutePath());
            BaseGroupEditFragment fragment = (BaseGroupEditFragment) getSupportFragmentManager().
                    findFragmentByTag("baseCreateEditGroupScreenFragment");
            fragment.setImage(selectedBitmap);

        }
        // Runs for every request code, so the base class and fragments also see the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each code resumes the flow that asked: 100 importContacts and 101 importContact with the
        // parked argument, 102 showPhotoPicker, 103 captureImage and 104
        // showContactsPermissionDialog. A denial, or an empty result array from a cancelled
        // request, shows a matching snackbar.
        switch (requestCode) {
            case 100:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The cast matches what importContacts parked. Calling importContacts again
                    // rechecks the permission and then goes on to the dialog or the sync.
                    importContacts((Runnable) awaitingPermission.getPending());
                } else {
                    showSnackbar(getString(R.string.contact_permission_not_granted));
                }
                break;
            case 101:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    importContact((SortableItem) awaitingPermission.getPending());
                } else {
                    showSnackbar(getString(R.string.resolve_contact_permission_not_granted));
                }
                break;
            case 102:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPhotoPicker();
                } else {
                    showSnackbar(getString(R.string.gallery_permission_not_granted));
                }
                break;
            case 103:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureImage();
                } else {
                    showSnackbar(getString(R.string.camera_permission_not_granted));
                }
                break;

            case 104:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showContactsPermissionDialog();

                } else {
                    showSnackbar(getString(R.string.no_add_dialog));
                }

                break;

        }
    }

    /**
     * Creates an empty JPEG file for the camera to fill in the public DCIM/Camera folder. The name
     * is JPEG_ plus a yyyyMMdd_HHmmss timestamp and an underscore, followed by the unique suffix
     * createTempFile adds and .jpg.
     */
    private File createImageFile() {
        File image = null;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), "Camera");
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
            // The "file:" prefix lets onActivityResult recover the path with Uri.parse and
            // getPath.
            imageUri = "file:" + image.getAbsolutePath();
        } catch (IOException ex) {
            // On IOException the method returns null and imageUri keeps its previous value.
            // captureImage treats null as a failure.
            ex.printStackTrace();
        }
        return image;
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 3);
    }

    private void captureImage() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File image = createImageFile();
        if (image == null) {
            showSnackbar(getString(R.string.internal_app_error));
            return;
        }
        // FileProvider turns the file into a content URI for the camera app, and the authority
        // string must match a provider declared for this app. Request code 4 brings the result
        // back.
        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                "com.example.app.provider", image));
        startActivityForResult(takePicture, 4);
    }

    /**
     * Opens the raw contact with this id by appending the id to the raw contacts content URI.
     */
    private void openContactView(String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, id);
        intent.setData(uri);
        startActivity(intent);
    }

    private void clearBufferedContact() {
        // A value of 0 from getInt means no contact is buffered. Otherwise the raw contact is
        // deleted and the key removed, so each buffered contact is deleted once.
        int id = preferences.getInt("bufferContactId", 0);

        if (id != 0) {
            contactsRepository.deleteRawContact(String.valueOf(id));
            preferences.edit().remove("bufferContactId").apply();
        }
    }

    /**
     * Pops only when that screen is the active one. This keeps a single page screen on the stack
     * when onPageLoaded shows a new one.
     */
    public void popPageScreen() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("editGroupScreenFragment");
        if (fragment != null && fragment.isVisible()) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Explains the contact upload. Pressing OK stores importDialogAccepted, so later imports skip
     * the dialog, and starts the sync. Cancel does nothing and leaves successAction unrun.
     */
    private void showImportDialog(final Runnable successAction) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle(getString(R.string.app_fetching));
        alertDialogBuilder.setMessage(getString(R.string.app_fetching_info));
        alertDialogBuilder.setPositiveButton(getString(android.R.string.ok),
                (dialogInterface, i) -> onImportAccepted(successAction, dialogInterface, i));
        alertDialogBuilder.setNegativeButton(getString(android.R.string.cancel),
                MainActivity::ignoreDialogClick);

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    private void onImportAccepted(Runnable successAction, DialogInterface dialogInterface, int i) {
        preferences.edit().putBoolean("importDialogAccepted", true).apply();
        importContactsNow(successAction);
    }

    private static void ignoreDialogClick(DialogInterface dialogInterface, int i) {
        // Cancel button: nothing to do.
    }

    /**
     * Asks before exporting the user's contacts, and pressing OK starts the export in
     * onRefreshClick.
     */
    private void showContactsPermissionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle(getString(R.string.add_group_title));
        alertDialogBuilder.setMessage(getString(R.string.no_read_contacts_info));
        alertDialogBuilder.setPositiveButton(getString(android.R.string.ok),
                this::onRefreshClick);
        alertDialogBuilder.setNegativeButton(getString(android.R.string.cancel), MainActivity::ignoreDialogCancel);

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Writes the user's contact list out through contactsRepository. onSaveComplete clears loading
     * and reports success or failure.
     */
    private void onRefreshClick(DialogInterface dialog, int i) {
        setLoading(true);
        contactsRepository.exportContacts(dataManager.getUser().getContacts())
                .subscribe(this::onSaveComplete);

    }

    private void onSaveComplete(String s, Throwable throwable) throws Exception {
        setLoading(false);

        if (throwable != null)
            showSnackbar(getString(R.string.internal_app_error));
        else
            showSnackbar(getString(R.string.file_downloaded));
    }

    private static void ignoreDialogCancel(DialogInterface dialogInterface, int i) {
        // Cancel button: nothing to do.
    }

    /**
     * Reads the device contacts as a JSON array, uploads them, merges the server's ids into the
     * local list and runs successAction only on success. Loading is turned on at subscribe time
     * and turned off in onMergeDone.
     */
    private void importContactsNow(Runnable successAction) {
        contactsRepository.collectContacts()
                .doOnSubscribe(this::onSyncStarted)
                .flatMap(this::uploadContacts)
                .subscribe((recordPayload, throwable) -> onMergeDone(successAction, recordPayload, throwable));
    }

    private void onSyncStarted(Disposable disposable) throws Exception {
        setLoading(true);
    }

    /**
     * The uploaded array is also kept as a string and zipped with the server reply, so
     * mergeContacts can pair each contact with the id the server assigned.
     */
    private SingleSource<RecordPayload> uploadContacts(JsonArray request) throws Exception {
        JsonObject body = new JsonObject();
        body.add("contact", request);

        return Single.zip(navigator.importContacts(body).compose(ContactRxUtils.unwrapSingleTransformer()),
                Single.just(request.toString()),
                this::mergeContacts);
    }

    /**
     * For example, records {"k1": "s9"} with uploaded contacts keyed k1 and k2 give the titles
     * "s9" and null, since Map.get returns null for a missing key. The list is stored in
     * preferences under contacts in upload order, then sorted by its natural ordering before it
     * replaces the user's contacts. The ids placed in getTitle are what buildRemoveContactBody and
     * buildAdminBody send.
     */
    private RecordPayload mergeContacts(RecordPayload recordPayload, String contactsJson) throws Exception {
        Map<String, String> indices = recordPayload.getRecords();

        List<SortableItem> contacts = contactsSerializer.fromJson(contactsJson,
                new TypeToken<List<SortableItem>>() {
                }.getType());

        for (SortableItem contact : contacts)
            contact.setTitle(indices.get(contact.getKey()));

        String serializedContactsList = contactsSerializer.toJson(contacts,
                new TypeToken<List<SortableItem>>() {
                }.getType());

        preferences.edit().putString("contacts", serializedContactsList).apply();

        Collections.sort(contacts);
        dataManager.getUser().setContacts(contacts);
        showSnackbar(getString(R.string.contacts_synchronized));
        return recordPayload;
    }

    /**
     * A failure shows the error's message and a success runs successAction. Loading is cleared in
     * both cases.
     */
    private void onMergeDone(Runnable successAction, RecordPayload recordPayload, Throwable throwable)
            throws Exception {

        if (throwable != null)
            showSnackbar(throwable.getMessage());
        else
            successAction.run();

        setLoading(false);
    }

    /**
     * Returns the first visible fragment in the manager's list, or null, skipping null entries.
     */
    private Fragment findActiveFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Reads the gcmBundle extra, and only the type gotoGroup does anything: the cached group with
     * that groupId is fetched again through loadGroup and then opened. A missing bundle or type
     * returns early.
     */
    private void handlePushIntent(Intent intent) {
        Bundle mainBundle = intent.getExtras();
        if (mainBundle != null) {
            Bundle bundle = mainBundle.getBundle("gcmBundle");
            String type = bundle != null ? bundle.getString("type") : null;
            if (type == null) return;
            switch (type) {
                case "gotoGroup":
                    final String groupId = bundle.getString("groupId");

                    setLoading(true);

                    Observable.fromIterable(dataManager.getUser().getGroups())
                            .filter(group -> isSameGroup(groupId, group))
                            .firstElement()
                            .flatMapSingle(this::loadGroup)
                            .subscribe(this::onGroupOpened);
                    break;
            }
        }
    }

    /**
     * equals is called on the cached group's id, so a null groupId from the bundle matches no
     * group.
     */
    private static boolean isSameGroup(String groupId, ChatGroup group) throws Exception {
        return group.getId().equals(groupId);
    }

    /**
     * On success the visible screen slides out toward the start edge and a detail screen for the
     * refreshed group is pushed under the tag contactsScreenFragment. The cast requires the
     * visible fragment to be a BaseFragment.
     */
    private void onGroupOpened(ChatGroup group, Throwable throwable) throws Exception {
        if (throwable == null) {

            BaseFragment fragment = (BaseFragment) findActiveFragment();
            fragment.animateSlide(Gravity.START);
            showFragment(GroupDetailFragment.newInstance(this, group.getId()),
                    "contactsScreenFragment", "contactsScreenFragment");

        } else {
            throwable.printStackTrace();
            showSnackbar(throwable.getMessage());
        }
        setLoading(false);
    }

    /**
     * Loading starts here and is cleared in onPageLoaded on both success and error.
     */
    private Disposable showPage(Single<ApiResponse<PagePayload>> pageRequest) {
        setLoading(true);

        // The Disposable is returned to the caller, and showAboutPage does not keep it.
        return pageRequest.compose(ContactRxUtils.<PagePayload>unwrapSingleTransformer())
                .map(payload -> payload.getPage())
                .subscribe(this::onPageLoaded);
    }

    private void onPageLoaded(LocalizedPage page, Throwable throwable) throws Exception {
        if (throwable == null) {
            popPageScreen();
            // The page screen uses the editGroupScreenFragment tag, which is the tag popPageScreen
            // checks.
            showFragment(PageFragment.newInstance(
                    page.getTitle(), page.getText()), "editGroupScreenFragment",
                    "editGroupScreenFragment");
        } else
            showSnackbar(throwable.getMessage());
        setLoading(false);
    }

    // Static bridges for the helper classes in package unnamed; each calls the method its
    // lambda stands for and rethrows checked exceptions unchecked.

    public static void onRefreshClickUnchecked(MainActivity a, DialogInterface dialog, int i) {
        // onRefreshClick declares no checked exception, so it is called directly without a try
        // block.
        a.onRefreshClick(dialog, i);
    }

    public static void checkSameContactUnchecked(SortableItem contact, SortableItem contact2) {
        try {
            checkSameContact(contact, contact2);
        } catch (RuntimeException e) {
            // Unchecked exceptions pass through unchanged so they are not wrapped twice; only
            // checked exceptions are wrapped in RuntimeException.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void removeContactLocallyUnchecked(SortableItem selectedContact, ChatGroup group, ApiResponse<?> unused) {
        try {
            removeContactLocally(selectedContact, group, unused);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void refreshScreen(MainActivity a) {
        // Goes back one screen through onBackPressed, so a visible tutorial screen gets onFinished
        // instead.
        a.onBackPressed();
    }

    public static void onGroupOpenedUnchecked(MainActivity a, ChatGroup group, Throwable throwable) {
        try {
            a.onGroupOpened(group, throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onGroupSavedUnchecked(MainActivity a, ChatGroup group, Throwable throwable) {
        try {
            a.onGroupSaved(group, throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SingleSource<List<Event>> refreshEventsAfterSaveUnchecked(MainActivity a, ChatGroup group, ApiResponse<?> response) {
        try {
            return a.refreshEventsAfterSave(group, response);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Single<ChatGroup> loadGroupAltUnchecked(MainActivity a, ChatGroup group) {
        // Same as loadGroupUnchecked. loadGroup declares no checked exception, so no wrapping is
        // needed.
        return a.loadGroup(group);
    }

    public static JsonObject buildAddContactsBodyUnchecked(ChatGroup group, String contacts) {
        try {
            return buildAddContactsBody(group, contacts);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static MultipartBody.Part buildImagePartUnchecked(Bitmap bitmap) {
        try {
            return buildImagePart(bitmap);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards the multipart part to uploadImageRequest, which sends it through navigator.
     */
    public static SingleSource<JsonObject> onChoiceSelected(MainActivity a, MultipartBody.Part body) {
        try {
            return a.uploadImageRequest(body);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onCloseClick(DialogInterface dialogInterface, int i) {
        // Delegates to the empty cancel handler, so it does nothing.
        ignoreDialogCancel(dialogInterface, i);
    }

    public static void ignoreDialogClickUnchecked(DialogInterface dialogInterface, int i) {
        ignoreDialogClick(dialogInterface, i);
    }

    /**
     * Forwards to buildEditGroupBody, the body step that editGroup uses.
     */
    public static SingleSource<JsonObject> buildGroupWithPhotoBodyUnchecked(MainActivity a, String id, String title, String message, Bitmap bitmap, JsonObject body) {
        try {
            return a.buildEditGroupBody(id, title, message, bitmap, body);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onSyncStartedUnchecked(MainActivity a, Disposable disposable) {
        try {
            a.onSyncStarted(disposable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to onPageLoaded.
     */
    public static void onEditGroupSavedUnchecked(MainActivity a, LocalizedPage translatable, Throwable throwable) {
        try {
            a.onPageLoaded(translatable, throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onMergeDoneUnchecked(MainActivity a, Runnable successAction, RecordPayload recordPayload, Throwable throwable) {
        try {
            a.onMergeDone(successAction, recordPayload, throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to mergeContacts, which writes preferences and replaces the user's contacts as a
     * side effect.
     */
    public static RecordPayload mergeContactsUnchecked(MainActivity a, RecordPayload recordPayload, String response) {
        try {
            return a.mergeContacts(recordPayload, response);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onContactIdReadyUnchecked(MainActivity a, Integer contactId) {
        try {
            a.onContactIdReady(contactId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onPhotoSourceSelectedUnchecked(MainActivity a, CharSequence[] items, DialogInterface dialog, int item) {
        // onPhotoSourceSelected declares no checked exception, so it is called directly.
        a.onPhotoSourceSelected(items, dialog, item);
    }

    public static void onRemoveContactDoneUnchecked(MainActivity a, Runnable successAction, SortableItem selectedContact, ChatGroup group, ApiResponse<?> unused, Throwable throwable) {
        try {
            a.onRemoveContactDone(successAction, selectedContact, group, unused, throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Single<ChatGroup> loadGroupUnchecked(MainActivity a, ChatGroup group) {
        return a.loadGroup(group);
    }

    public static SingleSource<ApiResponse<List<String>>> removeContactRequestUnchecked(MainActivity a, JsonObject body1) {
        try {
            return a.removeContactRequest(body1);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to onLoggedOut, the completion step, not to logOut.
     */
    public static void logOutUnchecked(MainActivity a, ApiResponse<Void> voidApiResponse, Throwable throwable) {
        try {
            a.onLoggedOut(voidApiResponse, throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to reloadEvents, so the result is the group's full reloaded event list.
     */
    public static SingleSource<List<Event>> buildEventsOverlayUnchecked(MainActivity a, ChatGroup group, Event event) {
        try {
            return a.reloadEvents(group, event);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SingleSource<List<Event>> refreshEventsUnchecked(MainActivity a, ChatGroup group, Event event) {
        try {
            return a.refreshEvents(group, event);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to replaceGroup, so initial must be in the user's group list.
     */
    public static void replaceGroupUnchecked(MainActivity a, ChatGroup initial, ChatGroup modified) {
        try {
            a.replaceGroup(initial, modified);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SingleSource<ApiResponse<GroupPayload>> addContactsRequestUnchecked(MainActivity a, JsonObject body) {
        try {
            return a.addContactsRequest(body);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to eventsListRequest.
     */
    public static SingleSource<ApiResponse<EventListPayload>> prepareMapUnchecked(MainActivity a, JsonObject body1) {
        try {
            return a.eventsListRequest(body1);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to buildRemoveContactBody.
     */
    public static JsonObject mapContactUnchecked(ChatGroup group, SortableItem contact) {
        try {
            return buildRemoveContactBody(group, contact);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JsonObject buildGroupIdBodyUnchecked(String groupId) {
        try {
            return groupIdBody(groupId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JsonObject buildEventsListBodyUnchecked(String groupId) {
        try {
            return buildEventsListBody(groupId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SingleSource<ApiResponse<GroupPayload>> groupIdRequestUnchecked(MainActivity a, JsonObject body1) {
        try {
            return a.groupIdRequest(body1);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void openContactUnchecked(MainActivity a, SortableItem contact2) {
        try {
            a.openContact(contact2);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onContactFailedUnchecked(MainActivity a, SortableItem contact, Throwable throwable) {
        try {
            a.onContactFailed(contact, throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JsonObject buildAdminBodyUnchecked(String groupId, SortableItem selectedContact, SortableItem newContact) {
        try {
            return buildAdminBody(groupId, selectedContact, newContact);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to uploadContacts.
     */
    public static SingleSource<RecordPayload> fetchContactUnchecked(MainActivity a, JsonArray request) {
        try {
            return a.uploadContacts(request);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onAdminChangedUnchecked(MainActivity a, SortableItem selectedContact, BasePayload result, Throwable throwable) {
        try {
            a.onAdminChanged(selectedContact, result, throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onImportAcceptedUnchecked(MainActivity a, Runnable successAction, DialogInterface dialogInterface, int i) {
        // onImportAccepted declares no checked exception, so it is called directly.
        a.onImportAccepted(successAction, dialogInterface, i);
    }

    public static SingleSource<ApiResponse<BasePayload>> setAdminRequestUnchecked(MainActivity a, JsonObject body) {
        try {
            return a.setAdminRequest(body);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String extractUrlUnchecked(JsonObject body) {
        try {
            return extractUrl(body);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SingleSource<ApiResponse<GroupPayload>> createGroupRequestUnchecked(MainActivity a, JsonObject body) {
        try {
            return a.createGroupRequest(body);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SingleSource<ApiResponse<GroupPayload>> updateGroupRequestUnchecked(MainActivity a, JsonObject body) {
        try {
            return a.updateGroupRequest(body);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JsonObject extractMessageUnchecked(JsonObject jsonObject) {
        try {
            return extractMessage(jsonObject);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JsonObject setImageUrlUnchecked(JsonObject body, String imageUrl) {
        try {
            return setImageUrl(body, imageUrl);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JsonObject putImageUrlUnchecked(JsonObject body, String imageUrl) {
        try {
            return putImageUrl(body, imageUrl);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void onSaveCompleteUnchecked(MainActivity a, String s, Throwable throwable) {
        try {
            a.onSaveComplete(s, throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The argument goes to buildAppUrl as an image path and is prefixed with imageBaseUrl.
     */
    public static String buildAppUrlUnchecked(String groupId) {
        try {
            return buildAppUrl(groupId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isSameGroupUnchecked(String groupId, ChatGroup group) {
        try {
            return isSameGroup(groupId, group);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to showError, which shows the generic error snackbar whatever the throwable is.
     */
    public static void showErrorUnchecked(MainActivity a, Throwable throwable) {
        try {
            a.showError(throwable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards to buildGroupBody, which uploads image first when it is non-null.
     */
    public static SingleSource<JsonObject> buildGroupBodyUnchecked(MainActivity a, String title, Bitmap image, String contacts) {
        try {
            return a.buildGroupBody(title, image, contacts);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
