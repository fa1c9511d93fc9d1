/*
 * Click listener for the forgot-password link. It forwards each click to
 * LoginFragment.onForgotClick, which opens a new password recovery screen.
 */
package unnamed;

import android.view.View;

final class LoginForgotClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    private LoginForgotClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LoginFragment fragment) {
        return new LoginForgotClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.onForgotClick(v);
    }
}
