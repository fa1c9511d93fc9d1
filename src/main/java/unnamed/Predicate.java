package unnamed;

/**
 * The name the lambda classes give io.reactivex.functions.Predicate (test).
 */
public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
}
