/*
 * Puts a public face on an animator back end: every public method forwards straight to the
 * AnimatorBase given at construction, which does all the timing and value work. The two listener
 * setters wrap the caller's callbacks in the back end's own notifier interfaces. Events raised by
 * the back end therefore reach callers with this wrapper, not the back end, as the animation
 * argument. Passing null to either setter hands null on to the back end. No state is kept besides
 * the back end reference.
 */
package unnamed;

import android.view.animation.Interpolator;

public class AnimationWrapper {

    /**
     * Contract a concrete animator must meet. The wrapper adds no checks, so ranges, repeat
     * handling and what getAnimatedValue returns after setIntValues or setFloatValues all come
     * from the subclass.
     */
    static abstract class AnimatorBase {
        abstract void start();

        abstract void setIntValues(int initialValue, int targetValue);

        abstract int getRepeatCount();

        abstract void setFloatValues(float initialValue, float targetValue);

        abstract void setDuration(long duration);

        abstract boolean isRunning();

        abstract float getAnimatedValue();

        abstract void end();

        abstract float getAnimatedFraction();

        abstract void cancel();

        abstract long getDuration();

        abstract void setInterpolator(Interpolator interpolator);

        abstract void setStartListener(AnimationStartNotifier notifier);

        abstract void setListener(AnimationEventListener eventListener);

        /**
         * Back-end side of the three lifecycle events; setListener turns each call into the
         * matching AnimationListener call.
         */
        interface AnimationEventListener {
            public void notifyEnd();
            public void notifyStart();
            public void notifyCancel();
        }

        interface AnimationStartNotifier {
            public void notifyStartCallback();
        }
    }

    /**
     * Set once, and the constructor is package-private, so only code in this package can choose
     * the back end.
     */
    private final AnimatorBase impl;

    AnimationWrapper(AnimatorBase anim) {
        this.impl = anim;
    }

    public interface AnimatorProvider {
        AnimationWrapper getAnimator();
    }

    public void start() {
        this.impl.start();
    }

    public boolean isRunning() {
        return this.impl.isRunning();
    }

    public void setInterpolator(Interpolator value) {
        this.impl.setInterpolator(value);
    }

    /**
     * Each call installs a fresh anonymous notifier, replacing whatever the back end held before.
     * The notifier captures listener and reports AnimationWrapper.this, not the back end.
     */
    public void setStartListener(final AnimationStartCallback listener) {
        if (listener != null) {
            this.impl.setStartListener(new AnimatorBase.AnimationStartNotifier() {
                @Override
                public void notifyStartCallback() {
                    listener.onAnimationStart(AnimationWrapper.this);
                }
            });
        } else {
            this.impl.setStartListener((AnimatorBase.AnimationStartNotifier) null);
        }
    }

    /**
     * One wrapper object forwards end, start and cancel to the three matching methods. The start
     * callback here is separate from the one installed by setStartListener, so both can be set at
     * once.
     */
    public void setListener(final AnimationListener eventListener) {
        if (eventListener != null) {
            this.impl.setListener(new AnimatorBase.AnimationEventListener() {

                @Override
                public void notifyEnd() {
                    eventListener.onAnimationEnd(AnimationWrapper.this);
                }

                @Override
                public void notifyStart() {
                    eventListener.onAnimationStart(AnimationWrapper.this);
                }

                @Override
                public void notifyCancel() {
                    eventListener.onAnimationCancel(AnimationWrapper.this);
                }
            });
        } else {
            this.impl.setListener((AnimatorBase.AnimationEventListener) null);
        }
    }

    public void setIntValues(int initialValue, int targetValue) {
        this.impl.setIntValues(initialValue, targetValue);
    }

    public int getRepeatCount() {
        return this.impl.getRepeatCount();
    }

    public void setFloatValues(float initialValue, float targetValue) {
        this.impl.setFloatValues(initialValue, targetValue);
    }

    public float getAnimatedFraction() {
        return this.impl.getAnimatedFraction();
    }

    public void setDuration(long duration) {
        this.impl.setDuration(duration);
    }

    public void cancel() {
        this.impl.cancel();
    }

    public float getAnimatedValue() {
        return this.impl.getAnimatedValue();
    }

    public void end() {
        this.impl.end();
    }

    public long getDuration() {
        return this.impl.getDuration();
    }

    public interface AnimationStartCallback {
        public void onAnimationStart(AnimationWrapper animation);
    }

    public static class AnimationListenerAdapter implements AnimationListener {
        protected AnimationListenerAdapter() {
        }

        @Override
        public void onAnimationEnd(AnimationWrapper animation) {
        }

        @Override
        public void onAnimationStart(AnimationWrapper animation) {
        }

        @Override
        public void onAnimationCancel(AnimationWrapper animation) {
        }
    }

    public interface AnimationListener {
        public void onAnimationStart(AnimationWrapper animation);

        public void onAnimationEnd(AnimationWrapper animation);

        public void onAnimationCancel(AnimationWrapper animation);
    }
}
