package unnamed;

final class RecoveryErrorConsumer implements blr {
    /**
     * Holds the fragment so a failed recovery request can clear loading and show a message.
     */
    private final ForgotPasswordFragment fragment;

    private RecoveryErrorConsumer(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static blr create(ForgotPasswordFragment fragment) {
        return new RecoveryErrorConsumer(fragment);
    }

    @Override public void a(Object o) {
        fragment.handleError((Throwable) o);
    }
}
