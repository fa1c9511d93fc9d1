package unnamed;

/**
 * The name the lambda classes give io.reactivex.functions.Function (apply).
 */
public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
}
