package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

final class ResultToViewMapper implements SingleTransformer {

  private static final ResultToViewMapper INSTANCE = new ResultToViewMapper();

  private ResultToViewMapper() {
  }

  public static SingleTransformer getInstance() {
    return INSTANCE;
  }

  /**
   * Stateless shared instance; the input is flat-mapped through
   * ContactRxUtils.flatMapSingleContacts.
   */
  @Override
  public SingleSource apply(Single observable) {
    return ContactRxUtils.flatMapSingleContacts(observable);
  }
}
