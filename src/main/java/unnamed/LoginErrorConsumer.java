/*
 * Routes each received Throwable to LoginSignUpActivity.handleError together with the activity
 * captured at creation; create returns a new instance on each call.
 */
package unnamed;

import com.quadevan.myapplication.activities.LoginSignUpActivity;


public final class LoginErrorConsumer implements Callback {
  private final LoginSignUpActivity activity;

  private LoginErrorConsumer(LoginSignUpActivity activity) {
    this.activity = activity;
  }

  public static Callback create(LoginSignUpActivity loginsignupactivity) {
    return new LoginErrorConsumer(loginsignupactivity);
  }

  @Override
  public void accept(Object obj) {
    LoginSignUpActivity.handleError(this.activity, (Throwable) obj);
  }
}
