package androidx.savedstate;

import activity.ComponentActivity;

import android.os.Bundle;

import androidx.fragment.app.B_2;
import androidx.fragment.app.n_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.j;
import androidx.lifecycle.o_2;
import androidx.lifecycle.q_2;

import collection.SafeIterableMap;
import collection.SafeIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import state.SavedStateRegistry;

public final class b_2 {

    public final Object a;
    public final SavedStateRegistry b;

    public b_2(SavedStateRegistryOwner owner) {
        this.a = owner;
        SavedStateRegistry registry = new SavedStateRegistry();
        registry.components = new SafeIterableMap();
        registry.allowRecreation = true;
        this.b = registry;
    }

    /**
     * Restores previously saved data and attaches newly created {@link Recreator} to the lifecycle.
     *
     * @throws java.lang.IllegalStateException if the Lifecycle is no longer in the {@code
     * INITIALIZED} state or the registry was already restored.
     */
    public final void a(Bundle savedState) {
        Object owner = this.a;
        q_2 lifecycle = ((o_2) owner).d();
        if (lifecycle.b != j.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.a(new Recreator((SavedStateRegistryOwner) owner));
        SavedStateRegistry registry = b;
        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            registry.restoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        registry.restored = true;
    }

    /**
     * Writes the restored state together with the state of every registered provider
     * into the given bundle.
     */
    public final void b(Bundle outBundle) {
        SavedStateRegistry registry = b;
        Bundle components = new Bundle();
        Bundle restoredState = (Bundle) registry.restoredState;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        SafeIterableMap providers = (SafeIterableMap) registry.components;
        SafeIterator iterator = new SafeIterator(providers);
        providers.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            androidx.activity.c_2 provider = (androidx.activity.c_2) entry.getValue();
            Bundle state;
            // The provider's kind selects which component's state gets saved.
            switch (provider.a) {
                case 0:
                    {
                        state = new Bundle();
                        androidx.activity.b_2 resultRegistry = ((ComponentActivity) provider.b).activityResultRegistry;
                        HashMap keyToCode = resultRegistry.c;
                        state.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS",
                                new ArrayList<>(keyToCode.values()));
                        state.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS",
                                new ArrayList<>(keyToCode.keySet()));
                        state.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(resultRegistry.e));
                        state.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) resultRegistry.h.clone());
                        state.putSerializable("KEY_COMPONENT_ACTIVITY_RANDOM_OBJECT", resultRegistry.a);
                        break;
                    }
                case 1:
                    {
                        state = new Bundle();
                        ComponentActivity host = (ComponentActivity) provider.b;
                        while (ComponentActivity.markState(host.getSupportFragmentManager())) {}
                        host.fragmentLifecycleRegistry.d(i_2.ON_STOP);
                        B_2 fragmentState = ((n_2) host.fragments.o).t.O();
                        if (fragmentState != null) {
                            state.putParcelable("android:support:fragments", fragmentState);
                        }
                        break;
                    }
                case 2:
                    {
                        state = new Bundle();
                        ((ComponentActivity) provider.b).getDelegate();
                        break;
                    }
                default:
                    state = new Bundle();
                    state.putStringArrayList("classes_to_restore", new ArrayList<>((HashSet) provider.b));
                    break;
            }
            components.putBundle(key, state);
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
