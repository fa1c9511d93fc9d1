/*
 * Shared, stateless value consumer for the offline delay. Maybe.empty() never emits a value, and
 * any value would go to the empty SplashFragment.ignoreResult.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SplashIgnoreConsumer implements Consumer {
    private static final SplashIgnoreConsumer INSTANCE = new SplashIgnoreConsumer();

    private SplashIgnoreConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override public void accept(Object o) {
        SplashFragment.ignoreResult(o);
    }
}
