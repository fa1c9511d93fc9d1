package unnamed;

/**
 * The minified name of io.reactivex.functions.Predicate; a() is the written method.
 */
public interface blu<T> extends io.reactivex.functions.Predicate<T> {
    boolean a(T t) throws Exception;

    @Override
    default boolean test(T t) throws Exception {
        return a(t);
    }
}
