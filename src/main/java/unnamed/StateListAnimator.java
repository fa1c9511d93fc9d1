/*
 * Plays one animation per matching view state set. Entries are checked in insertion order and the
 * first match wins. Switching to a different entry cancels the running animation before the new
 * one starts. A shared listener sets currentAnimation back to null once the animation it points to
 * ends.
 */
package unnamed;

import android.util.StateSet;

import java.util.ArrayList;

final class StateListAnimator {
    private final ArrayList<StateListAnimator.StateEntry> states = new ArrayList<>();
    private StateListAnimator.StateEntry current = null;
    AnimationWrapper currentAnimation = null;
    private final AnimationWrapper.AnimationListener listener = new AnimationWrapper.AnimationListenerAdapter() {
        @Override
        public void onAnimationEnd(AnimationWrapper animation) {
            // The identity check keeps the end of an older animation from clearing a newer one.
            if (StateListAnimator.this.currentAnimation == animation) {
                StateListAnimator.this.currentAnimation = null;
            }

        }
    };

    /**
     * Registers the shared listener on the animation so that its end can clear currentAnimation.
     */
    public void addState(int[] stateSet, AnimationWrapper animation) {
        StateListAnimator.StateEntry entry = new StateListAnimator.StateEntry(stateSet, animation);
        animation.setListener(this.listener);
        this.states.add(entry);
    }

    // Starts the animation of the first entry matching the state, stopping the previous one
    void jumpToState(int[] state) {
        int size = this.states.size();

        StateListAnimator.StateEntry match = null;
        for (int i = 0; i < size; ++i) {
            StateListAnimator.StateEntry entry = this.states.get(i);
            // StateSet.stateSetMatches treats an empty entry set as matching any state, so a
            // catch-all entry belongs last.
            if (StateSet.stateSetMatches(entry.stateSet, state)) {
                match = entry;
                break;
            }
        }

        // Staying on the same entry leaves a running animation alone. With no match, current
        // becomes null and the previous animation stops without another starting.
        if (match != this.current) {
            if (this.current != null) {
                this.stopCurrent();
            }

            this.current = match;
            if (match != null) {
                this.startAnimation(match);
            }
        }

    }

    private void startAnimation(StateListAnimator.StateEntry entry) {
        this.currentAnimation = entry.animator;
        this.currentAnimation.start();
    }

    private void stopCurrent() {
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
            this.currentAnimation = null;
        }

    }

    /**
     * Ends rather than cancels, jumping the animation to its final values. current is kept, so a
     * later jumpToState with the same state does not restart it.
     */
    public void cancel() {
        if (this.currentAnimation != null) {
            this.currentAnimation.end();
            this.currentAnimation = null;
        }

    }

    static class StateEntry {
        final int[] stateSet;
        final AnimationWrapper animator;

        StateEntry(int[] stateSet, AnimationWrapper animator) {
            this.stateSet = stateSet;
            this.animator = animator;
        }
    }
}
