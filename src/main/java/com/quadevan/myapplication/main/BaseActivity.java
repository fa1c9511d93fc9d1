/*
 * Base for the app's activities. It injects shared services from the application component into
 * public fields and hosts fragments in a single container. It also offers helpers for snackbars,
 * the soft keyboard, back navigation, the push token and a loading state. Loading mode disables
 * every view under the container and shows a progress bar, and onResume switches it off.
 * Subclasses must supply showSignUpScreen.
 */
package com.quadevan.myapplication.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quadevan.myapplication.R;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import unnamed.ApiService;
import unnamed.ContactsRepository;
import com.bumptech.glide.RequestManager;
import unnamed.PrefsHolder;
import android.support.v4.app.Fragment;
import unnamed.ValueHolder;
import android.support.v4.app.FragmentTransaction;

public abstract class BaseActivity extends AppCompatActivity {

    public Gson contactsSerializer;
    public ApiService navigator;
    public SharedPreferences preferences;
    public SafeIt app;
    public PrefsHolder dataManager;
    public ContactsRepository contactsRepository;
    public RequestManager imageLoader;
    public Tracker tracker;
    public ValueHolder awaitingPermission;

    protected int containerId = R.id.container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SafeIt)getApplication()).getComponent().inject(this);
        // The injection above runs before the superclass onCreate, so the public fields are set
        // before any later step, including a subclass's onCreate, uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The container starts disabled; it is enabled again when onResume calls
        // setLoading(false).
        setViewTreeEnabled(findViewById(containerId), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLoading(false);
    }

    public void showFragment(Fragment fragment, String tag, String backStackTag){
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction().replace(containerId, fragment,tag);
        // backStackTag is only tested for null; when present, the entry is recorded under tag.
        if (backStackTag != null) tx.addToBackStack(tag);
        tx.commit();
    }

    public void showSnackbar(String text){
        Snackbar.make(findViewById(containerId), text, Snackbar.LENGTH_LONG).show();
    }

    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(containerId).getWindowToken(), 0);
    }

    public void toggleKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Shows the soft keyboard if hidden and hides it if shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    public void goBack(){
        // Calls the superclass back handling directly, so an onBackPressed override in a subclass
        // is not run.
        super.onBackPressed();
    }

    public abstract void showSignUpScreen();

    public String getGcmToken() {
        // A missing or empty stored token falls back to asking Firebase, and a null from Firebase
        // becomes an empty string.
        String localToken = preferences.getString("gcm_token", "");
        if (localToken.isEmpty()) {
            String token = fetchFirebaseToken();
            return token == null? "" : token;
        } else return localToken;
    }

    private String fetchFirebaseToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    public ViewGroup getRootContainer(){
        return (ViewGroup)findViewById(R.id.root_container);
    }

    public void setLoading(boolean loading){
        // While loading, every view under the container is disabled and the progress bar is shown;
        // when not loading, the reverse.
        setEnabledState(!loading);
        findViewById(R.id.progressBar).setVisibility(loading? View.VISIBLE : View.GONE);
    }

    private void setEnabledState(boolean enabled) {
        setViewTreeEnabled(findViewById(containerId), enabled);
    }

    private void setViewTreeEnabled(View view, boolean enabled) {
        // Recurses depth-first: for a container holding a layout with two buttons, setEnabled is
        // called four times, once on each view.
        view.setEnabled(enabled);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++) {
                setViewTreeEnabled(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * Getters
     */
    public Gson getContactsSerializer() {
        return contactsSerializer;
    }

    public ApiService getNavigator() {
        return navigator;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SafeIt getApp() {
        return app;
    }

    public PrefsHolder getDataManager() {
        return dataManager;
    }

    public ContactsRepository getContactsRepository() {
        return contactsRepository;
    }

    public RequestManager getImageLoader() {
        return imageLoader;
    }

    public Tracker getTracker() {
        return tracker;
    }
}
