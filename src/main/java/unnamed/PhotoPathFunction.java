/*
 * Captures a String and one SortableItem, then maps each further SortableItem through
 * MainActivity.buildAdminBodyUnchecked; the captured item goes before the incoming one in that
 * call.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class PhotoPathFunction implements Function {
    public static Function create(String text, SortableItem item) {
        return new PhotoPathFunction(text, item);
    }

    private final String text;
    private final SortableItem item;

    private PhotoPathFunction(String text, SortableItem item) {
        this.text = text;
        this.item = item;
    }

    @Override
    public Object apply(Object other) {
        return MainActivity.buildAdminBodyUnchecked(this.text, this.item, (SortableItem) other);
    }
}
