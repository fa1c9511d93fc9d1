/*
 * Shared stateless BiFunction that casts both arguments to List and returns
 * ContactRxUtils.appendAll applied to the pair.
 */
package unnamed;

import io.reactivex.functions.BiFunction;
import java.util.List;

final class ListMergeFunction implements BiFunction {

  private static final ListMergeFunction INSTANCE = new ListMergeFunction();

  private ListMergeFunction() {
  }

  public static BiFunction getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object a, Object b) throws Exception {
    return ContactRxUtils.appendAll((List) a, (List) b);
  }
}
