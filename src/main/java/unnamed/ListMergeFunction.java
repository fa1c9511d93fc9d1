package unnamed;

import java.util.List;

final class ListMergeFunction implements blp {

  private static final ListMergeFunction INSTANCE = new ListMergeFunction();

  private ListMergeFunction() {
  }

  public static blp getInstance() {
    return INSTANCE;
  }

  /**
   * Both arguments must be Lists; merging is delegated to ContactRxUtils.appendAll.
   */
  @Override
  public Object a(Object a, Object b) throws Exception {
    return ContactRxUtils.appendAll((List) a, (List) b);
  }
}
