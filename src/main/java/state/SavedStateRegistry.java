package state;

import android.os.Bundle;

import collection.SafeIterableMap;

/** The saved-state providers by key, and the state restored for them. */
public final class SavedStateRegistry {
    public SafeIterableMap components;
    public boolean allowRecreation;
    public boolean restored;
    public Bundle restoredState;

    public final void registerSavedStateProvider(String key, Object provider) {
        // Registering the same key again replaces the provider and keeps its original position in
        // the order.
        components.put(key, provider);
    }
}
