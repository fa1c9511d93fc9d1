/*
 * Stateless dialog listener handing each click to MainActivity.ignoreDialogClickUnchecked; with no
 * fields, the one shared instance serves any dialog that needs it.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadevan.myapplication.activities.MainActivity;


public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static DialogInterface.OnClickListener instance() {
        return INSTANCE;
    }

    private static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both the dialog and the clicked index go through unchanged.
        MainActivity.ignoreDialogClickUnchecked(dialog, which);
    }
}
