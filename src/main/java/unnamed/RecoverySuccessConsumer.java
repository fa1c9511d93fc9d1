package unnamed;

import io.reactivex.functions.Consumer;

final class RecoverySuccessConsumer implements Consumer {
    /**
     * Holds the fragment so an accepted recovery request can clear loading and show a message.
     * Each value is cast to BasePayload before it is forwarded.
     */
    private final ForgotPasswordFragment fragment;

    private RecoverySuccessConsumer(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ForgotPasswordFragment fragment) {
        return new RecoverySuccessConsumer(fragment);
    }

    @Override public void accept(Object o) {
        fragment.handleRecoveryResponse((BasePayload) o);
    }
}
