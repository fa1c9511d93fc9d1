package unnamed;

/**
 * The minified name of io.reactivex.functions.BiConsumer; a() is the written method.
 */
public interface blo<T1, T2> extends io.reactivex.functions.BiConsumer<T1, T2> {
    void a(T1 t1, T2 t2) throws Exception;

    @Override
    default void accept(T1 t1, T2 t2) throws Exception {
        a(t1, t2);
    }
}
