/*
 * Specializes LabeledField for phone numbers by supplying the accepted type range, the fallback
 * type, the default type and the platform's localized label for a type.
 */
package unnamed;

import android.content.Context;
import android.provider.ContactsContract;

/**
 * Phone field: types 1 to 20 are kept and others become 7 (other). Type 0 is the custom type,
 * whose label ContactWriter stores.
 */
public class PhoneEntry extends LabeledField {
    public PhoneEntry(String value, String label) {
        super(value, label);
    }

    @Override
    protected String getLabelFor(Context context, int type) {
        // Looks up the platform's label resource for the type and resolves it with the given
        // context, so the label follows that context's locale.
        return context.getString(ContactsContract.CommonDataKinds.Phone
                .getTypeLabelResource(type));
    }

    @Override
    protected int getFallbackType() {
        return 7;
    }

    @Override
    protected boolean isValidType(int type) {
        return type >= 1 && type <= 20;
    }

    @Override
    public int getDefaultType() {
        // The default type, 0, lies outside the 1 to 20 that isValidType accepts.
        return 0;
    }
}
