package androidx.fragment.app;

/** Ties the activity to its fragments' host. */
public final class FragmentController {
    /**
     * getSupportFragmentManager and performSave both reach the manager through this host.
     */
    public final FragmentHost host;

    public FragmentController(FragmentHost host) {
        this.host = host;
    }
}
