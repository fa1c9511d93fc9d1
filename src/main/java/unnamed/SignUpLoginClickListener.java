/*
 * Click listener for the sign-up screen's login link. It forwards each click to
 * SignUpFragment.onLoginClick, which opens a new LoginFragment.
 */
package unnamed;

import android.view.View;

final class SignUpLoginClickListener implements View.OnClickListener {
    private final SignUpFragment fragment;

    private SignUpLoginClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SignUpFragment fragment) {
        return new SignUpLoginClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.onLoginClick(v);
    }
}
