/*
 * Takes no input and holds no activity reference, so one eagerly created instance, returned by
 * getInstance, can be reused by every caller.
 */
package unnamed;

import com.quadevan.myapplication.activities.LoginSignUpActivity;

import io.reactivex.functions.Action;

/**
 * One shared stateless instance; run calls the static LoginSignUpActivity.resetLogin.
 */
public final class LoginResetAction implements Action {
  private static final LoginResetAction instance = new LoginResetAction();

  private LoginResetAction() {
  }

  public static Action getInstance() {
    return instance;
  }

  @Override
  public void run() {
    LoginSignUpActivity.resetLogin();
  }
}
