/*
 * Stateless shared Function that maps a ChatGroup to the result of its getId call.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class MainBodyMapper implements Function {
  private static final MainBodyMapper instance = new MainBodyMapper();

  private MainBodyMapper() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object obj) {
    return ((ChatGroup) obj).getId();
  }
}
