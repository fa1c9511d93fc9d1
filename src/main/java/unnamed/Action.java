package unnamed;

/**
 * The name the lambda classes give io.reactivex.functions.Action; perform() is the written method.
 */
public interface Action extends io.reactivex.functions.Action {
    void perform() throws Exception;

    @Override
    default void run() throws Exception {
        perform();
    }
}
