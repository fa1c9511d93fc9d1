/*
 * Passes each received list to setEvents on the ChatGroup captured at creation.
 */
package unnamed;

import java.util.List;

public final class ListConsumer implements Callback {
  private final ChatGroup target;

  private ListConsumer(ChatGroup chatgroup) {
    this.target = chatgroup;
  }

  public static Callback create(ChatGroup chatgroup) {
    return new ListConsumer(chatgroup);
  }

  @Override
  public void accept(Object obj) {
    this.target.setEvents((List) obj);
  }
}
