/*
 * Forwards a response and throwable pair, cast to ApiResponse and Throwable, to
 * MainActivity.logOutUnchecked along with the activity captured at creation.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class MainErrorConsumer implements BiCallback {
  private final MainActivity activity;

  private MainErrorConsumer(MainActivity mainactivity) {
    this.activity = mainactivity;
  }

  public static BiCallback create(MainActivity mainactivity) {
    return new MainErrorConsumer(mainactivity);
  }

  @Override
  public void accept(Object obj, Object obj1) {
    MainActivity.logOutUnchecked(this.activity, (ApiResponse) obj, (Throwable) obj1);
  }
}
