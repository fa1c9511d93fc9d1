/*
 * Error consumer for the splash user fetch. It passes each failure to SplashFragment.onLoadError,
 * which goes on to the tutorial or sign-up screen.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SplashErrorConsumer implements Consumer {
    private final SplashFragment fragment;

    private SplashErrorConsumer(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(SplashFragment fragment) {
        return new SplashErrorConsumer(fragment);
    }

    @Override public void accept(Object o) {
        fragment.onLoadError((Throwable) o);
    }
}
