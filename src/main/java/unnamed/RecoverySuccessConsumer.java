package unnamed;

final class RecoverySuccessConsumer implements blr {
    /**
     * One shared stateless instance. Each value is cast to BasePayload before it is forwarded.
     */
    private static final RecoverySuccessConsumer INSTANCE = new RecoverySuccessConsumer();

    private RecoverySuccessConsumer() {
    }

    public static blr getInstance() {
        return INSTANCE;
    }

    @Override public void a(Object o) {
        ForgotPasswordFragment.handleRecoveryResponse((BasePayload) o);
    }
}
