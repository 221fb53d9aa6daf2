package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.i_2;
import androidx.lifecycle.o_2;

import java.util.ArrayList;

import state.SavedStateRegistry;

/** On the owner's creation, creates again each class that the restored state names. */
public final class Recreator implements LifecycleEventObserver {
    public final SavedStateRegistryOwner owner;

    public Recreator(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(o_2 source, i_2 event) {
        if (event != i_2.ON_CREATE) {
            return;
        }
        source.d().c(this);
        SavedStateRegistry registry = owner.getSavedStateRegistry();
        Bundle restarter = registry.restoredState == null ? null : registry.restoredState.getBundle("androidx.savedstate.Restarter");
        if (restarter == null) {
            return;
        }
        registry.restoredState.remove("androidx.savedstate.Restarter");
        ArrayList<String> classes = restarter.getStringArrayList("classes_to_restore");
        for (String name : classes) {
            try {
                Class.forName(name, false, Recreator.class.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Failed to create " + name, e);
            }
        }
    }
}
