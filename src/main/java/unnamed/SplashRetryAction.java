package unnamed;

final class SplashRetryAction implements bln {
    /**
     * Runs when the offline delay completes and leaves the screen through onExit.
     */
    private final SplashFragment fragment;

    private SplashRetryAction(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static bln create(SplashFragment fragment) {
        return new SplashRetryAction(fragment);
    }

    @Override public void a() {
        fragment.onExit();
    }
}
