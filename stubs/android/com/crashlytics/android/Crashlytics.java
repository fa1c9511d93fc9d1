// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), the crash-report kit that
// SafeIt hands to Fabric.with. The app calls nothing on it beyond the constructor.
package com.crashlytics.android;

/**
 * The body is empty, so nothing here catches or reports crashes as the real kit does.
 */
public class Crashlytics {
}
