/*
 * Stateless shared Function that maps a String through MainActivity.buildGroupIdBodyUnchecked;
 * getInstance always returns one eagerly created instance.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class MainStringMapper implements Function {
  private static final MainStringMapper instance = new MainStringMapper();

  private MainStringMapper() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object obj) {
    return MainActivity.buildGroupIdBodyUnchecked((String) obj);
  }
}
