/*
 * Supplies one shared, stateless listener that forwards dialog clicks to
 * EventListFragment.onDismiss; EventListFragment attaches it to its event dialog's cancel button.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
    private static final DismissClickListener2 instance = new DismissClickListener2();

    private DismissClickListener2() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        EventListFragment.onDismiss(p1, p2);
    }
}
