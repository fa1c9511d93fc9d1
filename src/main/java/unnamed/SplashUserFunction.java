package unnamed;

final class SplashUserFunction implements bls {
    /**
     * Passes the fetched profile through attachToken, so stored contacts are merged before login.
     */
    private final SplashFragment fragment;

    private SplashUserFunction(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static bls create(SplashFragment fragment) {
        return new SplashUserFunction(fragment);
    }

    @Override public Object a(Object o) {
        return fragment.attachToken((UserProfile) o);
    }
}
