/*
 * Stateless shared Function that maps a String through MainActivity.buildEventsListBodyUnchecked;
 * getInstance always returns one eagerly created instance.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class MainStringMapper2 implements Function {
  private static final MainStringMapper2 instance = new MainStringMapper2();

  private MainStringMapper2() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object obj) {
    return MainActivity.buildEventsListBodyUnchecked((String) obj);
  }
}
