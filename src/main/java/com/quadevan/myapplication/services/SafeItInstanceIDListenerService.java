/*
 * Stores each new push token from the Firebase instance-id service in the injected preferences.
 * onCreate has to inject before onTokenRefresh runs, because preferences starts null.
 */
package com.quadevan.myapplication.services;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.quadevan.myapplication.main.SafeIt;

/**
 * Keeps the push token in the preferences under "gcm_token", where BaseActivity.getGcmToken
 * reads it. preferences is filled by InstanceIdListenerServiceMembersInjector in onCreate.
 */
public class SafeItInstanceIDListenerService extends FirebaseInstanceIdService {

    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        ((SafeIt) getApplication()).getComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // apply writes asynchronously, and each refresh overwrites the previous token under the
        // same key.
        preferences.edit().putString("gcm_token", token).apply();
    }
}
