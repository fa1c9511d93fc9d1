/*
 * RxJava Function from a ChatGroup to the result of MainActivity.loadGroupAltUnchecked; only the
 * activity is captured, so the group comes from each upstream value.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class AlbumFunctionB implements Function {
    public static Function create(MainActivity activity) {
        return new AlbumFunctionB(activity);
    }

    private final MainActivity activity;

    private AlbumFunctionB(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object group) {
        return MainActivity.loadGroupAltUnchecked(this.activity, (ChatGroup) group);
    }
}
