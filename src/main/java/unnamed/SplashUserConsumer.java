/*
 * Value consumer for the splash user fetch. It casts each merged profile to UserProfile and passes
 * it to SplashFragment.onUserLoaded to log in.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SplashUserConsumer implements Consumer {
    private final SplashFragment fragment;

    private SplashUserConsumer(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(SplashFragment fragment) {
        return new SplashUserConsumer(fragment);
    }

    @Override public void accept(Object o) {
        fragment.onUserLoaded((UserProfile) o);
    }
}
