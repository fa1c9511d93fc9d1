/*
 * Final step of joinContactIds: casts the accumulated StringBuilder and calls buildCommaList,
 * which drops the last trailing comma, so "a,b," becomes "a,b".
 */
package unnamed;

import io.reactivex.functions.Function;

final class CommaJoinFinisher implements Function {
    private static final CommaJoinFinisher INSTANCE = new CommaJoinFinisher();
    private CommaJoinFinisher() {}

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) throws Exception {
        return ContactRxUtils.buildCommaList((StringBuilder)object);
    }
}
