package androidx.savedstate;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.i_2;
import androidx.lifecycle.o_2;

import state.SavedStateRegistry;

/** Allows recreation while the owner is started. */
public final class SavedStateRegistry$1 implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public SavedStateRegistry$1(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onStateChanged(o_2 source, i_2 event) {
        if (event == i_2.ON_START) {
            registry.allowRecreation = true;
        } else if (event == i_2.ON_STOP) {
            registry.allowRecreation = false;
        }
    }
}
