package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Maps a Session through MainActivity.groupIdRequestUnchecked for the bound activity.
 */
public final class MainTokenMapper implements Function {
  private final MainActivity activity;

  private MainTokenMapper(MainActivity mainactivity) {
    this.activity = mainactivity;
  }

  public static Function create(MainActivity mainactivity) {
    return new MainTokenMapper(mainactivity);
  }

  @Override
  @LambdaForm$Hidden
  public Object apply(Object obj) {
    return MainActivity.groupIdRequestUnchecked(this.activity, (Session) obj);
  }
}
