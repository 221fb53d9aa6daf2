/*
 * Sets the registry's allowRecreation flag to true on ON_START and to false on ON_STOP, so it
 * holds true only between start and stop; other events leave it unchanged.
 */
package androidx.savedstate;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;

import state.SavedStateRegistry;

/** Allows recreation while the owner is started. */
public final class RecreationObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public RecreationObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Event event) {
        if (event == Event.ON_START) {
            registry.allowRecreation = true;
        } else if (event == Event.ON_STOP) {
            registry.allowRecreation = false;
        }
    }
}
