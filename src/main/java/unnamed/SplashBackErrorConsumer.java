/*
 * Error consumer for the offline delay timer. It casts the error to Throwable and calls
 * SplashFragment.onFatalError, which presses back on the activity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SplashBackErrorConsumer implements Consumer {
    private final SplashFragment fragment;

    private SplashBackErrorConsumer(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(SplashFragment fragment) {
        return new SplashBackErrorConsumer(fragment);
    }

    @Override public void accept(Object o) {
        fragment.onFatalError((Throwable) o);
    }
}
