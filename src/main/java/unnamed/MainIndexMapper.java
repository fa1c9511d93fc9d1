/*
 * Maps each Event through MainActivity.buildEventsOverlayUnchecked, passing the activity and
 * ChatGroup captured at creation. Both stay fixed for every apply call on the instance.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class MainIndexMapper implements Function {
  private final MainActivity activity;
  private final ChatGroup detail;

  private MainIndexMapper(MainActivity mainactivity, ChatGroup chatgroup) {
    this.activity = mainactivity;
    this.detail = chatgroup;
  }

  public static Function create(MainActivity mainactivity, ChatGroup chatgroup) {
    return new MainIndexMapper(mainactivity, chatgroup);
  }

  @Override
  public Object apply(Object obj) {
    return MainActivity.buildEventsOverlayUnchecked(this.activity, this.detail, (Event) obj);
  }
}
