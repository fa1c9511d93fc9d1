package unnamed;

final class SplashUserConsumer implements blr {
    /**
     * Hands the merged profile to onUserLoaded, which saves it and logs the user in.
     */
    private final SplashFragment fragment;

    private SplashUserConsumer(SplashFragment fragment) {
        this.fragment = fragment;
    }

    public static blr create(SplashFragment fragment) {
        return new SplashUserConsumer(fragment);
    }

    @Override public void a(Object o) {
        fragment.onUserLoaded((UserProfile) o);
    }
}
