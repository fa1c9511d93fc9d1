/*
 * Base for a typed contact field holding a value, an integer type and a label. Built from a value
 * and a label, it takes the subclass's default type. Built from a context, a value and a type, it
 * keeps the type only if isValidType accepts it, otherwise it uses getFallbackType, and it asks
 * getLabelFor for the label. Subclasses supply those four hooks, and ContactWriter reads the
 * value, type, label and default type.
 */
package unnamed;

import android.content.Context;

public abstract class LabeledField {
    private String value;
    private String label;
    private int type;
    private int flags;

    public LabeledField(String value, String label) {
        this.value = value;
        this.flags = -1;
        // getDefaultType is a virtual call made during construction; the subclasses shown return
        // constants, so it does not depend on subclass fields.
        this.type = this.getDefaultType();
        this.label = label;
    }

    public LabeledField(Context context, String value, int type) {
        this.value = value;
        this.flags = -1;
        this.type = this.isValidType(type) ? type : this.getFallbackType();
        this.label = this.getLabelFor(context, type);
    }

    /**
     * Leaves value and label null and type and flags 0.
     */
    public LabeledField() {
    }

    public String getValue() {
        return this.value;
    }

    public int getType() {
        return this.type;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            LabeledField field = (LabeledField) other;
            if (this.type != field.type) {
                return false;
            } else if (!this.value.equals(field.value)) {
                return false;
            } else {
                return this.label.equals(field.label);
            }
        } else {
            return false;
        }
    }

    public LabeledField setRawContactId(int flags) {
        this.flags = flags;
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes only the value, which stays consistent with equals because equal fields always
        // have equal values.
        return this.value.hashCode();
    }

    protected abstract String getLabelFor(Context context, int type);

    protected abstract int getFallbackType();

    protected abstract boolean isValidType(int type);

    public abstract int getDefaultType();
}
