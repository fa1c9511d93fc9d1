package unnamed;

/**
 * Removes the trailing comma left by CommaJoinAccumulator. Needs at least one appended value.
 */
final class CommaJoinFinisher implements bls {
    private static final CommaJoinFinisher INSTANCE = new CommaJoinFinisher();
    private CommaJoinFinisher() {}

    public static bls instance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object object) throws Exception {
        return ContactRxUtils.buildCommaList((StringBuilder)object);
    }
}
