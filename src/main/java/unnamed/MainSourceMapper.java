/*
 * Maps each SortableItem through MainActivity.mapContactUnchecked with the ChatGroup captured at
 * creation. It holds no activity, since the static method called takes none.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class MainSourceMapper implements Function {
  private final ChatGroup source;

  private MainSourceMapper(ChatGroup chatgroup) {
    this.source = chatgroup;
  }

  public static Function create(ChatGroup chatgroup) {
    return new MainSourceMapper(chatgroup);
  }

  @Override
  public Object apply(Object obj) {
    return MainActivity.mapContactUnchecked(this.source, (SortableItem) obj);
  }
}
