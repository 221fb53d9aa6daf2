package androidx.savedstate;

import androidx.lifecycle.LifecycleOwner;

import state.SavedStateRegistry;

/** Has a lifecycle and a saved-state registry. */
public interface SavedStateRegistryOwner extends LifecycleOwner {
    /**
     * ComponentActivity returns the single registry its controller made, the same one on every
     * call.
     */
    SavedStateRegistry getSavedStateRegistry();
}
