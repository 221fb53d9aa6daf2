// Stand-in for the push service's task (the push service can't be had here): a result that its source
// completes once; each listener is told then, or at once when added after.
package tasks;

import java.util.ArrayList;

public final class Task {
    private final ArrayList<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;

    public boolean isSuccessful() {
        return complete;
    }

    public Object getResult() {
        return result;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
        for (OnCompleteListener listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
