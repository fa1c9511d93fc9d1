/*
 * Completion action of the offline delay. When the three-second Maybe completes, it calls
 * SplashFragment.onExit, which presses back.
 */
package unnamed;

import io.reactivex.functions.Action;

final class SplashRetryAction implements Action {
    private final SplashFragment fragment;

    private SplashRetryAction(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static Action create(SplashFragment fragment) {
        return new SplashRetryAction(fragment);
    }

    @Override public void run() {
        fragment.onExit();
    }
}
