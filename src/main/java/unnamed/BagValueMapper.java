/*
 * Stateless shared Function that turns an EventListPayload into its event list by calling
 * getEvents on the input.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class BagValueMapper implements Function {
  private static final BagValueMapper instance = new BagValueMapper();

  private BagValueMapper() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object obj) {
    return ((EventListPayload) obj).getEvents();
  }
}
