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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ForgotPasswordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ForgotPasswordFragment extends BaseFragment {

  private EditText emailInput;

  public ForgotPasswordFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment ForgotPasswordFragment.
   */
  public static ForgotPasswordFragment newInstance(Context context) {
    ForgotPasswordFragment fragment = new ForgotPasswordFragment();
    // The slide transition is set on the instance before it is returned, so the caller does not
    // have to configure it.
    applySlide(fragment, context.getResources(), Gravity.END);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
    emailInput = (EditText) view.findViewById(R.id.login_input);

    // Taps on the submit button reach onSubmitClick through a listener that holds this fragment.
    view.findViewById(R.id.forgot_button).setOnClickListener(ForgotPasswordClickListener.create(this));
    EmptyStateView emptyStateView = new EmptyStateView(getBaseActivity().getRootContainer());
    emptyStateView.setUp(getBaseActivity());
    emptyStateView.setTitle(getScreenName());
    animateSlide(Gravity.LEFT | Gravity.START);
    return view;
  }

    void onSubmitClick(View view) {
        submitEmail();
    }

  private void submitEmail() {
    getBaseActivity().hideKeyboard();
    // Only input that matches the platform email pattern is sent. Anything else, including an
    // empty field, shows the invalid-email message and makes no request.
    if (Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString())
        .matches()) {
      // Loading is switched on before the request. Both replies switch it off again.
      getBaseActivity().setLoading(true);
      JsonObject body = new JsonObject();
      body.addProperty("email", emailInput.getText().toString());
      navigator.recoverPassword(body)
          .compose(ContactRxUtils.unwrapTransformer())
          .subscribe(RecoverySuccessConsumer.create(this),
              RecoveryErrorConsumer.create(this),
              RecoveryCompleteAction.getInstance());
    } else
      showMessage(getString(R.string.error_invalid_email));
  }

    /**
     * The server accepted the request: loading ends and its message is shown.
     */
    void handleRecoveryResponse(BasePayload payload) {
        getBaseActivity().setLoading(false);
        showMessage(payload.getMessage());
    }

    static void onComplete() {
    }

  @Override protected String getScreenName() {
    return getString(R.string.forgot_password_title);
  }

    /**
     * A NullPointerException shows the generic HTTP error text. Any other throwable shows its own
     * message, which may be null.
     */
    void handleError(Throwable throwable) {
        getBaseActivity().setLoading(false);
        if (throwable instanceof NullPointerException)
            showMessage(getString(R.string.error_http));
        else
            showMessage(throwable.getMessage());
    }
}
