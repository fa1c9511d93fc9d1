package unnamed;

/**
 * The minified name of io.reactivex.functions.Action; a() is the written method.
 */
public interface bln extends io.reactivex.functions.Action {
    void a() throws Exception;

    @Override
    default void run() throws Exception {
        a();
    }
}
