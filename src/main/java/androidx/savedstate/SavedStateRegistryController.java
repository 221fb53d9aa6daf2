/*
 * Saves and restores component state through the registry held by a SavedStateRegistryController.
 * performRestore must run while the owner's lifecycle is still INITIALIZED and at most once, since
 * it sets the registry's restored flag. It pulls the nested bundle stored under the
 * BundlableSavedStateRegistry key and attaches the observers. performSave writes that same key
 * back, merging the state left over from restore with fresh state from every registered provider,
 * so both methods must keep that key identical.
 */
package androidx.savedstate;

import activity.ComponentActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManagerState;
import androidx.lifecycle.Event;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.State;

import collection.SafeIterableMap;
import collection.SafeIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import state.SavedStateRegistry;

public final class SavedStateRegistryController {

    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry registry;

    /**
     * Each controller builds its own registry with an empty provider map and recreation allowed,
     * so providers can register before performRestore runs.
     */
    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        SavedStateRegistry registry = new SavedStateRegistry();
        registry.components = new SafeIterableMap();
        registry.allowRecreation = true;
        this.registry = registry;
    }

    /**
     * Restores previously saved data and attaches newly created {@link Recreator} to the lifecycle.
     *
     * @throws java.lang.IllegalStateException if the Lifecycle is no longer in the {@code
     * INITIALIZED} state or the registry was already restored.
     */
    public final void performRestore(Bundle savedState) {
        // Both the INITIALIZED check and the observers attached below use this one lifecycle
        // instance.
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.state != State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(owner));
        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null savedState leaves restoredState untouched, which is the normal first-launch path;
        // the registry is still marked restored.
        if (savedState != null) {
            registry.restoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new RecreationObserver(registry));
        registry.restored = true;
    }

    /**
     * Writes the restored state together with the state of every registered provider
     * into the given bundle.
     */
    public final void performSave(Bundle outBundle) {
        // Restored entries are copied in first, so entries no provider reclaims survive another
        // save; a provider with the same key overwrites its old entry when it is put below.
        Bundle components = new Bundle();
        Bundle restoredState = registry.restoredState;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        SafeIterableMap providers = registry.components;
        SafeIterator iterator = new SafeIterator(providers);
        providers.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            androidx.activity.SavedStateProvider provider = (androidx.activity.SavedStateProvider) entry.getValue();
            Bundle state;
            // The provider's kind selects which component's state gets saved.
            switch (provider.kind) {
                // The activity result registry is stored as two lists built from the same HashMap,
                // values() for request codes and keySet() for keys, so position i in one matches
                // position i in the other. For example, {"a"→5, "b"→7} gives [5, 7] and ["a", "b"]
                // in matching order. The pending results are cloned so later changes do not alter
                // the saved bundle.
                case 0:
                    {
                        state = new Bundle();
                        androidx.activity.ActivityResultRegistry resultRegistry = ((ComponentActivity) provider.target).activityResultRegistry;
                        HashMap keyToCode = resultRegistry.keyToCode;
                        state.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS",
                                new ArrayList<>(keyToCode.values()));
                        state.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS",
                                new ArrayList<>(keyToCode.keySet()));
                        state.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(resultRegistry.launchedKeys));
                        state.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) resultRegistry.pendingResults.clone());
                        state.putSerializable("KEY_COMPONENT_ACTIVITY_RANDOM_OBJECT", resultRegistry.random);
                        break;
                    }
                case 1:
                    {
                        state = new Bundle();
                        ComponentActivity host = (ComponentActivity) provider.target;
                        // markState is repeated until it returns false, and the fragment lifecycle
                        // is moved to ON_STOP before saveAllState captures the fragments. If no
                        // state comes back, nothing is stored under "android:support:fragments".
                        while (ComponentActivity.markState(host.getSupportFragmentManager())) {}
                        host.fragmentLifecycleRegistry.handleLifecycleEvent(Event.ON_STOP);
                        FragmentManagerState fragmentState = host.fragments.host.fragmentManager.saveAllState();
                        if (fragmentState != null) {
                            state.putParcelable("android:support:fragments", fragmentState);
                        }
                        break;
                    }
                case 2:
                    {
                        // Only getDelegate is called here; this provider always contributes an
                        // empty bundle.
                        state = new Bundle();
                        ((ComponentActivity) provider.target).getDelegate();
                        break;
                    }
                default:
                    // For any other kind, the target is read as a HashSet of class names and saved
                    // as a string list.
                    state = new Bundle();
                    state.putStringArrayList("classes_to_restore", new ArrayList<>((HashSet) provider.target));
                    break;
            }
            components.putBundle(key, state);
        }
        // This is the same key that performRestore reads.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
