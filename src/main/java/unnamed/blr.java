package unnamed;

/**
 * The minified name of io.reactivex.functions.Consumer; a() is the written method.
 */
public interface blr<T> extends io.reactivex.functions.Consumer<T> {
    void a(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        a(t);
    }
}
