/*
 * Passes each received value, cast to AuthPayload, together with the captured activity to
 * LoginSignUpActivity.handleResponse; a value of another type fails the cast.
 */
package unnamed;

import com.quadevan.myapplication.activities.LoginSignUpActivity;


public final class LoginSuccessConsumer implements Callback {
  private final LoginSignUpActivity activity;

  private LoginSuccessConsumer(LoginSignUpActivity activity) {
    this.activity = activity;
  }

  public static Callback create(LoginSignUpActivity loginsignupactivity) {
    return new LoginSuccessConsumer(loginsignupactivity);
  }

  @Override
  public void accept(Object obj) {
    LoginSignUpActivity.handleResponse(this.activity, (AuthPayload) obj);
  }
}
