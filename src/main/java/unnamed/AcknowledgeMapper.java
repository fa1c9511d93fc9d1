package unnamed;

/**
 * Maps the upload result to the fixed string returned by acknowledge.
 */
final class AcknowledgeMapper implements bls {
    private static final AcknowledgeMapper INSTANCE = new AcknowledgeMapper();
    private AcknowledgeMapper() {}

    public static bls instance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object object) throws Exception {
        return ContactsRepository.acknowledge((int[])object);
    }
}
