/*
 * Inserts a list of contacts through a ContactWriter built on the context's ContentResolver, and
 * returns the raw contact ids it assigns.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class ContactInserter {
    private Context context;

    public ContactInserter(Context context) {
        this.context = context;
    }

    public int[] insertContacts(List<Contact> contacts) {
        return (new ContactWriter(this.context.getContentResolver()))
                .insertContacts(contacts);
    }
}
