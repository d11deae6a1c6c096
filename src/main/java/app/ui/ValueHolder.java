package app.ui;

/**
 * Wraps a single value that is set once at construction.
 */
public final class ValueHolder implements k0.d_2 {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
