package androidx.savedstate;

import androidx.lifecycle.o_2;

import state.SavedStateRegistry;

/** Has a lifecycle and a saved-state registry. */
public interface SavedStateRegistryOwner extends o_2 {
    SavedStateRegistry getSavedStateRegistry();
}
