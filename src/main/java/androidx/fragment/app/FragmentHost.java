/*
 * Owns the single fragment manager that the activity returns.
 */
package androidx.fragment.app;

public final class FragmentHost {
    public final FragmentManager fragmentManager = new FragmentManager();
}
