// Stand-in for the Google Analytics tracker (com.google.android.gms.analytics.Tracker).
// setScreenName keeps the current screen; send records each hit, with the screen name under
// "&cd" as the real tracker adds it, in a list that getHits() returns.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) hit.put("&cd", screenName);
        hits.add(hit);
    }

    public synchronized String getScreenName() {
        return screenName;
    }

    /**
     * Every hit sent so far, oldest first.
     */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
