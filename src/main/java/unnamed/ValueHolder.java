package unnamed;

/**
 * Holds one untyped value, null until set. Callers cast what getPending returns.
 */
public class ValueHolder {
    private Object value;

    public void setPending(Object value) {
        this.value = value;
    }

    public Object getPending() {
        return this.value;
    }
}
