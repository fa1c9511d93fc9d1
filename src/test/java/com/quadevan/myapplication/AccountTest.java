/*
 * Drives the sign-up, login and logout screens end to end under Robolectric. It checks screen
 * flow, what lands in SharedPreferences, what the server helper recorded and the analytics hits.
 * The helpers build on each other: tutorial and signUpForm launch the first activity and wait for
 * a fragment, loginForm starts from signUpForm, and awaitStarted takes the next started intent.
 * Tests write preferences before launching because the splash reads them at start. Several tests
 * count server calls before and after an action to show that local validation sent no request.
 */
package com.quadevan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quadevan.myapplication.activities.LoginSignUpActivity;
import com.quadevan.myapplication.activities.MainActivity;
import com.quadevan.myapplication.main.BaseActivity;
import com.quadevan.myapplication.main.SafeIt;
import com.quadevan.myapplication.services.SafeItInstanceIDListenerService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.SignUpFragment;
import unnamed.TutorialFragment;

/** App start, splash, tutorial, sign up, log in, forgot password, log out, push token. */
public class AccountTest extends AppTest {

    /** Each field that BaseActivity declares public (the injected ones) is set. */
    static void assertInjected(BaseActivity activity) throws IllegalAccessException {
        // getDeclaredFields lists only BaseActivity's own fields, not inherited or subclass ones.
        // Public is the test for "injected", so a public field that is never injected fails here.
        for (Field field : BaseActivity.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isPublic(field.getModifiers())) {
                // The field name is the assertion message, so a failure names the field that was
                // left null.
                assertNotNull(field.getName(), field.get(activity));
            }
        }
        assertTrue(activity.getApp() instanceof SafeIt);
    }

    static List<String> screens(Tracker tracker) {
        List<String> names = new ArrayList<>();
        // Collects the "&cd" value of each recorded hit in order. A repeated screen appears twice,
        // and a hit without that key adds null.
        for (Map<String, String> hit : tracker.getHits()) names.add(hit.get("&cd"));
        return names;
    }

    /** First run up to the tutorial. */
    static LoginSignUpActivity tutorial() {
        LoginSignUpActivity activity = launch();
        // The same tag also holds the sign-up form in signUpForm, so the check is on the
        // fragment's class.
        waitFor("tutorial", () -> fragment(activity, "tutorialFragment") instanceof TutorialFragment);
        return activity;
    }

    /** A returning user (tutorial seen) up to the sign-up form. */
    static LoginSignUpActivity signUpForm() {
        // commit writes synchronously, so the flag is in place before launch reads it.
        prefs().edit().putBoolean("tutorialSeen", true).commit();
        LoginSignUpActivity activity = launch();
        waitFor("sign-up form", () -> fragment(activity, "tutorialFragment") instanceof SignUpFragment);
        return activity;
    }

    static LoginSignUpActivity loginForm() {
        LoginSignUpActivity activity = signUpForm();
        click(activity, R.id.signup_login);
        assertNotNull(fragment(activity, "loginFragment"));
        return activity;
    }

    static void signUp(LoginSignUpActivity activity, String email, String name, String password, String repeat) {
        type(activity, R.id.login_input, email);
        type(activity, R.id.fullname_input, name);
        type(activity, R.id.phone_input, "0501234567");
        type(activity, R.id.password_input, password);
        type(activity, R.id.password_repeat_input, repeat);
        click(activity, R.id.signup_button);
    }

    static Intent awaitStarted(Class<?> activity) {
        Intent[] started = new Intent[1];
        // Each poll takes one started intent. If an unrelated activity started first, the
        // class-name check below fails instead of skipping it.
        waitFor(activity.getSimpleName(), () -> (started[0] = nextStarted()) != null);
        assertEquals(activity.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    // ---- what a person does ----

    @Test
    public void appStartInjectsActivitiesAndReportsScreens() throws Exception {
        // Only create runs first, so the splash fragment can be checked before start and resume
        // move past it.
        ActivityController<LoginSignUpActivity> controller = Robolectric.buildActivity(LoginSignUpActivity.class).create();
        LoginSignUpActivity activity = controller.get();
        // Fragment transactions are queued; running them makes the splash findable by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("splashScreenFragment"));
        assertInjected(activity);
        controller.start().resume();
        waitFor("tutorial", () -> fragment(activity, "tutorialFragment") instanceof TutorialFragment);
        click(activity, R.id.tutorial_skip);
        // Exactly two hits, in this order: none for the splash, then tutorial, then sign up after
        // skip.
        assertEquals(List.of("Tutorial", "Sign up"), screens(activity.getTracker()));

        signUp(activity, "noa@example.com", "Noa Cohen", "password1", "password1");
        // Builds home from the captured intent, so it sees whatever extras the sign-up flow put on
        // it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, awaitStarted(MainActivity.class)).setup().get();
        assertInjected(home);
        assertEquals("Home", home.getTracker().getScreenName());
    }

    @Test
    public void savedTokenLogsInThroughTheSplash() throws Exception {
        String token = register("Dana Levi", "dana@example.com", "0501111111");
        // The token is saved before launch, so the splash logs in with it and goes straight to
        // home. fullname can only come from that login, because no form is filled in.
        prefs().edit().putString("saved_token", token).commit();
        launch();
        awaitStarted(MainActivity.class);
        assertEquals("Dana Levi", prefs().getString("fullname", null));
        assertEquals(token, prefs().getString("saved_token", null));
    }

    @Test
    public void tutorialPagesDotsAndSkip() {
        LoginSignUpActivity activity = tutorial();
        ViewPager pager = view(activity, R.id.tutorial_pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // setCurrentItem posts work to the main looper; idling the looper runs it so the page and
        // dots reflect position 2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the move, instantiateItem returns the fragment that the pager already created for
        // position 2.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        assertEquals("Groups", ((TextView) page.findViewById(R.id.title)).getText().toString());
        int[] dots = {R.id.dot0, R.id.dot1, R.id.dot2, R.id.dot3};
        for (int i = 0; i < 4; i++) {
            // Only dot 2 uses the selected drawable; the other three use the deselected one.
            assertEquals("dot" + i, i == 2 ? R.drawable.dot_selected : R.drawable.dot_deselected,
                    shadowOf(view(activity, dots[i]).getBackground()).getCreatedFromResId());
        }
        click(activity, R.id.tutorial_skip);
        // After skip the form sits under "signUpFragment", and tutorialSeen is stored so the next
        // launch skips the tutorial.
        assertTrue(fragment(activity, "signUpFragment") instanceof SignUpFragment);
        assertTrue(prefs().getBoolean("tutorialSeen", false));
    }

    @Test
    public void signUpRegistersAndOpensHome() {
        LoginSignUpActivity activity = signUpForm();
        signUp(activity, "noa@example.com", "Noa Cohen", "password1", "password1");
        awaitStarted(MainActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("Noa Cohen", prefs().getString("fullname", null));
        assertFalse(prefs().getString("saved_token", "").isEmpty());
    }

    @Test
    public void logInOpensHome() throws Exception {
        register("Dana Levi", "dana@example.com", "0501111111");
        LoginSignUpActivity activity = loginForm();
        type(activity, R.id.login_input, "dana@example.com");
        type(activity, R.id.password_input, "secret123");
        click(activity, R.id.login_button);
        awaitStarted(MainActivity.class);
        assertEquals("dana@example.com", prefs().getString("email", null));
        // Login must send the device's push token, which the server keeps per e-mail.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.pushId("dana@example.com"));
    }

    @Test
    public void forgotPasswordSendsTheRequest() throws Exception {
        register("Dana Levi", "dana@example.com", "0501111111");
        LoginSignUpActivity activity = loginForm();
        click(activity, R.id.password_forgot);
        assertNotNull(fragment(activity, "forgotPasswordFragment"));
        type(activity, R.id.login_input, "dana@example.com");
        click(activity, R.id.forgot_button);
        waitFor("server message",
                () -> "We have e-mailed your password reset link to dana@example.com.".equals(snackbar(activity)));
        // A hidden spinner and an enabled button show that the form was released after the reply.
        assertEquals(View.GONE, view(activity, R.id.progressBar).getVisibility());
        assertTrue(view(activity, R.id.forgot_button).isEnabled());
    }

    @Test
    public void logOutFromTheDrawer() throws Exception {
        String token = register("Dana Levi", "dana@example.com", "0501111111");
        MainActivity home = home(token);
        ((DrawerLayout) view(home, R.id.drawer)).openDrawer(GravityCompat.START);
        // With the drawer open, the item whose id is menu_item_home is the one that logs out here.
        click(home, R.id.menu_item_home);
        awaitStarted(LoginSignUpActivity.class);
        assertTrue(home.isFinishing());
        // Logout removes the saved token but keeps tutorialSeen, so the next start goes to the
        // form.
        assertNull(prefs().getString("saved_token", null));
        assertTrue(prefs().getBoolean("tutorialSeen", false));
        // The old token is refused afterwards, which shows the logout also reached the server.
        assertTrue(post("api/user", token, null).contains("\"success\":false"));
    }

    @Test
    public void pushTokenIsStoredAndSentAtSignUp() {
        // Running the service stores the current instance token under gcm_token before sign-up,
        // and sign-up then sends it.
        Robolectric.buildService(SafeItInstanceIDListenerService.class).create().startCommand(0, 0);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, prefs().getString("gcm_token", null));
        signUp(signUpForm(), "noa@example.com", "Noa Cohen", "password1", "password1");
        awaitStarted(MainActivity.class);
        assertEquals(token, server.pushId("noa@example.com"));
    }

    // ---- rules and error paths ----

    @Test
    public void tutorialFromTheDrawerSkipsToHome() throws Exception {
        MainActivity home = home(register("Dana Levi", "dana@example.com", "0501111111"));
        click(home, R.id.menu_item_tutorial);
        assertTrue(fragment(home, "mainTutorialFragment") instanceof TutorialFragment);
        // The tutorial covers home: root_container is hidden while it shows and visible again
        // after skip.
        assertEquals(View.GONE, view(home, R.id.root_container).getVisibility());
        click(home, R.id.tutorial_skip);
        assertNotNull(fragment(home, "mainMenuScreenFragment"));
        assertEquals(View.VISIBLE, view(home, R.id.root_container).getVisibility());
    }

    @Test
    public void signUpChecksInOrderWithoutRequests() {
        LoginSignUpActivity activity = signUpForm();
        // The baseline call count; it is unchanged at the end because every validation error
        // stopped the request.
        int before = server.calls();
        signUp(activity, "noa@", "Noa Cohen", "password1", "password1");
        assertEquals("Please enter a valid e-mail address", snackbar(activity));
        // Several errors at once report only the first in check order. A one-word name fails the
        // full-name check before the password length and match are tested.
        signUp(activity, "noa@example.com", "Noa", "short", "other");
        assertEquals("Please enter your full name", snackbar(activity));
        // Five characters is below the 8-character minimum; the repeat matches, so only the length
        // rule fires.
        signUp(activity, "noa@example.com", "Noa Cohen", "short", "short");
        assertEquals("The password must be at least 8 characters", snackbar(activity));
        signUp(activity, "noa@example.com", "Noa Cohen", "password1", "password2");
        assertEquals("The passwords do not match", snackbar(activity));
        assertEquals(before, server.calls());
    }

    @Test
    public void logInErrors() throws Exception {
        register("Dana Levi", "dana@example.com", "0501111111");
        LoginSignUpActivity activity = loginForm();
        int before = server.calls();
        type(activity, R.id.login_input, "dana@");
        type(activity, R.id.password_input, "secret123");
        click(activity, R.id.login_button);
        assertEquals("Please enter a valid e-mail address", snackbar(activity));
        type(activity, R.id.login_input, "dana@example.com");
        // An empty password asserts no message but still sends nothing.
        type(activity, R.id.password_input, "");
        click(activity, R.id.login_button);
        assertEquals(before, server.calls());

        // A wrong password does reach the server. Its reply is shown and no activity starts.
        type(activity, R.id.password_input, "wrong-password");
        click(activity, R.id.login_button);
        waitFor("server message", () -> "These credentials do not match our records.".equals(snackbar(activity)));
        assertTrue(view(activity, R.id.login_button).isEnabled());
        assertEquals(View.GONE, view(activity, R.id.progressBar).getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void recoveryErrors() {
        LoginSignUpActivity activity = loginForm();
        click(activity, R.id.password_forgot);
        int before = server.calls();
        // Text without @ fails locally. A well-formed but unknown address fails only on the
        // server.
        type(activity, R.id.login_input, "nobody");
        click(activity, R.id.forgot_button);
        assertEquals("Please enter a valid e-mail address", snackbar(activity));
        assertEquals(before, server.calls());
        type(activity, R.id.login_input, "nobody@example.com");
        click(activity, R.id.forgot_button);
        waitFor("server message",
                () -> "We can't find a user with that e-mail address.".equals(snackbar(activity)));
        assertTrue(view(activity, R.id.forgot_button).isEnabled());
    }

    @Test
    public void refusedSavedTokenFallsBackToFirstRun() {
        prefs().edit().putString("saved_token", "stale").commit();
        // A refused stored token costs exactly one server call, after which the first-run tutorial
        // shows and nothing is started.
        tutorial();
        assertEquals(1, server.calls());
        assertNull(nextStarted());
    }

    @Test
    public void offlineShowsMessageAndClosesAfterThreeSeconds() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        long start = System.currentTimeMillis();
        LoginSignUpActivity activity = launch();
        waitFor("offline message", () -> "No internet connection".equals(snackbar(activity)));
        waitFor("exit", activity::isFinishing);
        // At least three seconds passed before the finish, and the server was never called.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(0, server.calls());

        // Left before the three seconds end: the closed screen's timer does not fire.
        List<Throwable> errors = new ArrayList<>();
        // During the wait, any error RxJava cannot deliver is collected in the list instead of
        // being thrown.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        Robolectric.buildActivity(LoginSignUpActivity.class).setup().pause().stop().destroy();
        long left = System.currentTimeMillis();
        // Waits past three and a half seconds, so a three-second timer would have fired by then.
        waitFor("three seconds", () -> System.currentTimeMillis() - left > 3500);
        // The reset comes before the assertion so the handler is always cleared, even when the
        // assertion fails.
        io.reactivex.plugins.RxJavaPlugins.reset();
        assertEquals(new ArrayList<>(), errors);
    }
}
