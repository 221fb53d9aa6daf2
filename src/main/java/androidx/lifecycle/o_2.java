package androidx.lifecycle;

/** Has a lifecycle. */
public interface o_2 {
    q_2 d();
}
