package unnamed;

/**
 * Appends each title plus a trailing comma to the shared StringBuilder.
 */
final class CommaJoinAccumulator implements blo {
    private static final CommaJoinAccumulator INSTANCE = new CommaJoinAccumulator();
    private CommaJoinAccumulator() {}

    public static blo instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object object, Object object1) throws Exception {
        ContactRxUtils.appendWithComma((StringBuilder)object, (String)object1);
    }
}
