package unnamed;

final class RecoveryCompleteAction implements bln {
    /**
     * One shared stateless instance. It forwards completion to a static no-op.
     */
    private static final RecoveryCompleteAction INSTANCE = new RecoveryCompleteAction();

    private RecoveryCompleteAction() {
    }

    public static bln getInstance() {
        return INSTANCE;
    }

    @Override public void a() {
        ForgotPasswordFragment.onComplete();
    }
}
