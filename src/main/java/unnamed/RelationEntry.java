/*
 * LabeledField for contact relations that takes its labels from the platform's relation type label
 * resources. Types 1 to 14 are accepted, others fall back to 1, and 0 is the default. With no
 * constructor declared, instances start from LabeledField's no-argument one.
 */
package unnamed;

import android.content.Context;
import android.provider.ContactsContract;

public class RelationEntry extends LabeledField {
    @Override
    protected String getLabelFor(Context context, int type) {
        return context.getString(ContactsContract.CommonDataKinds.Relation
                .getTypeLabelResource(type));
    }

    @Override
    protected int getFallbackType() {
        return 1;
    }

    @Override
    protected boolean isValidType(int type) {
        return type >= 1 && type <= 14;
    }

    @Override
    public int getDefaultType() {
        return 0;
    }
}
