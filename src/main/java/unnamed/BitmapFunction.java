/*
 * Stateless RxJava Function mapping each Bitmap to MainActivity.buildImagePartUnchecked; with
 * nothing captured, one shared instance from instance serves all callers.
 */
package unnamed;

import android.graphics.Bitmap;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class BitmapFunction implements Function {
    public static Function instance() {
        return INSTANCE;
    }

    /**
     * Built eagerly when the class loads.
     */
    private static final BitmapFunction INSTANCE = new BitmapFunction();

    private BitmapFunction() {
    }

    @Override
    public Object apply(Object bitmap) {
        return MainActivity.buildImagePartUnchecked((Bitmap) bitmap);
    }
}
