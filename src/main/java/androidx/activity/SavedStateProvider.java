package androidx.activity;

/** Its kind selects what SavedStateRegistryController saves of its target. */
public final class SavedStateProvider {
    /**
     * 0 activity results, 1 fragments, 2 the delegate. Any other kind needs a HashSet of class
     * names as its target.
     */
    public final int kind;
    public final Object target;

    public SavedStateProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
