package unnamed;

/**
 * The minified name of io.reactivex.functions.Function; a() is the written method.
 */
public interface bls<T, R> extends io.reactivex.functions.Function<T, R> {
    R a(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception {
        return a(t);
    }
}
