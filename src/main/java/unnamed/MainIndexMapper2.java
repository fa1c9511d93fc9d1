/*
 * Maps each Event through MainActivity.refreshEventsUnchecked, passing the activity and ChatGroup
 * captured at creation. Both stay fixed for every apply call on the instance.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class MainIndexMapper2 implements Function {
  private final MainActivity activity;
  private final ChatGroup detail;

  private MainIndexMapper2(MainActivity mainactivity, ChatGroup chatgroup) {
    this.activity = mainactivity;
    this.detail = chatgroup;
  }

  public static Function create(MainActivity mainactivity, ChatGroup chatgroup) {
    return new MainIndexMapper2(mainactivity, chatgroup);
  }

  @Override
  public Object apply(Object obj) {
    return MainActivity.refreshEventsUnchecked(this.activity, this.detail, (Event) obj);
  }
}
