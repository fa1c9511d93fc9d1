/*
 * Error consumer for the recovery request. It casts each error to Throwable and passes it to
 * ForgotPasswordFragment.handleError, which clears loading and shows a message.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RecoveryErrorConsumer implements Consumer {
    private final ForgotPasswordFragment fragment;

    private RecoveryErrorConsumer(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ForgotPasswordFragment fragment) {
        return new RecoveryErrorConsumer(fragment);
    }

    @Override public void accept(Object o) {
        fragment.handleError((Throwable) o);
    }
}
