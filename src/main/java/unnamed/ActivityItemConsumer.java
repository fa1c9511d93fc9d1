/*
 * Binds a SortableItem so that each value passed to accept, cast to SortableItem, is handed with
 * it to MainActivity.checkSameContactUnchecked.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class ActivityItemConsumer implements Callback {
  private final SortableItem item;

  private ActivityItemConsumer(SortableItem sortableitem) {
    this.item = sortableitem;
  }

  public static Callback create(SortableItem sortableitem) {
    return new ActivityItemConsumer(sortableitem);
  }

  @Override
  public void accept(Object obj) {
    MainActivity.checkSameContactUnchecked(this.item, (SortableItem) obj);
  }
}
