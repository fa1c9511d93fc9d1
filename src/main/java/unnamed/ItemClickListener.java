/*
 * Dialog listener that forwards each click together with the item labels given to create, so
 * MainActivity.onPhotoSourceSelectedUnchecked receives both the labels and the clicked index.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadevan.myapplication.activities.MainActivity;


public final class ItemClickListener implements DialogInterface.OnClickListener {
    public static DialogInterface.OnClickListener create(MainActivity activity, CharSequence[] items) {
        return new ItemClickListener(activity, items);
    }

    private final MainActivity activity;
    /**
     * The array reference is kept as passed, so changes the caller later makes to it are seen at
     * click time.
     */
    private final CharSequence[] items;

    private ItemClickListener(MainActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.onPhotoSourceSelectedUnchecked(this.activity, this.items, dialog, which);
    }
}
