package androidx.lifecycle;

/** The states of a lifecycle, in order. */
public enum j {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
