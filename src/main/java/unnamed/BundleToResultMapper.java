/*
 * Single-based transformer kept as one shared instance; apply adds only the
 * ContactRxUtils.applySingleSchedulers step, without the unwrapping that ResultToViewMapper
 * performs.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

final class BundleToResultMapper implements SingleTransformer {

  private static final BundleToResultMapper INSTANCE = new BundleToResultMapper();

  private BundleToResultMapper() {
  }

  public static SingleTransformer getInstance() {
    return INSTANCE;
  }

  @Override
  public SingleSource apply(Single contactSingle) {
    return ContactRxUtils.applySingleSchedulers(contactSingle);
  }
}
