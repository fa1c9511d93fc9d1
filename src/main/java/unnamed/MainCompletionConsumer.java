/*
 * Two-argument callback that forwards a response and a throwable, cast to ApiResponse and
 * Throwable, to MainActivity.onRemoveContactDoneUnchecked. The activity, Runnable, SortableItem
 * and ChatGroup captured at creation are passed along with them.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class MainCompletionConsumer implements BiCallback {
  private final MainActivity activity;
  private final Runnable runnable;
  private final SortableItem item;
  private final ChatGroup detail;

  private MainCompletionConsumer(MainActivity mainactivity, Runnable runnableVal, SortableItem sortableitem,
                                 ChatGroup chatgroup) {
    this.activity = mainactivity;
    this.runnable = runnableVal;
    this.item = sortableitem;
    this.detail = chatgroup;
  }

  public static BiCallback create(MainActivity mainactivity, Runnable runnableVal, SortableItem sortableitem,
                                  ChatGroup chatgroup) {
    return new MainCompletionConsumer(mainactivity, runnableVal, sortableitem, chatgroup);
  }

  @Override
  public void accept(Object obj, Object obj1) {
    // Casting null succeeds, so a call that sets only one of the two arguments passes the other
    // through as null.
    MainActivity.onRemoveContactDoneUnchecked(this.activity, this.runnable, this.item, this.detail, (ApiResponse) obj, (Throwable) obj1);
  }
}
