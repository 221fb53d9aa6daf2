package androidx.fragment.app;

/** The fragments' host: owns their manager. */
public final class n_2 {
    public final FragmentManager t = new FragmentManager();
}
