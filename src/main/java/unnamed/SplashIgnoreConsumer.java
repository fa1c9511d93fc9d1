package unnamed;

final class SplashIgnoreConsumer implements blr {
    /**
     * One shared stateless instance. The value emitted by the delay is discarded.
     */
    private static final SplashIgnoreConsumer INSTANCE = new SplashIgnoreConsumer();

    private SplashIgnoreConsumer() {
    }

    public static blr getInstance() {
        return INSTANCE;
    }

    @Override public void a(Object o) {
        SplashFragment.ignoreResult(o);
    }
}
