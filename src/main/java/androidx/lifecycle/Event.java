package androidx.lifecycle;

/** The events of a lifecycle, each with the state it leads to. */
public enum Event {
    ON_CREATE(State.CREATED),
    ON_START(State.STARTED),
    ON_RESUME(State.RESUMED),
    /**
     * ON_PAUSE and ON_STOP step back down to the state below rather than to a state of their own.
     */
    ON_PAUSE(State.STARTED),
    ON_STOP(State.CREATED),
    ON_DESTROY(State.DESTROYED);

    public final State state;

    Event(State state) {
        this.state = state;
    }
}
