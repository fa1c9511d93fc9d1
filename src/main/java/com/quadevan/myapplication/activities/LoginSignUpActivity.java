/*
 * Drives the sign-in and sign-up flow. It opens on the splash fragment and runs an authentication
 * request. On success it stores the user's profile and token in preferences and in dataManager,
 * then hands off to MainActivity. A push-notification bundle received at launch is carried over to
 * MainActivity, and a preference flag records that the sign-up screen has been shown.
 */
package com.quadevan.myapplication.activities;

import android.content.Intent;
import android.os.Bundle;

import com.quadevan.myapplication.main.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AuthPayload;
import unnamed.ApiResponse;
import io.reactivex.Observable;
import unnamed.ContactRxUtils;
import unnamed.SignUpFragment;
import unnamed.SplashFragment;
import unnamed.UserProfile;

public class LoginSignUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No back-stack name is passed, so the splash fragment is not added to the back stack.
        showFragment(SplashFragment.newInstance(), "splashScreenFragment", null);
    }

    public void saveUserAndLogin(UserProfile user, String token) {
        // A null contact list is replaced with an empty one so the serialization and the sort
        // below do not meet null.
        if (user.getContacts() == null) user.setContacts(new ArrayList<>());

        preferences.edit().putString("email", user.getEmail())
                .putString("phone",user.getPhone())
                .putString("id",user.getUserId())
                .putString("fullname",user.getFullname())
                .putString("saved_token", token)
                .putString("contacts", contactsSerializer.toJson(user.getContacts()))
                .apply();

        // The sort runs after the contacts were serialized, so the stored JSON keeps the received
        // order while the in-memory list handed to dataManager is sorted.
        Collections.sort(user.getContacts());

        dataManager.setUser(user);
        dataManager.setToken(token);

        Intent i = new Intent( this, MainActivity.class );
        addGcmBundle(i);
        startActivity(i);
        // Finishing removes this activity, so Back from MainActivity does not return to the login
        // flow.
        finish();
    }

    private void addGcmBundle(Intent i) {
        Bundle moduleBundle = getIntent().getExtras();

        if (moduleBundle != null) {
            if (moduleBundle.containsKey("gcmBundle")) {
                Bundle gcmBundle = moduleBundle.getBundle("gcmBundle");
                i.putExtra("gcmBundle", gcmBundle);
                // setFlags replaces any existing flags; NEW_TASK with CLEAR_TASK clears the
                // current task so MainActivity starts as its only activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            }
        }
    }

    public void performRequest(Observable<ApiResponse<AuthPayload>> request){
        setLoading(true);
        // The transformer unwraps each ApiResponse into its AuthPayload. Success saves the user
        // and logs in, an error shows its message and clears loading, and completion does nothing.
        // On success loading is left on because the activity finishes.
        request.compose(ContactRxUtils.unwrapTransformer()).subscribe(
                this::handleResponse,
                this::handleError,
                () -> {});
    }

    private void handleResponse(AuthPayload payload) throws Exception {
        saveUserAndLogin(payload.getUser(), payload.getToken());
    }

    private void handleError(Throwable err) throws Exception {
        showSnackbar(err.getMessage());
        setLoading(false);
    }

    public static void handleResponse(LoginSignUpActivity activity, AuthPayload payload) {
        // Runtime exceptions are rethrown as they are, and any checked exception is wrapped in a
        // RuntimeException.
        try {
            activity.handleResponse(payload);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void handleError(LoginSignUpActivity activity, Throwable err) {
        try {
            activity.handleError(err);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void resetLogin() {
    }

    private void markTutorialSeen() {
        preferences.edit().putBoolean("tutorialSeen", true).apply();
    }

    public boolean isTutorialSeen() {
        return preferences.getBoolean("tutorialSeen", false);
    }

    @Override
    public void showSignUpScreen() {
        showFragment(SignUpFragment.newInstance(this), "signUpFragment", null);
        markTutorialSeen();
    }

}
