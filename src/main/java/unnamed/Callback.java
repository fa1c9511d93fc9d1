package unnamed;

/**
 * The name the lambda classes give io.reactivex.functions.Consumer (accept).
 */
public interface Callback<T> extends io.reactivex.functions.Consumer<T> {
}
