package androidx.activity;

/** A saved-state provider: its kind a selects what b_2 saves of the object b. */
public final class c_2 {
    public final int a;
    public final Object b;

    public c_2(int kind, Object object) {
        this.a = kind;
        this.b = object;
    }
}
