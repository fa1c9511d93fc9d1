/*
 * Stateless shared Function that unwraps an EventPayload into its event by calling getEvent on the
 * input.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class BagItemMapper implements Function {
  private static final BagItemMapper instance = new BagItemMapper();

  private BagItemMapper() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object obj) {
    return ((EventPayload) obj).getEvent();
  }
}
