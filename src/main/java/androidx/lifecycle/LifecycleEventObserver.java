package androidx.lifecycle;

/** Told each event of the lifecycle it observes. */
public interface LifecycleEventObserver {
    /**
     * Called after the lifecycle's state has already moved to event.state.
     */
    void onStateChanged(LifecycleOwner source, Event event);
}
