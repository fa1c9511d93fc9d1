/*
 * Login screen. initViews binds the email and password inputs, and small listener classes route
 * the back, forgot-password and submit clicks back into this fragment. On submit, attemptLogin
 * checks the form, builds a JSON body with email, password and the activity's GCM token, and hands
 * navigator.login to the host's performRequest. The host must be a LoginSignUpActivity, because
 * attemptLogin casts getBaseActivity() to that type.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.quadevan.myapplication.activities.LoginSignUpActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LoginFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LoginFragment extends BaseFragment {

  private EditText emailInput;
  private EditText passwordInput;

  public LoginFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment LoginFragment.
   */
  public static LoginFragment newInstance(Context context) {
    LoginFragment fragment = new LoginFragment();
    // Sets up the fragment's slide transition before it is shown. The view itself is animated
    // later, in onCreateView, with Gravity.LEFT | Gravity.START.
    applySlide(fragment, context.getResources(), Gravity.END);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_login, container, false);
    initViews(view);
    // Runs after initViews, so the inputs and the header title are already in place when the slide
    // starts.
    animateSlide(Gravity.LEFT | Gravity.START);
    view.findViewById(R.id.back_icon).setOnClickListener(LoginBackClickListener.create(this));
    view.findViewById(R.id.password_forgot)
        .setOnClickListener(LoginForgotClickListener.create(this));
    return view;
  }

    void onBackClick(View view) {
        getBaseActivity().onBackPressed();
    }

    void onForgotClick(View view) {
        // Creates a fresh recovery fragment on each click and shows it under the tag
        // forgotPasswordFragment.
        getBaseActivity().showFragment(ForgotPasswordFragment.newInstance(getBaseActivity()), "forgotPasswordFragment", "");
    }

  @Override protected String getScreenName() {
    return getString(R.string.login_title);
  }

  private void initViews(View view) {
    emailInput = (EditText) view.findViewById(R.id.login_input);
    passwordInput = (EditText) view.findViewById(R.id.password_input);
    view.findViewById(R.id.login_button).setOnClickListener(LoginSubmitClickListener.create(this));
    // The header belongs to the activity's shared root container, so each screen sets its own
    // title there when its view is created.
    EmptyStateView emptyStateView = new EmptyStateView(getBaseActivity().getRootContainer());
    emptyStateView.setUp(getBaseActivity());
    emptyStateView.setTitle(getScreenName());
  }

    void onLoginClick(View view) {
        attemptLogin();
    }

  private void attemptLogin() {
    getBaseActivity().hideKeyboard();
    boolean emailValid = Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString())
        .matches();
    // Any non-empty password is accepted here. Only sign-up checks the length.
    boolean passwordValid = !passwordInput.getText()
        .toString()
        .isEmpty();
    if (emailValid && passwordValid) {
      JsonObject body = new JsonObject();
      body.addProperty("email", emailInput.getText().toString());
      body.addProperty("password", passwordInput.getText().toString());
      // If the activity returns a null token, Gson stores the key with a JSON null value.
      body.addProperty("gcm_reg_id", getBaseActivity().getGcmToken());
      ((LoginSignUpActivity) getBaseActivity()).performRequest(navigator.login(body));
    } else {
      // Only an invalid email shows a message. A valid email with an empty password returns with
      // no message and no request.
      if (!emailValid) showMessage(getString(R.string.error_invalid_email));
    }
  }
}
