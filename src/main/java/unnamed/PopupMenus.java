/*
 * Builds popup menus for contact rows and compact rows, anchored to a view and aligned to its end.
 * All items are in group 1 and are placed by their order argument, counted up from 1. Neither
 * method shows the menu or attaches a click listener; the caller does both with the returned menu.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import com.quadevan.myapplication.R;

public class PopupMenus {


    /**
     * Order is options, report, at most one rating item, then delete. Priority 1 adds thumb down
     * and 0 adds thumb up. Any other value adds neither, so delete takes order 3 or 4.
     */
    public static PopupMenu createContactMenu(Context context, View anchor, SortableItem entity) {
        final PopupMenu popupMenu = new PopupMenu(context, anchor, Gravity.END);
        Menu root = popupMenu.getMenu();
        root.add(1, R.id.options, 1, context.getString(R.string.options));
        root.add(1, R.id.report, 2, context.getString(R.string.report_duplicate));

        // The next free order after the two fixed items. It grows once for each optional item, so
        // delete always sits last.
        int offset = 3;
        // Example: with priority 1 the orders are options 1, report 2, thumb down 3, delete 4.
        // With priority 5 they are options 1, report 2, delete 3.
        if (entity.getPriority() == 1) {
            root.add(1, R.id.thumb_down, offset, context.getString(R.string.thumb_down));
            offset++;
        }
        else if (entity.getPriority() == 0) {
            root.add(1, R.id.thumb_up, offset, context.getString(R.string.thumb_up));
            offset++;
        }

        root.add(1, R.id.delete, offset,
                context.getString(R.string.delete));
        return popupMenu;
    }

    /**
     * Contacts is always first and delete always last. With showRestore, restore and one more item
     * take orders 2 and 3, which moves delete to 4.
     */
    public static PopupMenu createCompactMenu(Context context, View anchor, boolean showRestore) {
        final PopupMenu popupMenu = new PopupMenu(context, anchor, Gravity.END);
        Menu root = popupMenu.getMenu();
        root.add(1, R.id.contacts, 1, context.getString(R.string.contacts));
        // Starts right after contacts' order 1, so without showRestore delete gets order 2.
        int offset = 2;
        if (showRestore) {
            root.add(1, R.id.restore, offset, context.getString(R.string.restore));
            offset++;
            root.add(1, 2131689817, offset, context.getString(2131230819));
            offset++;
        }
        root.add(1, R.id.delete, offset,
                context.getString(R.string.delete));
        return popupMenu;
    }
}
