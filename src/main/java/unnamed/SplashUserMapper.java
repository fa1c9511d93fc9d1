/*
 * Shared, stateless mapper and the first map step of the splash user fetch. It casts the unwrapped
 * AuthPayload and returns its user.
 */
package unnamed;

import io.reactivex.functions.Function;

final class SplashUserMapper implements Function {
    private static final SplashUserMapper INSTANCE = new SplashUserMapper();

    private SplashUserMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override public Object apply(Object o) {
        return ((AuthPayload) o).getUser();
    }
}
