/*
 * Captures a SortableItem and a ChatGroup, and on each accept passes both, with the received value
 * cast to ApiResponse, to MainActivity.removeContactLocallyUnchecked.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class ActivityPairConsumer implements Callback {
  private final SortableItem item;
  private final ChatGroup detail;

  private ActivityPairConsumer(SortableItem sortableitem, ChatGroup chatgroup) {
    this.item = sortableitem;
    this.detail = chatgroup;
  }

  /**
   * Each call builds a new instance; accept throws ClassCastException for a value that is not an
   * ApiResponse.
   */
  public static Callback create(SortableItem sortableitem, ChatGroup chatgroup) {
    return new ActivityPairConsumer(sortableitem, chatgroup);
  }

  @Override
  public void accept(Object obj) {
    MainActivity.removeContactLocallyUnchecked(this.item, this.detail, (ApiResponse) obj);
  }
}
