package unnamed;

import io.reactivex.functions.Function;

final class SplashUserFunction implements Function {
    /**
     * Passes the fetched profile through attachToken, so stored contacts are merged before login.
     */
    private final SplashFragment fragment;

    private SplashUserFunction(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(SplashFragment fragment) {
        return new SplashUserFunction(fragment);
    }

    @Override public Object apply(Object o) {
        return fragment.attachToken((UserProfile) o);
    }
}
