package unnamed;

final class SplashErrorConsumer implements blr {
    /**
     * Any error from the profile fetch goes to onLoadError, which moves on to the next screen.
     */
    private final SplashFragment fragment;

    private SplashErrorConsumer(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static blr create(SplashFragment fragment) {
        return new SplashErrorConsumer(fragment);
    }

    @Override public void a(Object o) {
        fragment.onLoadError((Throwable) o);
    }
}
