package unnamed;

import io.reactivex.functions.Function;

final class SplashUserFunction implements Function {
    /**
     * Passes the fetched profile through attachStoredContacts, so stored contacts are merged before login.
     */
    private final SplashFragment fragment;

    private SplashUserFunction(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(SplashFragment fragment) {
        return new SplashUserFunction(fragment);
    }

    @Override public Object apply(Object o) {
        return fragment.attachStoredContacts((UserProfile) o);
    }
}
