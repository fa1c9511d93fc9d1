/*
 * Completion action for the recovery request. One shared instance is kept because it holds no
 * state and only calls the empty ForgotPasswordFragment.onComplete.
 */
package unnamed;

import io.reactivex.functions.Action;

final class RecoveryCompleteAction implements Action {
    private static final RecoveryCompleteAction INSTANCE = new RecoveryCompleteAction();

    private RecoveryCompleteAction() {
    }

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override public void run() {
        ForgotPasswordFragment.onComplete();
    }
}
