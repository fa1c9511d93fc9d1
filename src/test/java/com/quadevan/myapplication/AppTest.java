/*
 * Base for Robolectric tests that drive the real app end to end. Before each test it starts an
 * HTTP server on a fixed port if none is running, clears the server's data and registers a new
 * contacts content provider. After each test class it stops the server. Static helpers launch
 * screens, find and click views, read snackbars and started intents, and run the main looper. post
 * and register call the same server directly to prepare data, and home chains the steps: it saves
 * a token in preferences, launches the login screen, waits for the intent it starts and builds
 * MainActivity from it.
 */
package com.quadevan.myapplication;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.contacts.ContactsStore;
import com.quadevan.myapplication.activities.LoginSignUpActivity;
import com.quadevan.myapplication.activities.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Runs the real app under Robolectric against the stand-in server and the contacts stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by every test of one class; it is set back to null after the class, so the next class
     * starts its own server on the same port.
     */
    static StubServer server;

    @Before
    public void startStandIns() throws IOException {
        // The server starts once per class but is reset per test, so users registered in one test
        // are gone in the next; the contacts provider is registered again under the contacts
        // authority for each test.
        if (server == null) server = StubServer.start(StubServer.DEFAULT_PORT);
        server.reset();
        Robolectric.setupContentProvider(ContactsStore.class, "com.android.contacts");
    }

    /** Each sandbox (graphics mode) loads its own server class: free the port for the next test class. */
    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds (background work runs on real threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        // Polls every 20 ms for up to 15 s and idles the main looper before each check, so results
        // that background threads post back can run; a condition that is already true returns
        // after one idle, which callers use just to run the looper.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // Same file name PreferenceManager uses for the default preferences, so tests read and
        // write the values the app keeps there.
        return app().getSharedPreferences(app().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        // Fails with the view's resource name instead of a later NullPointerException when the id
        // is not in the current layout.
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    static void click(Activity activity, int id) {
        view(activity, id).performClick();
        // Idles afterwards so work the click posts to the main thread has run before the test
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    static Fragment fragment(AppCompatActivity activity, String tag) {
        // Idling first commits pending fragment transactions, so a fragment added by the last
        // click can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The text of the snackbar shown last, or null. */
    static String snackbar(Activity activity) {
        // Searched from the decor view because a snackbar is attached to the window's views rather
        // than to the activity's content layout alone.
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static LoginSignUpActivity launch() {
        return Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
    }

    /** Calls the stand-in server as a plain client (to set up other users), returns the reply's text. */
    static String post(String path, String token, String json) throws IOException {
        // A null json sends a GET, otherwise a POST with a JSON body; a null token sends no
        // Authorization header.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod(json == null ? "GET" : "POST");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws IOException here for error statuses, so a rejected call fails
        // the test instead of returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a user on the server and returns its token. */
    static String register(String name, String email, String phone) throws IOException {
        // All users share one password; name, email and phone go into the JSON as raw text, so
        // they must not contain quotes. The token is read from message.token of the reply.
        String reply = post("api/register", null, "{\"email\":\"" + email + "\",\"password\":\"secret123\","
                + "\"password_confirmation\":\"secret123\",\"fullname\":\"" + name + "\",\"phone\":\"" + phone + "\"}");
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject()
                .getAsJsonObject("message").get("token").getAsString();
    }

    /**
     * Starts the app as a returning user: a saved token and a seen tutorial, so the splash logs in through
     * GET api/user and opens MainActivity, which is returned set up.
     */
    static MainActivity home(String token) {
        // importDialogShown is set here, unlike firstVisit in ContactsTest; commit writes
        // synchronously, so the splash reads these values when launch starts it.
        prefs().edit().putString("saved_token", token).putBoolean("tutorialSeen", true)
                .putBoolean("importDialogShown", true).commit();
        launch();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it takes; getNextStartedActivity
        // removes it from the queue, so it can be read only once.
        waitFor("MainActivity", () -> (started[0] = nextStarted()) != null);
        return Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
    }
}
