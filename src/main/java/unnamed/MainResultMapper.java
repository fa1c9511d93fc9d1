/*
 * Holds one MainActivity reference for the life of the instance, and create returns a fresh
 * instance on each call. apply casts its input to JsonObject, so any other input throws
 * ClassCastException.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

/**
 * Maps a JsonObject to the result of MainActivity.addContactsRequestUnchecked for the bound activity.
 */
public final class MainResultMapper implements Function {
  private final MainActivity activity;

  private MainResultMapper(MainActivity mainactivity) {
    this.activity = mainactivity;
  }

  public static Function create(MainActivity mainactivity) {
    return new MainResultMapper(mainactivity);
  }

  @Override
  public Object apply(Object obj) {
    return MainActivity.addContactsRequestUnchecked(this.activity, (JsonObject) obj);
  }
}
