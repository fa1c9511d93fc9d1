/*
 * Stateless shared Function that unwraps a GroupPayload into its group by calling getGroup on the
 * input.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class ResultItemMapper implements Function {
  private static final ResultItemMapper instance = new ResultItemMapper();

  private ResultItemMapper() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object obj) {
    return ((GroupPayload) obj).getGroup();
  }
}
