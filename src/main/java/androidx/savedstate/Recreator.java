/*
 * Acts once, on the owner's first ON_CREATE. It unregisters itself, looks for the Restarter bundle
 * in the registry's restored state and, for each class name listed there, creates an instance
 * through that class's no-argument constructor. Other events are ignored, and a null restored
 * state or a missing bundle ends the work quietly.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import state.SavedStateRegistry;

/** On the owner's creation, creates again each class that the restored state names. */
public final class Recreator implements LifecycleEventObserver {
    public final SavedStateRegistryOwner owner;

    public Recreator(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Event event) {
        if (event != Event.ON_CREATE) {
            return;
        }
        // Removed first, so no later ON_CREATE reaches it; the copy-on-write observer list allows
        // removal in the middle of dispatch.
        source.getLifecycle().removeObserver(this);
        SavedStateRegistry registry = owner.getSavedStateRegistry();
        Bundle restarter = registry.restoredState == null ? null : registry.restoredState.getBundle("androidx.savedstate.Restarter");
        if (restarter == null) {
            return;
        }
        // Dropped from the restored state so the same classes are not created again from this
        // bundle.
        registry.restoredState.remove("androidx.savedstate.Restarter");
        ArrayList<String> classes = restarter.getStringArrayList("classes_to_restore");
        for (String name : classes) {
            try {
                Class.forName(name, false, Recreator.class.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Any reflection failure, such as a missing class or an inaccessible no-argument
                // constructor, becomes a RuntimeException that names the class.
                throw new RuntimeException("Failed to create " + name, e);
            }
        }
    }
}
