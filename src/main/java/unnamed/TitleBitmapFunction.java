/*
 * Captures a title and a Bitmap along with the activity, then maps each incoming String to the
 * result of MainActivity.buildGroupBodyUnchecked.
 */
package unnamed;

import android.graphics.Bitmap;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class TitleBitmapFunction implements Function {
    public static Function create(MainActivity activity, String title, Bitmap bitmap) {
        return new TitleBitmapFunction(activity, title, bitmap);
    }

    private final MainActivity activity;
    private final String title;
    private final Bitmap bitmap;

    private TitleBitmapFunction(MainActivity activity, String title, Bitmap bitmap) {
        this.activity = activity;
        this.title = title;
        this.bitmap = bitmap;
    }

    @Override
    public Object apply(Object text) {
        // Argument order is activity, captured title, captured bitmap, then the incoming text; the
        // title and the text are both Strings, so swapping them would still compile.
        return MainActivity.buildGroupBodyUnchecked(this.activity, this.title, this.bitmap, (String) text);
    }
}
