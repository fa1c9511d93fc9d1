/*
 * Holds one MainActivity reference for the life of the instance, and create returns a fresh
 * instance on each call. apply casts its input to JsonObject, so other inputs throw
 * ClassCastException.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

/**
 * Maps a JsonObject through MainActivity.prepareMapUnchecked for the bound activity.
 */
public final class MainResultMapper2 implements Function {
  private final MainActivity activity;

  private MainResultMapper2(MainActivity mainactivity) {
    this.activity = mainactivity;
  }

  public static Function create(MainActivity mainactivity) {
    return new MainResultMapper2(mainactivity);
  }

  @Override
  public Object apply(Object obj) {
    return MainActivity.prepareMapUnchecked(this.activity, (JsonObject) obj);
  }
}
