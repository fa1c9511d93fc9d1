package unnamed;

import com.quadevan.myapplication.activities.LoginSignUpActivity;


/**
 * One shared stateless instance; perform calls the static LoginSignUpActivity.resetLogin.
 */
public final class LoginResetAction implements Action {
  private static final LoginResetAction instance = new LoginResetAction();

  private LoginResetAction() {
  }

  public static Action getInstance() {
    return instance;
  }

  @Override
  public void perform() {
    LoginSignUpActivity.resetLogin();
  }
}
