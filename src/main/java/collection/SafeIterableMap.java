package collection;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

/** A map that keeps its entries in insertion order, with the iterators walking it. */
public final class SafeIterableMap extends LinkedHashMap<Object, Object> {
    /**
     * Weak keys, so an iterator drops out once nothing else refers to it.
     */
    public final WeakHashMap<SafeIterator, Boolean> iterators = new WeakHashMap<>();
}
