/*
 * Click listener for the login screen's back icon. It forwards each click to
 * LoginFragment.onBackClick, which runs the activity's back handling.
 */
package unnamed;

import android.view.View;

final class LoginBackClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    private LoginBackClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LoginFragment fragment) {
        return new LoginBackClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.onBackClick(v);
    }
}
