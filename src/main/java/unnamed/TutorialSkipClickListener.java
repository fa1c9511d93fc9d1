/*
 * Click listener for the tutorial's skip button. It forwards each click to
 * TutorialFragment.onSkipClick, which shows the sign-up screen.
 */
package unnamed;

import android.view.View;

final class TutorialSkipClickListener implements View.OnClickListener {
    private final TutorialFragment fragment;

    private TutorialSkipClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TutorialFragment fragment) {
        return new TutorialSkipClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.onSkipClick(v);
    }
}
