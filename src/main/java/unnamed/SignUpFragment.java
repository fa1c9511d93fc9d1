/*
 * Sign-up screen. It binds five inputs and wires a login link and a submit button through small
 * listener classes. On submit it checks the email, then the full name, then the password pair.
 * Only when all three pass does register build the JSON body and hand navigator.register to the
 * host LoginSignUpActivity's performRequest. When a check fails, only the message for the first
 * failing check is shown.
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
 * Use the {@link SignUpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SignUpFragment extends BaseFragment {

  private EditText emailInput;
  private EditText fullNameInput;
  private EditText phoneInput;
  private EditText passwordInput;
  private EditText passwordConfirmInput;

  public SignUpFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment SignUpFragment.
   */
  public static SignUpFragment newInstance(Context context) {
    SignUpFragment fragment = new SignUpFragment();
    applySlide(fragment, context.getResources(), Gravity.END);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_signup, container, false);
    // Registered before initViews. The link works on its own view and does not depend on the bound
    // inputs.
    view.findViewById(R.id.signup_login).setOnClickListener(SignUpLoginClickListener.create(this));
    initViews(view);
    view.findViewById(R.id.signup_button).setOnClickListener(SignUpSubmitClickListener.create(this));
    animateSlide(Gravity.LEFT | Gravity.START);

    return view;
  }

    void onLoginClick(View view) {
        // Each click creates a new LoginFragment and shows it under the tag loginFragment.
        getBaseActivity().showFragment(LoginFragment.newInstance(getBaseActivity()), "loginFragment", "");
    }

    void onSubmitClick(View view) {
        validateAndSubmit();
    }

  private void initViews(View view) {
    emailInput = (EditText) view.findViewById(R.id.login_input);
    phoneInput = (EditText) view.findViewById(R.id.phone_input);
    fullNameInput = (EditText) view.findViewById(R.id.fullname_input);
    passwordInput = (EditText) view.findViewById(R.id.password_input);
    // The confirmation field is read only for the equality check in validateAndSubmit.
    passwordConfirmInput = (EditText) view.findViewById(R.id.password_repeat_input);
    EmptyStateView emptyStateView = new EmptyStateView(getBaseActivity().getRootContainer());
    emptyStateView.setUp(getBaseActivity());
    emptyStateView.setTitle(getScreenName());
    // View.INVISIBLE hides the header's action but keeps the space it takes in the layout, unlike
    // View.GONE.
    emptyStateView.setActionVisibility(View.INVISIBLE);
  }

  @Override protected String getScreenName() {
    return getString(R.string.signup_title);
  }

  private void validateAndSubmit() {
    getBaseActivity().hideKeyboard();
    // The email uses the same Patterns.EMAIL_ADDRESS rule as the login screen.
    boolean emailValid = Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString())
        .matches();
    // String.matches needs the whole name to match: one leading letter or digit, then three or
    // more word characters or spaces, then at least one final character, so at least five
    // characters in all. For example, "John Doe" passes as J, "ohn Do", e, while "Ann" fails
    // because it is too short.
    boolean namePatternValid = fullNameInput.getText()
        .toString()
        .matches("([a-zA-Z0-9][\\w ]{3,}[a-zA-Z-0-9]+$)");
    // length() > 7 means at least eight characters, so abcdefgh passes and abcdefg fails. The
    // confirmation must also be exactly equal.
    boolean passwordsOk = passwordInput.getText().length() > 7 && passwordInput.getText()
        .toString()
        .equals(passwordConfirmInput.getText().toString());
    // The checks are reported in the order email, name, password, so one submit shows only the
    // first problem found.
    if (passwordsOk && namePatternValid && emailValid) {
      register();
    } else if (!emailValid) {
      showMessage(getString(R.string.error_invalid_email));
    } else if (!namePatternValid) {
      showMessage(getString(R.string.error_invalid_fullname));
    } else {
      // Reached only when the password check failed. A short password is reported before a
      // mismatch.
      if (passwordInput.getText().length() <= 7) {
        showMessage(getString(R.string.password_length_error));
      } else showMessage(getString(R.string.password_not_match_error));
    }
  }

  private void register() {
    JsonObject body = new JsonObject();
    body.addProperty("email", emailInput.getText().toString());
    body.addProperty("password", passwordInput.getText().toString());
    // Takes its value from passwordInput, which validateAndSubmit has already confirmed equals the
    // confirmation field.
    body.addProperty("password_confirmation", passwordInput.getText().toString());
    body.addProperty("fullname", fullNameInput.getText().toString());
    body.addProperty("phone", phoneInput.getText().toString());
    // As on the login screen, a null token is stored as a JSON null under gcm_reg_id.
    body.addProperty("gcm_reg_id", getBaseActivity().getGcmToken());
    ((LoginSignUpActivity) getBaseActivity()).performRequest(navigator.register(body));
  }
}
