package androidx.fragment.app;

/** Ties the activity to its fragments' host. */
public final class FragmentController {
    public final n_2 o;

    public FragmentController(n_2 host) {
        this.o = host;
    }
}
