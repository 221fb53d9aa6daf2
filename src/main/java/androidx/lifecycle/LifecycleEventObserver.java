package androidx.lifecycle;

/** Told each event of the lifecycle it observes. */
public interface LifecycleEventObserver {
    void onStateChanged(o_2 source, i_2 event);
}
