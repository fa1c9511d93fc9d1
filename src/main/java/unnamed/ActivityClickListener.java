/*
 * Adapts a dialog click to MainActivity.onRefreshClickUnchecked, with the activity fixed at
 * creation so the static method knows which screen to act on.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadevan.myapplication.activities.MainActivity;


public final class ActivityClickListener implements DialogInterface.OnClickListener {
    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new ActivityClickListener(activity);
    }

    private final MainActivity activity;

    private ActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the clicked index reach MainActivity unchanged.
        MainActivity.onRefreshClickUnchecked(this.activity, dialog, which);
    }
}
