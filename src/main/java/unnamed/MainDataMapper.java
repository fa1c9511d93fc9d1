/*
 * Function that maps each ChatGroup through MainActivity.loadGroupUnchecked using the activity
 * captured at creation, and returns whatever that method returns.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class MainDataMapper implements Function {
  private final MainActivity activity;

  private MainDataMapper(MainActivity mainactivity) {
    this.activity = mainactivity;
  }

  public static Function create(MainActivity mainactivity) {
    return new MainDataMapper(mainactivity);
  }

  @Override
  public Object apply(Object obj) {
    return MainActivity.loadGroupUnchecked(this.activity, (ChatGroup) obj);
  }
}
