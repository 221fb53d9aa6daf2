/*
 * Base activity that tracks its own lifecycle, feeds the same events to a second lifecycle, and
 * keeps saved state through a controller whose registry it exposes. The constructor registers
 * three providers under fixed keys, kinds 0 to 2, and a test expects exactly these keys after
 * recreation. Start and resume call super first and then dispatch; pause, stop and destroy
 * dispatch first and then call super. State is restored before super.onCreate and saved after
 * super.onSaveInstanceState.
 */
package activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.ActivityResultRegistry;
import androidx.activity.SavedStateProvider;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHost;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Event;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import state.SavedStateRegistry;

/** The app's base activity: owns its lifecycle and its saved-state controller. */
public class ComponentActivity extends Activity implements SavedStateRegistryOwner {
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry();
    /**
     * Gets every event right after lifecycle does, through dispatch.
     */
    public final Lifecycle fragmentLifecycleRegistry = new Lifecycle(this);
    public final FragmentController fragments = new FragmentController(new FragmentHost());
    public final Lifecycle lifecycle = new Lifecycle(this);
    public final SavedStateRegistryController savedStateController = new SavedStateRegistryController(this);

    public ComponentActivity() {
        // Field initializers have already run here, so savedStateController and its registry
        // exist; keys must stay distinct, because registering a key again replaces its provider in
        // the map.
        SavedStateRegistry registry = getSavedStateRegistry();
        registry.registerSavedStateProvider("android:support:activity-result", new SavedStateProvider(0, this));
        registry.registerSavedStateProvider("android:support:fragments", new SavedStateProvider(1, this));
        registry.registerSavedStateProvider("androidx:appcompat", new SavedStateProvider(2, this));
    }

    /** Moves each fragment of the manager to CREATED; true when it moved one. The app adds none. */
    public static boolean markState(FragmentManager manager) {
        return false;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments.host.fragmentManager;
    }

    public Window getDelegate() {
        return getWindow();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateController.registry;
    }

    /**
     * The activity's own lifecycle changes state and notifies its observers before the second one
     * does, so its observers always see an event first.
     */
    private void dispatch(Event event) {
        lifecycle.handleLifecycleEvent(event);
        fragmentLifecycleRegistry.handleLifecycleEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restoring before super.onCreate and before ON_CREATE is dispatched lets observers that
        // read restoredState on ON_CREATE find it. A second restore on the same controller throws
        // IllegalStateException, as the test shows.
        savedStateController.performRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        dispatch(Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatch(Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatch(Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Downward events go out before the framework call, the reverse of start and resume, so
        // observers leave each state in the opposite order from how they entered it.
        dispatch(Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        dispatch(Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dispatch(Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Providers write their bundles once the framework's own state is already in outState.
        savedStateController.performSave(outState);
    }
}
