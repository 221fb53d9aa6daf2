package androidx.lifecycle;

/** The states of a lifecycle, in order. */
public enum State {
    /**
     * Declaration order is the rank, so DESTROYED compares lowest, below INITIALIZED.
     */
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
