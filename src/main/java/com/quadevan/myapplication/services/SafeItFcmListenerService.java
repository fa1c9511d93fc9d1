/*
 * Shows a system notification when a Firebase data message of type "gotoGroup" arrives, and drops
 * every other message. onMessageReceived reads the data map into a GroupRef through gson, copies
 * the type and group id into a bundle, wraps a LoginSignUpActivity intent in a pending intent
 * keyed by the group id, and posts the notification on the "groups" channel. onCreate must inject
 * gson before any message is handled, because the field starts null.
 */
package com.quadevan.myapplication.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.quadevan.myapplication.activities.LoginSignUpActivity;
import com.quadevan.myapplication.main.SafeIt;

import java.util.Map;

import unnamed.GroupRef;

/**
 * Turns a "gotoGroup" push into a notification. Tapping it opens LoginSignUpActivity with the
 * extra "gcmBundle" = {type, groupId}, which it hands on to MainActivity after the login. gson is
 * filled by FcmListenerServiceMembersInjector in onCreate.
 */
public class SafeItFcmListenerService extends FirebaseMessagingService {

    /**
     * Channel id used from API 26 on; the channel's visible name is the app label.
     */
    private static final String CHANNEL_ID = "groups";

    public Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        ((SafeIt) getApplication()).getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // The string map goes through a JSON tree so that Gson can bind its keys to GroupRef's
        // fields.
        GroupRef groupRef = gson.fromJson(gson.toJsonTree(data), GroupRef.class);
        // A null or different type is dropped here, before any notification work is done.
        if (!"gotoGroup".equals(groupRef.getType())) return;

        Bundle gcmBundle = new Bundle();
        gcmBundle.putString("type", groupRef.getType());
        gcmBundle.putString("groupId", groupRef.getGroupId());

        Intent intent = new Intent(this, LoginSignUpActivity.class);
        intent.putExtra("gcmBundle", gcmBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same group id always gives the same request code. With FLAG_UPDATE_CURRENT, a newer
        // push for that group rewrites the extras of the existing pending intent instead of adding
        // a second one.
        int requestCode = groupRef.getGroupId().hashCode();
        // FLAG_IMMUTABLE exists from API 23 only, so older versions pass no extra flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating a channel that already exists has no further
        // effect, so doing it on every message is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(appName)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The request code doubles as the notification id, so a newer push for the same group
        // replaces the notification already shown.
        manager.notify(requestCode, builder.build());
    }
}
