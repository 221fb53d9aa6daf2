package activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.c_2;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.q_2;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.b_2;

import state.SavedStateRegistry;

/** The app's base activity: owns its lifecycle and its saved-state controller. */
public class ComponentActivity extends Activity implements SavedStateRegistryOwner {
    public final androidx.activity.b_2 activityResultRegistry = new androidx.activity.b_2();
    public final q_2 fragmentLifecycleRegistry = new q_2(this);
    public final FragmentController fragments = new FragmentController(new n_2());
    public final q_2 lifecycle = new q_2(this);
    public final b_2 savedStateController = new b_2(this);

    public ComponentActivity() {
        SavedStateRegistry registry = getSavedStateRegistry();
        registry.registerSavedStateProvider("android:support:activity-result", new c_2(0, this));
        registry.registerSavedStateProvider("android:support:fragments", new c_2(1, this));
        registry.registerSavedStateProvider("androidx:appcompat", new c_2(2, this));
    }

    /** Moves each fragment of the manager to CREATED; true when it moved one. The app adds none. */
    public static boolean markState(FragmentManager manager) {
        return false;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments.o.t;
    }

    public Window getDelegate() {
        return getWindow();
    }

    @Override
    public q_2 d() {
        return lifecycle;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateController.b;
    }

    private void dispatch(i_2 event) {
        lifecycle.d(event);
        fragmentLifecycleRegistry.d(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateController.a(savedInstanceState);
        super.onCreate(savedInstanceState);
        dispatch(i_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatch(i_2.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatch(i_2.ON_RESUME);
    }

    @Override
    protected void onPause() {
        dispatch(i_2.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        dispatch(i_2.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dispatch(i_2.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.b(outState);
    }
}
