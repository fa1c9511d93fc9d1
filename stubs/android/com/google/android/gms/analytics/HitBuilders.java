// Stand-in for Google Analytics' hit builders (com.google.android.gms.analytics.HitBuilders).
// Only the screen-view builder is used: it builds the parameter map of a "screenview" hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> params = new HashMap<>();
            params.put("&t", "screenview");
            return params;
        }
    }
}
