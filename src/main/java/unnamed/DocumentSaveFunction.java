/*
 * Holds the inputs of one save so that a later JsonObject from the stream can be combined with
 * them; create is the only way to build it, and the captured values stay fixed for every apply.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

/**
 * Captures three strings and a bitmap at creation and combines them with each JsonObject in
 * MainActivity.buildGroupWithPhotoBodyUnchecked.
 */
public final class DocumentSaveFunction implements Function {
    public static Function create(MainActivity activity, String firstText, String secondText, String thirdText, Bitmap bitmap) {
        return new DocumentSaveFunction(activity, firstText, secondText, thirdText, bitmap);
    }

    private final MainActivity activity;
    /**
     * The three strings keep the order given to create and reach MainActivity in that order, so
     * swapping arguments at the call site swaps them in the call too.
     */
    private final String firstText;
    private final String secondText;
    private final String thirdText;
    private final Bitmap bitmap;

    private DocumentSaveFunction(MainActivity activity, String firstText, String secondText, String thirdText, Bitmap bitmap) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.bitmap = bitmap;
    }

    @Override
    public Object apply(Object body) {
        return MainActivity.buildGroupWithPhotoBodyUnchecked(this.activity, this.firstText, this.secondText, this.thirdText, this.bitmap, (JsonObject) body);
    }
}
