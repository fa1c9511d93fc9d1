/*
 * Shared stateless Function that casts each item to ApiResponse and returns
 * ContactRxUtils.unwrapResponse of it, the non-throwing counterpart of ObjectToIdMapper.
 */
package unnamed;

import io.reactivex.functions.Function;

final class ObjectToModelMapper implements Function {

  private static final ObjectToModelMapper INSTANCE = new ObjectToModelMapper();

  private ObjectToModelMapper() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object contactsBundle) throws Exception {
    return ContactRxUtils.unwrapResponse((ApiResponse) contactsBundle);
  }
}
