/*
 * Single-typed counterpart of NodeToViewMapper, kept as one shared instance behind a private
 * constructor and applied through Single.compose.
 */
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
   * Stateless shared instance; applies the schedulers and unwraps each response through
   * ContactRxUtils.applySingleSchedulersAndUnwrap.
   */
  @Override
  public SingleSource apply(Single observable) {
    return ContactRxUtils.applySingleSchedulersAndUnwrap(observable);
  }
}
