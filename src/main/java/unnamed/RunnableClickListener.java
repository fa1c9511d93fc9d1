/*
 * Dialog listener that carries a Runnable along with the activity, so
 * MainActivity.onImportAcceptedUnchecked gets the action as well as the dialog and clicked index.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadevan.myapplication.activities.MainActivity;


public final class RunnableClickListener implements DialogInterface.OnClickListener {
    public static DialogInterface.OnClickListener create(MainActivity activity, Runnable action) {
        return new RunnableClickListener(activity, action);
    }

    private final MainActivity activity;
    private final Runnable action;

    private RunnableClickListener(MainActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action is not run here; whether and when it runs is left to the static method.
        MainActivity.onImportAcceptedUnchecked(this.activity, this.action, dialog, which);
    }
}
