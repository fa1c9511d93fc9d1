/*
 * Click listener for the login button. It forwards each click to LoginFragment.onLoginClick, which
 * validates the form before any request is sent.
 */
package unnamed;

import android.view.View;

final class LoginSubmitClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    private LoginSubmitClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LoginFragment fragment) {
        return new LoginSubmitClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.onLoginClick(v);
    }
}
