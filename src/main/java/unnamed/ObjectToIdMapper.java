/*
 * Shared stateless Function that casts each item to ApiResponse and returns
 * ContactRxUtils.unwrapResponseOrThrow of it.
 */
package unnamed;

import io.reactivex.functions.Function;

final class ObjectToIdMapper implements Function {

  private static final ObjectToIdMapper INSTANCE = new ObjectToIdMapper();

  private ObjectToIdMapper() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object item) throws Exception {
    return ContactRxUtils.unwrapResponseOrThrow((ApiResponse) item);
  }
}
