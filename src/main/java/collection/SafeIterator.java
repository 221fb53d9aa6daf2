package collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/** Walks a map's entries as they stood when it was made, unharmed by changes made to the map meanwhile. */
public final class SafeIterator implements Iterator<Map.Entry<Object, Object>> {
    private final Iterator<Map.Entry<Object, Object>> entries;

    public SafeIterator(SafeIterableMap map) {
        // Copies the entries when it is made. Later puts and removes neither show nor throw
        // ConcurrentModificationException. A value replaced for an existing key still shows,
        // because the entry objects are shared.
        this.entries = new ArrayList<>(map.entrySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Object, Object> next() {
        return entries.next();
    }
}
