/*
 * Click listener for the sign-up button. It forwards each click to SignUpFragment.onSubmitClick,
 * which validates the form and then registers.
 */
package unnamed;

import android.view.View;

final class SignUpSubmitClickListener implements View.OnClickListener {
    private final SignUpFragment fragment;

    private SignUpSubmitClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SignUpFragment fragment) {
        return new SignUpSubmitClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.onSubmitClick(v);
    }
}
