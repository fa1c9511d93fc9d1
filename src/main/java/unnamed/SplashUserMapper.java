package unnamed;

final class SplashUserMapper implements bls {
    /**
     * Unwraps the user from each value, which must be an AuthPayload.
     */
    private static final SplashUserMapper INSTANCE = new SplashUserMapper();

    private SplashUserMapper() {
    }

    public static bls getInstance() {
        return INSTANCE;
    }

    @Override public Object a(Object o) {
        return ((AuthPayload) o).getUser();
    }
}
