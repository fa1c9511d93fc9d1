/*
 * Gives LabeledField the type rules for postal addresses. getLabelFor turns a type code into the
 * platform's StructuredPostal label string in the device language, isValidType accepts 1 to 3, the
 * fallback type is 3 and the default type is 0.
 */
package unnamed;

import android.content.Context;
import android.provider.ContactsContract;

/**
 * Postal address field, the value being the formatted address: types 1 to 3 are kept and others
 * become 3 (other). Type 0 is the custom type, whose label ContactWriter stores.
 */
public class AddressEntry extends LabeledField {
    public AddressEntry(String value, String label) {
        super(value, label);
    }

    @Override
    protected String getLabelFor(Context context, int type) {
        return context.getString(ContactsContract.CommonDataKinds.StructuredPostal
                .getTypeLabelResource(type));
    }

    @Override
    protected int getFallbackType() {
        return 3;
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
