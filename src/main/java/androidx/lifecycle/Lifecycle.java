/*
 * Tracks one owner's state and notifies observers. handleLifecycleEvent sets the state that the
 * event maps to, then passes the owner and the event to each observer in turn. Observers sit in a
 * copy-on-write list, so an observer can remove itself during dispatch, as Recreator does.
 */
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/** A lifecycle: its state, moved by events, and the observers told of each. */
public final class Lifecycle {
    public State state = State.INITIALIZED;
    private final LifecycleOwner owner;
    private final CopyOnWriteArrayList<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public final void addObserver(LifecycleEventObserver observer) {
        observers.add(observer);
    }

    public final void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }

    public final void handleLifecycleEvent(Event event) {
        state = event.state;
        for (LifecycleEventObserver observer : observers) {
            observer.onStateChanged(owner, event);
        }
    }
}
