/*
 * Gives LabeledField the type rules for email addresses. getLabelFor turns a type code into the
 * platform's Email label string in the device language, isValidType accepts 1 to 4, the fallback
 * type is 3 and the default type is 0.
 */
package unnamed;

import android.content.Context;
import android.provider.ContactsContract;

/**
 * Email field: types 1 to 4 are kept and others become 3 (other). Type 0 is the custom type,
 * whose label ContactWriter stores.
 */
public class EmailEntry extends LabeledField {
    public EmailEntry(String value, String label) {
        super(value, label);
    }

    @Override
    protected String getLabelFor(Context context, int type) {
        return context.getString(ContactsContract.CommonDataKinds.Email
                .getTypeLabelResource(type));
    }

    @Override
    protected int getFallbackType() {
        return 3;
    }

    @Override
    protected boolean isValidType(int type) {
        return type >= 1 && type <= 4;
    }

    @Override
    public int getDefaultType() {
        return 0;
    }
}
