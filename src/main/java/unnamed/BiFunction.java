package unnamed;

/**
 * The name the lambda classes give io.reactivex.functions.BiFunction (apply).
 */
public interface BiFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
