/*
 * Bridges an RxJava stream back into a static MainActivity method, so the activity must be
 * supplied through create; apply itself only casts and forwards.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import okhttp3.MultipartBody;

import io.reactivex.functions.Function;

/**
 * Turns each image part into the result of MainActivity.onChoiceSelected for the
 * captured activity.
 */
public final class ChoicesFunction implements Function {
    public static Function create(MainActivity activity) {
        return new ChoicesFunction(activity);
    }

    private final MainActivity activity;

    private ChoicesFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object imagePart) {
        // A value that is not a MultipartBody.Part fails here with ClassCastException before
        // MainActivity is called.
        return MainActivity.onChoiceSelected(this.activity, (MultipartBody.Part) imagePart);
    }
}
