// Stand-in for the Google Analytics tracker (com.google.android.gms.analytics.Tracker).
// setScreenName keeps the current screen; send records each hit, with the screen name under
// "&cd" as the real tracker adds it. getScreenName and getHits (every hit sent, oldest first)
// are for the tests.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Hits are kept in memory, whereas the real tracker dispatches them to Google Analytics and
     * keeps no list.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) hit.put("&cd", screenName);
        hits.add(hit);
    }

    public String getScreenName() {
        return screenName;
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
