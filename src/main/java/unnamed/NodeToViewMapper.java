/*
 * ObservableTransformer kept as one shared instance behind a private constructor and reached
 * through getInstance; RxJava applies a transformer through Observable.compose, which hands the
 * whole upstream Observable to apply.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class NodeToViewMapper implements ObservableTransformer {

  private static final NodeToViewMapper INSTANCE = new NodeToViewMapper();

  private NodeToViewMapper() {
  }

  public static ObservableTransformer getInstance() {
    return INSTANCE;
  }

  /**
   * Stateless shared instance; applies the schedulers and unwraps each response through
   * ContactRxUtils.applyObservableSchedulersAndUnwrap.
   */
  @Override
  public ObservableSource apply(Observable contactObservable) {
    return ContactRxUtils.applyObservableSchedulersAndUnwrap(contactObservable);
  }
}
