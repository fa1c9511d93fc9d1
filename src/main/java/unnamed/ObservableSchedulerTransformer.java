/*
 * Singleton ObservableTransformer returned by ContactRxUtils.observableTransformer: it passes each
 * upstream to applyObservableSchedulers, which moves subscription work to the io pool and delivers
 * emissions on the Android main thread.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ObservableSchedulerTransformer implements ObservableTransformer {
    private static final ObservableSchedulerTransformer INSTANCE = new ObservableSchedulerTransformer();
    private ObservableSchedulerTransformer() {}

    public static ObservableTransformer instance() {
        return INSTANCE;
    }

    @Override
    public ObservableSource apply(Observable object) {
        return ContactRxUtils.applyObservableSchedulers(object);
    }
}
