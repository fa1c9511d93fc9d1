/*
 * Shared, stateless completion action for the splash user fetch. It calls the empty
 * SplashFragment.ignore, so completion itself triggers nothing.
 */
package unnamed;

import io.reactivex.functions.Action;

final class SplashEmptyAction implements Action {
    private static final SplashEmptyAction INSTANCE = new SplashEmptyAction();

    private SplashEmptyAction() {
    }

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override public void run() {
        SplashFragment.ignore();
    }
}
