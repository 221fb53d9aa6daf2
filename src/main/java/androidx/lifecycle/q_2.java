package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/** A lifecycle: its state, moved by events, and the observers told of each. */
public final class q_2 {
    public j b = j.INITIALIZED;
    private final o_2 owner;
    private final CopyOnWriteArrayList<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();

    public q_2(o_2 owner) {
        this.owner = owner;
    }

    public final void a(LifecycleEventObserver observer) {
        observers.add(observer);
    }

    public final void c(LifecycleEventObserver observer) {
        observers.remove(observer);
    }

    public final void d(i_2 event) {
        b = event.state;
        for (LifecycleEventObserver observer : observers) {
            observer.onStateChanged(owner, event);
        }
    }
}
