/*
 * LabeledField for contact events whose labels come from the platform's event type resources. Type
 * constants 1 to 3 are accepted and any other value falls back to 1, while 0 is the default type
 * under which a custom label is kept.
 */
package unnamed;

import android.content.Context;
import android.provider.ContactsContract;

public class EventEntry extends LabeledField {
    public EventEntry(String value, String label) {
        super(value, label);
    }

    public EventEntry(Context context, String value, int type) {
        super(context, value, type);
    }

    @Override
    protected String getLabelFor(Context context, int type) {
        return context.getString(ContactsContract.CommonDataKinds.Event
                .getTypeResource(Integer.valueOf(type)));
    }

    @Override
    protected int getFallbackType() {
        return 1;
    }

    @Override
    protected boolean isValidType(int type) {
        return type >= 1 && type <= 3;
    }

    @Override
    public int getDefaultType() {
        return 0;
    }
}
