// Stand-in for Firebase Cloud Messaging's message (com.google.firebase.messaging.RemoteMessage).
// It wraps the delivered extras; getData() gives the data payload, the string extras by key.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        // Every extra becomes data here, whereas the real message leaves out its reserved keys,
        // such as from.
        for (String key : bundle.keySet()) {
            data.put(key, bundle.getString(key));
        }
        return data;
    }
}
