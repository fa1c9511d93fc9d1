/*
 * Gives LabeledField the protocol rules for instant messaging: getLabelFor reads the platform's Im
 * protocol label. Unlike the other entries, it declares no constructor, so it is built only
 * through the implicit no-argument one.
 */
package unnamed;

import android.content.Context;
import android.provider.ContactsContract;

/**
 * Instant messaging field, whose type is the protocol: -1 to 8 are kept and others become -1.
 * Type -1 is the custom protocol, whose label ContactWriter stores.
 */
public class ImEntry extends LabeledField {
    @Override
    protected String getLabelFor(Context context, int type) {
        return context.getString(ContactsContract.CommonDataKinds.Im
                .getProtocolLabelResource(type));
    }

    @Override
    protected int getFallbackType() {
        return -1;
    }

    @Override
    protected boolean isValidType(int type) {
        return type >= -1 && type <= 8;
    }

    @Override
    public int getDefaultType() {
        return -1;
    }
}
