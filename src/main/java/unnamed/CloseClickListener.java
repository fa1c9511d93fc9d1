/*
 * Stateless dialog listener that passes every click straight to MainActivity.onCloseClick; since
 * it captures nothing, the single instance can be reused across dialogs.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadevan.myapplication.activities.MainActivity;


public final class CloseClickListener implements DialogInterface.OnClickListener {
    public static DialogInterface.OnClickListener instance() {
        return INSTANCE;
    }

    private static final CloseClickListener INSTANCE = new CloseClickListener();

    private CloseClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.onCloseClick(dialog, which);
    }
}
