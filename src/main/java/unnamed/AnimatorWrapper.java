/*
 * Implements the AnimationWrapper.AnimatorBase operations over a single framework ValueAnimator,
 * forwarding start, cancel, end, duration, interpolator and value ranges straight to it. Both
 * listener setters add a new listener to the animator instead of replacing one, so each call
 * registers one more. Values, duration and interpolator should be set before start() so that run
 * uses them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

@TargetApi(12)
class AnimatorWrapper extends AnimationWrapper.AnimatorBase {
    /**
     * Created with the wrapper and never replaced; every method reads or configures this one
     * instance.
     */
    private final ValueAnimator animator = new ValueAnimator();

    @Override
    public void start() {
        this.animator.start();
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.animator.setInterpolator(interpolator);
    }

    @Override
    public void setStartListener(final AnimationStartNotifier animationStartNotifier) {
        // An update listener runs on each animation frame, so the notifier is called repeatedly
        // during a run, not only when it begins.
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationStartNotifier.notifyStartCallback();
            }
        });
    }

    @Override
    public void setListener(final AnimationEventListener eventListener) {
        // When a running animation is cancelled, the framework calls onAnimationCancel and then
        // onAnimationEnd, so a cancel reaches both notifyCancel and notifyEnd.
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                eventListener.notifyStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                eventListener.notifyEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                eventListener.notifyCancel();
            }
        });
    }

    @Override
    public void setIntValues(int from, int to) {
        this.animator.setIntValues(from, to);
    }

    @Override
    public int getRepeatCount() {
        return ((Integer) this.animator.getAnimatedValue()).intValue();
    }

    @Override
    public void setFloatValues(float from, float to) {
        this.animator.setFloatValues(from, to);
    }

    @Override
    public float getAnimatedFraction() {
        return ((Float) this.animator.getAnimatedValue()).floatValue();
    }

    @Override
    public void setDuration(long duration) {
        this.animator.setDuration(duration);
    }

    @Override
    public void cancel() {
        this.animator.cancel();
    }

    @Override
    public float getAnimatedValue() {
        return this.animator.getAnimatedFraction();
    }

    @Override
    public void end() {
        this.animator.end();
    }

    @Override
    public long getDuration() {
        return this.animator.getDuration();
    }
}
