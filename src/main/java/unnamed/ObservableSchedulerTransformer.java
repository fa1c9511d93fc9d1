package unnamed;

/**
 * Holds no state; it delegates to ContactRxUtils.applyObservableSchedulers.
 */
final class ObservableSchedulerTransformer implements bkr {
    private static final ObservableSchedulerTransformer INSTANCE = new ObservableSchedulerTransformer();
    private ObservableSchedulerTransformer() {}

    public static bkr instance() {
        return INSTANCE;
    }

    @Override
    public bkq a(bkn object) {
        return ContactRxUtils.applyObservableSchedulers(object);
    }
}
