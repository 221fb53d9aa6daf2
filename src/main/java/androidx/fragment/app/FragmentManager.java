package androidx.fragment.app;

/** The activity's fragment manager. The app adds no fragments, so it holds none. */
public final class FragmentManager {
    /** The saved state of its fragments: none. */
    public final FragmentManagerState saveAllState() {
        // performSave writes no fragments entry when this is null.
        return null;
    }
}
