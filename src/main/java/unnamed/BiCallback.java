package unnamed;

/**
 * The name the lambda classes give io.reactivex.functions.BiConsumer (accept).
 */
public interface BiCallback<T1, T2> extends io.reactivex.functions.BiConsumer<T1, T2> {
}
