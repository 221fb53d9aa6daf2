package androidx.lifecycle;

/** The events of a lifecycle, each with the state it leads to. */
public enum i_2 {
    ON_CREATE(j.CREATED),
    ON_START(j.STARTED),
    ON_RESUME(j.RESUMED),
    ON_PAUSE(j.STARTED),
    ON_STOP(j.CREATED),
    ON_DESTROY(j.DESTROYED);

    public final j state;

    i_2(j state) {
        this.state = state;
    }
}
