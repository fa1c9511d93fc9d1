package unnamed;

final class SplashBackErrorConsumer implements blr {
    /**
     * An error during the offline delay leaves the screen through onFatalError, the same as normal
     * completion.
     */
    private final SplashFragment fragment;

    private SplashBackErrorConsumer(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static blr create(SplashFragment fragment) {
        return new SplashBackErrorConsumer(fragment);
    }

    @Override public void a(Object o) {
        fragment.onFatalError((Throwable) o);
    }
}
