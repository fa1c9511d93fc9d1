/*
 * Click listener for the recovery form's submit button. It passes each click, with the clicked
 * view, to ForgotPasswordFragment.onSubmitClick.
 */
package unnamed;

import android.view.View;

final class ForgotPasswordClickListener implements View.OnClickListener {
    private final ForgotPasswordFragment fragment;

    private ForgotPasswordClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ForgotPasswordFragment fragment) {
        return new ForgotPasswordClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.onSubmitClick(v);
    }
}
