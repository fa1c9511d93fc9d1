package unnamed;

final class RecoverySuccessConsumer implements blr {
    /**
     * Holds the fragment so an accepted recovery request can clear loading and show a message.
     * Each value is cast to BasePayload before it is forwarded.
     */
    private final ForgotPasswordFragment fragment;

    private RecoverySuccessConsumer(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static blr create(ForgotPasswordFragment fragment) {
        return new RecoverySuccessConsumer(fragment);
    }

    @Override public void a(Object o) {
        fragment.handleRecoveryResponse((BasePayload) o);
    }
}
