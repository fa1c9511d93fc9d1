package unnamed;

final class SplashEmptyAction implements bln {
    /**
     * One shared stateless instance. Completion of the profile fetch does nothing.
     */
    private static final SplashEmptyAction INSTANCE = new SplashEmptyAction();

    private SplashEmptyAction() {
    }

    public static bln getInstance() {
        return INSTANCE;
    }

    @Override public void a() {
        SplashFragment.ignore();
    }
}
