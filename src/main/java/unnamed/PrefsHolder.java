/*
 * Caches the session token and user profile, both read from SharedPreferences once at
 * construction, and serves them to the network interceptor and other readers. The preferences and
 * gson fields are package-visible, the level a members injector in the same package can write.
 * Saved values change only through other code, never through this class.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quadevan.myapplication.main.SafeIt;

public class PrefsHolder {

  SharedPreferences preferences;
  Gson gson;

  private String token;
  private UserProfile user;

  public PrefsHolder(SafeIt application) {
    // Injection must run first, because preferences and gson are null until it does.
    application.getComponent().inject(this);
    this.token = preferences.getString("saved_token", "");
    // The user is loaded only when a saved token exists; otherwise getUser() returns null. The
    // setters change only the in-memory values.
    if (!token.isEmpty()) user = UserProfile.loadFromPreferences(preferences, gson);
  }

  public String getToken() {
    return token;
  }

  public PrefsHolder setToken(String token) {
    this.token = token;
    return this;
  }

  public UserProfile getUser() {
    return user;
  }

  public PrefsHolder setUser(UserProfile user) {
    this.user = user;
    return this;
  }
}
